/*
 * Stand-in for the vivo push SDK's receiver base: the SDK reaches the app's subclass, which the app's
 * manifest declares for "com.vivo.pushclient.action.RECEIVE", by a broadcast to the app's package: a
 * tapped notification's message as KEY_NOTIFICATION.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    static final String KEY_NOTIFICATION = "notification";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(KEY_NOTIFICATION);
        if (message instanceof UPSNotificationMessage) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) message);
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
