/*
 * Callback for a click on one notice, passing its title, jump type and value, and ad position
 * item.
 */
package com.welvodor.breader.bookshelf.view.notice;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

public interface OnNoticeClickCallback {

    /**
     * 每条通知的点击事件
     */
    void onNoticeClick(String title, int jumpType, String jumpValue, AdConfigModel.AdPosItem posItem);

}
