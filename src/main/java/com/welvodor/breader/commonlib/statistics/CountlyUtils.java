/*
 * Offers static init and addStatistics entry points; every method body here is empty, so calls
 * have no effect.
 */
package com.welvodor.breader.commonlib.statistics;

import android.content.Context;

public class CountlyUtils  {
    private static boolean isCountlyUpload = true;

    public static void init(Context context){
    }

    public static void addStatistics(String country) {
    }

    public static void addStatistics(String country, String type, String bookId) {
    }
}
