/*
 * Stand-in for the Xiaomi push SDK's receiver base: the SDK reaches the app's subclass, which the app's
 * manifest declares for ACTION_RECEIVE_MESSAGE, by a broadcast to the app's package: a command's result
 * (the registration) as KEY_COMMAND, a tapped notification's message as KEY_MESSAGE.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String KEY_COMMAND = "key_command";
    static final String KEY_MESSAGE = "key_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra(KEY_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) command);
        }
        Object message = intent.getSerializableExtra(KEY_MESSAGE);
        if (message instanceof MiPushMessage) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
