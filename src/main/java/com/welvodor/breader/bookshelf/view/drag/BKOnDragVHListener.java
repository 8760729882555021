/*
 * Two no-argument callbacks: one when an item is selected, one when it finishes.
 */
package com.welvodor.breader.bookshelf.view.drag;

public interface BKOnDragVHListener {

    void onItemSelected();

    void onItemFinish();
}
