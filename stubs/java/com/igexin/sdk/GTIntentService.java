/*
 * Stand-in for the Getui push SDK's callback service: the SDK starts the app's subclass, which the app's
 * manifest declares for ACTION, with what it has to tell: the client id as KEY_CLIENT_ID, a tapped
 * notification as KEY_NOTIFICATION.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTNotificationMessage;

public abstract class GTIntentService extends Service {
    static final String ACTION = "com.igexin.sdk.action.PUSH_INTENT_SERVICE";
    static final String KEY_CLIENT_ID = "clientid";
    static final String KEY_NOTIFICATION = "notification";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String clientId = intent.getStringExtra(KEY_CLIENT_ID);
            if (clientId != null) {
                onReceiveClientId(this, clientId);
            }
            Object notification = intent.getSerializableExtra(KEY_NOTIFICATION);
            if (notification instanceof GTNotificationMessage) {
                onNotificationMessageClicked(this, (GTNotificationMessage) notification);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);
}
