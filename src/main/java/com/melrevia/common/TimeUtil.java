/*
 * Timing helpers whose two methods have empty bodies and leave both fields unchanged.
 */
package com.melrevia.common;

public class TimeUtil {

    public static long mLastTime = 0;
    public static long mOriginTime = 0;

    public static void initOriginTime(String info) {
    }

    public static void printLog(String info) {
    }

}
