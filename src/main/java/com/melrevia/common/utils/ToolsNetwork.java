/*
 * Watches connectivity-change broadcasts through the application context and turns each one into a
 * callback: Wi-Fi connected, mobile connected, or disconnected. The constructor registers the
 * receiver at once, and onDestroy unregisters it, so each instance keeps receiving until it is
 * destroyed. The first broadcast after registration is skipped, because the connectivity broadcast
 * is sticky and arrives as soon as the receiver is registered. A static helper reports whether
 * Wi-Fi is connected right now, with no registration needed.
 */
package com.melrevia.common.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melrevia.common.ApplicationData;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 *  网络状态监听
 */
public class ToolsNetwork {

    private LeNetworkCallback networkCallback;
    private Activity activity;
    /**
     * Set to false by the first CONNECTIVITY_ACTION and never reset, so each instance skips
     * exactly one broadcast.
     */
    private boolean firstNetWorkReturn = true;

    private BroadcastReceiver netWorkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the broadcast to the push auto-tracking helper before any filtering, so every
            // delivery is reported, including the skipped one.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            try {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    if (firstNetWorkReturn) {
                        // 注册时候不处理
                        firstNetWorkReturn = false;
                        return;
                    }
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetWorkInfo = manager.getActiveNetworkInfo();
                    // A null active network, or one that is not CONNECTED, counts as a disconnect;
                    // a connected network that is neither Wi-Fi nor mobile fires no callback.
                    if (activeNetWorkInfo != null && activeNetWorkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        if (activeNetWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            networkCallback.onChangedWifi();
                        } else if (activeNetWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            networkCallback.onChangedMobile();
                        }
                    } else {
                        networkCallback.onDisconnect();
                    }

                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    public ToolsNetwork(Activity activity, LeNetworkCallback networkCallback) {
        this.activity = activity;
        this.networkCallback = networkCallback;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            // Registered on the application context rather than the activity, so delivery
            // continues after the activity ends unless onDestroy is called.
            ApplicationData.globalContext.registerReceiver(netWorkReceiver, filter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        try {
            // Unregistering twice, or after a failed registration, throws
            // IllegalArgumentException, which is caught here.
            ApplicationData.globalContext.unregisterReceiver(netWorkReceiver);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationData.globalContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo wifiNetWorkInfo = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Checks the Wi-Fi network itself rather than the active one; false also covers a null
            // info or a failed lookup.
            return wifiNetWorkInfo != null && wifiNetWorkInfo.isConnected();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Callbacks run on the main thread, because the receiver is registered without a handler.
     */
    public interface LeNetworkCallback {

        /**
         * 切换到WIFI
         *
         */
        void onChangedWifi();

        /**
         * 切换到移动网络
         *
         */
        void onChangedMobile();

        /**
         * 断开连接
         *
         */
        void onDisconnect();

    }

}
