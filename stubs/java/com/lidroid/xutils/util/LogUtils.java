/*
 * Stand-in for xUtils' logger (no Maven artifact): writes to the Android log.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void i(String message) {
        Log.i(TAG, message == null ? "null" : message);
    }
}
