/*
 * On API 23 and above, sets the window's system UI visibility to one of two fixed values chosen by
 * lightStatusBar, adds a window flag and sets the status bar color. It then calls fitsNotchScreen,
 * which on API 28 and above changes the cutout mode in the window attributes. A null window or an
 * older API level leaves the window unchanged.
 */
package com.welvodor.breader.video.utils;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏工具类
 */

public class ImmersiveStatusBarUtils {

    public static void setImmersiveStatus(Window window, boolean lightStatusBar) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int i;
        if (lightStatusBar) {
            i = 9216;
        } else {
            i = 1280;
        }
        window.getDecorView().setSystemUiVisibility(i);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
        fitsNotchScreen(window);
    }

    private static void fitsNotchScreen(Window decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams lp = decorView.getAttributes();
            //允许使用刘海屏的刘海区域
            lp.layoutInDisplayCutoutMode = 1;
            decorView.setAttributes(lp);
        }
    }

}
