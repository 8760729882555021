/*
 * Stand-in for the Getui push SDK (a service, not served): initializing gives the app a client id and
 * hands it to the app's GTIntentService, which the app's manifest declares for its action; nothing is
 * sent anywhere.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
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
        Intent find = new Intent(GTIntentService.ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(find, 0);
        if (!services.isEmpty()) {
            context.startService(new Intent(find).setClassName(context.getPackageName(), services.get(0).serviceInfo.name)
                    .putExtra(GTIntentService.KEY_CLIENT_ID, clientId));
        }
    }
}
