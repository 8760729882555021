/*
 * Stand-in for the Xiaomi push SDK (a service, not served): registering hands out a registration id
 * for the app at once and tells the app's receiver (PushMessageReceiver) on the main thread; nothing
 * is sent anywhere.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.UUID;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    private static volatile String regId;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = "mi-" + UUID.randomUUID();
        }
        Context app = context.getApplicationContext();
        Intent result = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.KEY_COMMAND,
                        new MiPushCommandMessage(COMMAND_REGISTER, 0, Collections.singletonList(regId)));
        new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(result));
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
