/*
 * Notified when a dragged item moves from one adapter position to another.
 */
package com.welvodor.breader.bookstore.view.storetabs.drag;

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
