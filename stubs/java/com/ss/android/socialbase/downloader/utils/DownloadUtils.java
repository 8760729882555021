/*
 * Stand-in for the downloader inside the ByteDance ad SDK (not served): only its string helper,
 * which the app's search page uses to format one of its own strings.
 */
package com.ss.android.socialbase.downloader.utils;

import android.content.Context;

public class DownloadUtils {
    /** The app's string resId formatted with args. */
    public static String getString(int resId, Object... args) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getString(resId, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
