/*
 * Event holder with one public int action field, which defaults to 0.
 */
package com.welvodor.breader.bookshelf.view.notice;

public class HistoryFragmentEvent {

    public int action;
}
