/*
 * Callbacks for a dragged item becoming selected and then finishing its drag.
 */
package com.welvodor.breader.bookstore.view.storetabs.drag;

public interface OnDragVHListener {
    /**
     * Item被选中时回调
     */
    void onItemSelected();

    /**
     * Item完成拖拽时回调
     */
    void onItemFinish();
}
