/*
 * Stand-in for the Xiaomi push SDK (a service, not served): registering hands out a registration id
 * for the app at once; nothing is sent anywhere.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public final class MiPushClient {
    private static volatile String regId;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = "mi-" + UUID.randomUUID();
        }
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
