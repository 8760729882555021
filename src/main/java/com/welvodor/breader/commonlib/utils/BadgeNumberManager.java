package com.welvodor.breader.commonlib.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * The number on the launcher icon, for launchers that read the Huawei badge provider.
 */
public class BadgeNumberManager {
    private static final String BADGE_URI = "content://com.huawei.android.launcher.settings/badge/";

    public static void showHuaWeiBageNum(Activity activity, int num) {
        if (activity == null) {
            return;
        }
        try {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            ComponentName component = launch == null ? null : launch.getComponent();
            if (component == null) {
                return;
            }
            Bundle extra = new Bundle();
            extra.putString("package", activity.getPackageName());
            extra.putString("class", component.getClassName());
            extra.putInt("badgenumber", num);
            activity.getContentResolver().call(android.net.Uri.parse(BADGE_URI), "change_badge", null, extra);
        } catch (Exception e) {
            // launchers without the badge provider
        }
    }
}
