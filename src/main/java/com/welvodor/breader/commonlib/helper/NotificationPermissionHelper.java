package com.welvodor.breader.commonlib.helper;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets the app post notifications.
 */
public class NotificationPermissionHelper {
    public static boolean isPermissionOpened(Activity activity) {
        if (activity == null) {
            return false;
        }
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }
}
