/*
 * Each of the e, d, w and dReport helpers frames a message between two dashed separator lines and
 * sends all three lines through log. log writes at INFO level to one java.util.logging logger, but
 * only while the static isLog switch is on. Null or empty messages produce no output. Because
 * isLog starts false, nothing is written until a caller turns it on.
 */
package com.welvodor.breader.video.utils;

import android.text.TextUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LanLogUtils {

    private final static String TAG = "LanLogMsg";
    private final static String TAGREPORT = "LanReportData";
    /**
     * This global switch is read on every log call, so changing it at runtime takes effect from
     * the next message.
     */
    public static boolean isLog = false;

    private static final Logger logger = Logger.getLogger(TAG);

    /**
     * 打印error信息
     * @param TAG
     * @param msg
     */
    public static void e(String TAG, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            log(TAG, "-------------------------------");
            log(TAG, msg);
            log(TAG, "-------------------------------\n");
        }
    }
    public static void e(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            log(TAG, "-------------------------------");
            log(TAG, msg);
            log(TAG, "-------------------------------\n");
        }
    }

    public static void d(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            log(TAG, "-------------------------------");
            log(TAG, msg);
            log(TAG, "-------------------------------\n");
        }
    }

    public static void d(boolean isDebug, String msg){
        if (!TextUtils.isEmpty(msg)) {
            log(TAG, "-------------------------------");
            log(TAG, msg);
            log(TAG, "-------------------------------\n");
        }
    }

    /**
     * This uses the same framing as d, but it passes the report tag to log instead of the default
     * tag.
     */
    public static void dReport(boolean isDebug, String msg){
        if (!TextUtils.isEmpty(msg)) {
            log(TAGREPORT, "-------------------------------");
            log(TAGREPORT, msg);
            log(TAGREPORT, "-------------------------------\n");
        }
    }

    public static void w(String TAG, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            log(TAG, "-------------------------------");
            log(TAG, msg);
            log(TAG, "-------------------------------\n");
        }
    }
    public static void w(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            log(TAG, "-------------------------------");
            log(TAG, msg);
            log(TAG, "-------------------------------\n");
        }
    }



    /**
     * All the helpers above send their output here, and it stays silent unless isLog is true.
     */
    public static void log(String tag, String msg) {
        if (!isLog) {
            return;
        }
        logger.log(Level.INFO, msg);
    }

}
