/*
 * Stand-in for the Shuzilm device-id SDK (a service, not rebuilt): it is never reachable here, so
 * a query id is never delivered and the app keeps the id it stored before, if any.
 */
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    public static void init(Context context, String apiKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
    }
}
