/*
 * Stand-in for the OPPO (HeyTap) push SDK (a service, not served): supported on OPPO-family devices
 * (by Build brand); registering hands a registration id to the app's callback on the main thread.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.Locale;
import java.util.UUID;

public final class HeytapPushManager {
    private static volatile String registerId;
    private static ICallBackResultService callback;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        String brand = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        return brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus");
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService service) {
        callback = service;
        if (registerId == null) {
            registerId = "oppo-" + UUID.randomUUID();
        }
        final String id = registerId;
        if (service != null) {
            new Handler(Looper.getMainLooper()).post(() -> service.onRegister(0, id));
        }
    }

    public static void unRegister() {
        registerId = null;
        if (callback != null) {
            callback.onUnRegister(0);
        }
    }

    public static String getRegisterID() {
        return registerId;
    }
}
