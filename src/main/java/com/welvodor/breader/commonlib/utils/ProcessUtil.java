package com.welvodor.breader.commonlib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tornevan.lib.utils.BKProcessUtils;

/**
 * Process checks for work that runs only once per app (push, ad SDKs).
 */
public class ProcessUtil {

    /**
     * True in the app's main process, whose name is the package name.
     */
    public static boolean mainProcess(Context context) {
        String processName = BKProcessUtils.INSTANCE.getProcessName();
        return TextUtils.isEmpty(processName) || processName.equals(context.getPackageName());
    }
}
