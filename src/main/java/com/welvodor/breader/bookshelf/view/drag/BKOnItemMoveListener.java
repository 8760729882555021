package com.welvodor.breader.bookshelf.view.drag;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface BKOnItemMoveListener {
    /**
     * 当Item被拖动的时候，将数据交换
     * @param fromPosition
     * @param toPosition
     */
    void onItemMove(int fromPosition,int toPosition);
}
