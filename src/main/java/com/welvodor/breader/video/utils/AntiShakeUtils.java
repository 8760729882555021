/*
 * Throttles clicks app-wide with one static timestamp that every caller shares.
 */
package com.welvodor.breader.video.utils;

import java.util.Calendar;

/**
 * 防抖动工具类
 * */
public class AntiShakeUtils {

    public static long lastClickTime;
    public static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * 距上次点击超过间隔时间才能点击，主要防止快速重复点击
     * */
    public static boolean isClick() {
        boolean flag = false;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Only an accepted click moves the timestamp: with the last accepted click at 1000 ms, a
        // call at 1400 fails and one at 1501 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = currentTime;
        }
        return flag;
    }

}
