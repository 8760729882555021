/*
 * Stand-in for the MSA device-id SDK (a device-id service, not served). Without a certificate it
 * answers INIT_ERROR_CERT_ERROR (1008616), as the SDK does; with one it hands the listener an
 * anonymous device id kept in the app's own preferences, and answers INIT_INFO_RESULT_OK (1008610).
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public final class MdidSdkHelper {
    public static final int INIT_INFO_RESULT_OK = 1008610;
    public static final int INIT_INFO_RESULT_DELAY = 1008614;
    public static final int INIT_ERROR_CERT_ERROR = 1008616;

    private static volatile String cert;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String certContent) {
        if (TextUtils.isEmpty(certContent)) {
            return false;
        }
        cert = certContent;
        return true;
    }

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        if (cert == null) {
            return INIT_ERROR_CERT_ERROR;
        }
        SharedPreferences prefs = context.getSharedPreferences("msa_device_id", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        final String id = oaid;
        if (listener != null) {
            listener.onSupport(new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return true;
                }

                @Override
                public String getOAID() {
                    return id;
                }
            });
        }
        return INIT_INFO_RESULT_OK;
    }
}
