package com.welvodor.breader.commonlib.helper;

import android.text.TextUtils;

import com.melrevia.common.utils.Tools;

/**
 * Keeps the last reading error (its "error 1000x" code and message) so the reader can show it when
 * a chapter can't be opened.
 */
public class ErrCodeHelper {
    private static volatile String sErrorMsg;

    public static void setErrorMsg(String errorMsg) {
        sErrorMsg = errorMsg;
    }

    /** Shows the last error, then forgets it. */
    public static void showToast() {
        String message = sErrorMsg;
        sErrorMsg = null;
        if (!TextUtils.isEmpty(message)) {
            Tools.showToast(message, false);
        }
    }
}
