package com.welvodor.breader.commonlib.advertisement.expose;

/**
 * 列表项的可见状态变化
 */
public interface OnItemExposeListener {
    void onItemViewVisible(boolean exposed, int position);
}
