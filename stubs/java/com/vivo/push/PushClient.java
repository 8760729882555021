/*
 * Stand-in for the vivo push SDK (a service, not served): supported on vivo-family devices (by Build
 * brand); turning push on hands out a registration id and reports state 0 on the main thread.
 */
package com.vivo.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.util.VivoPushException;

import java.util.Locale;
import java.util.UUID;

public final class PushClient {
    private static PushClient instance;

    private boolean initialized;
    private volatile String regId;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() throws VivoPushException {
        if (!isSupport()) {
            throw new VivoPushException("push is not supported on this device");
        }
        initialized = true;
    }

    public boolean isSupport() {
        String brand = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        return brand.contains("vivo") || brand.contains("iqoo");
    }

    public void turnOnPush(IPushActionListener listener) {
        final int state;
        if (initialized) {
            if (regId == null) {
                regId = "vivo-" + UUID.randomUUID();
            }
            state = 0;
        } else {
            state = 101;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(state));
        }
    }

    public void turnOffPush(IPushActionListener listener) {
        regId = null;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(0));
        }
    }

    public String getRegId() {
        return regId;
    }

    public void setTopic(String topic, IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(regId != null ? 0 : 101);
        }
    }
}
