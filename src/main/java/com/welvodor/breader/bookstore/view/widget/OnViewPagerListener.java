package com.welvodor.breader.bookstore.view.widget;

/**
 * Page callbacks: setup finished, a page released, and a page selected.
 */
public interface OnViewPagerListener {
    /**
     * 监听RecyclerView初始化完成
     */
    void onInitComplete();

    /**
     * 释放选中，view被隐藏
     * @param isNext 是否为下一个
     * @param position 选中的位置
     */
    void onPageRelease(boolean isNext, int position);
    /**
     * 选中view
     * @param position 选中的位置
     * @param isFromUser 是否用户滑动的
     */
    void onPageSelected(int position, boolean isFromUser);
}
