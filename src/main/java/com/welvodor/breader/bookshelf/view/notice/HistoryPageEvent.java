/*
 * Event holder with one public int action field, which defaults to 0 until set.
 */
package com.welvodor.breader.bookshelf.view.notice;

public class HistoryPageEvent {

    public int action;
}
