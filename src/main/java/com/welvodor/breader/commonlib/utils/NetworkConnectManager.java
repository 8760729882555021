package com.welvodor.breader.commonlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melrevia.common.ApplicationData;

/**
 * Whether the device has a network connection now.
 */
public class NetworkConnectManager {
    public static boolean isNetWorkConnect() {
        try {
            ConnectivityManager manager = (ConnectivityManager) ApplicationData.globalContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
