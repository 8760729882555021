/*
 * Stand-in for the Getui push SDK (a service, not served): initializing gives the app a client id;
 * nothing is sent anywhere.
 */
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private volatile String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = "gt-" + UUID.randomUUID();
        }
    }
}
