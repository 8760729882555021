package com.maplehaze.adsdk;

import android.content.Context;

/** Stand-in for the MapleHaze (FengLan) ads SDK, not served (its names are obfuscated): start-up and device id. */
public final class a_2 {
    private static boolean sInited;
    private static String sOaid;

    private a_2() {
    }

    public static void init(Context context) {
        sInited = true;
    }

    public static void setOAID(Context context, String oaid) {
        sOaid = oaid;
    }

    public static boolean isInited() {
        return sInited;
    }
}
