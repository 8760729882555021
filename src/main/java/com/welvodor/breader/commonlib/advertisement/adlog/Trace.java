/*
 * Formats log messages for the advertisement code and filters them by a static level. Each message
 * is prefixed with the file, line and method of the code that called into it. The public level
 * methods (t, d, e, v, i, w) compare level with their threshold, build the text through createLog
 * and hand it to one of Ld, Le, Li or Lw, which pass only the message on to log. A null message
 * skips formatting and sends the fixed text "msg is Null" instead. level is only assigned in its
 * initializer, to LEVEL_VERBOSE (5), so every threshold check passes.
 */
package com.welvodor.breader.commonlib.advertisement.adlog;

import android.util.Log;

import java.util.logging.Logger;

public class Trace {
    private static final String TAG = "Trace_Custom";
    public static final int LEVEL_SILENCE = -1;
    public static final int LEVEL_ERROR = 0;
    public static final int LEVEL_WARN = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_VERBOSE = 5;
    private static int level = LEVEL_VERBOSE;
    private static final Logger logger = Logger.getLogger(TAG);

    public static void setLevel(int l) {
    }

    /**
     * Logs a method name followed directly by its duration, with no separator: method "draw" and
     * dur 20 give "draw20". Durations up to 16 go to Ld and longer ones go to Le, so 16 logs as
     * debug and 17 logs as error. dur must not be null, because the comparison unboxes it.
     */
    public static void t(String TAG, String method, Long dur) {
        if (level >= LEVEL_DEBUG) {
            StringBuilder builder = new StringBuilder();
            builder.append(method).append(dur);
            if (dur <= 16) {
                Ld(TAG, createLog(new Throwable().getStackTrace(), builder.toString()));
            } else {
                Le(TAG, createLog(new Throwable().getStackTrace(), builder.toString()));
            }
        }
    }

    public static void d(String TAG, String msg) {
        if (level >= LEVEL_DEBUG) {
            Ld(TAG, msg == null ? "msg is Null" : createLog(new Throwable().getStackTrace(), msg));
        }
    }

    public static void d(String msg) {
        if (level >= LEVEL_DEBUG) {
            Ld(TAG, msg == null ? "msg is Null" : createLog(new Throwable().getStackTrace(), msg));
        }
    }

    public static void e(String TAG, Object msg) {
        if (level >= LEVEL_ERROR) {
            Le(TAG, msg == null ? "msg is Null" : createLog(new Throwable().getStackTrace(), msg + ""));
        }
    }

    public static void v(String TAG, Object msg) {
        if (level >= LEVEL_VERBOSE) {
            Lw(TAG, msg == null ? "msg is Null" : createLog(new Throwable().getStackTrace(), msg + ""));
        }
    }

    public static void i(String TAG, Object msg) {
        if (level >= LEVEL_INFO) {
            Li(TAG, msg == null ? "msg is Null" : createLog(new Throwable().getStackTrace(), msg + ""));
        }
    }

    public static void w(String TAG, Object msg) {
        if (level >= LEVEL_WARN) {
            Lw(TAG, msg == null ? "msg is Null" : createLog(new Throwable().getStackTrace(), msg + ""));
        }
    }

    /**
     * Appends the throwable's stack trace on a new line after the message. A null message drops
     * the throwable too, because only the fixed null text is logged.
     */
    public static void d(String TAG, String msg, Throwable tr) {
        if (level >= LEVEL_DEBUG) {
            Ld(TAG, msg == null ? "msg is Null" : createLog(new Throwable().getStackTrace(), msg + "\n" + Log.getStackTraceString(tr)));
        }
    }

    /**
     * Joins the message and the stack trace with no separator, unlike the other throwable
     * overloads, which insert " error:" and a newline.
     */
    public static void e(String TAG, Object msg, Throwable tr) {
        if (level >= LEVEL_ERROR) {
            Le(TAG, msg == null ? "msg is Null" : createLog(new Throwable().getStackTrace(), msg + Log.getStackTraceString(tr)));
        }
    }

    /**
     * Unlike the two-argument v, which writes through Lw, this overload writes through Li.
     */
    public static void v(String TAG, Object msg, Throwable tr) {
        if (level >= LEVEL_VERBOSE) {
            Li(TAG, msg == null ? "msg is Null" : createLog(new Throwable().getStackTrace(), msg + " error:\n" + Log.getStackTraceString(tr)));
        }
    }

    public static void i(String TAG, Object msg, Throwable tr) {
        if (level >= LEVEL_INFO) {
            Li(TAG, msg == null ? "msg is Null" : createLog(new Throwable().getStackTrace(), msg + " error:\n" + Log.getStackTraceString(tr)));
        }
    }

    public static void w(String TAG, Object msg, Throwable tr) {
        if (level >= LEVEL_WARN) {
            Lw(TAG, msg == null ? "msg is Null" : createLog(new Throwable().getStackTrace(), msg + " error:\n" + Log.getStackTraceString(tr)));
        }
    }

    public static void Lw(final String tag, final String message) {
        log(message);
    }

    public static void Ld(final String tag, final String message) {
        log(message);
    }

    public static void Le(final String tag, final String message) {
        log(message);
    }

    public static void Li(final String tag, final String message) {
        log(message);
    }

    /**
     * Index 1 is used because every caller creates the Throwable inside a Trace method: element 0
     * is that method and element 1 is the code that called it. The result looks like
     * "[(Reader.java:42):load:]" followed by two tabs and the message. The array must hold at
     * least two elements.
     */
    private static String createLog(StackTraceElement[] sElements, String log) {
        String fileName = sElements[1].getFileName();
        String methodName = sElements[1].getMethodName();
        int lineNumber = sElements[1].getLineNumber();

        StringBuffer buffer = new StringBuffer("[(");
        buffer.append(fileName).append(":").append(lineNumber).append("):");
        buffer.append(methodName).append(":]\t\t").append(log);
        return buffer.toString();
    }

    public static void log(String message) {
    }
}
