package com.ad.adManager;

import android.app.Activity;
import android.content.Context;

import com.ad.b.k;
import com.ad.b.m;
import com.ad.c.l;
import com.ad.c.p;

import java.util.Collections;

/**
 * Stand-in for the LanRen ads SDK, not served: after initConfig, a native load answers with one plain ad for
 * the code id and a splash load with one splash ad.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private static a_2 sConfig;

    public static void initConfig(a_2 config, Context context) {
        sConfig = config;
    }

    public static b_2 getInstance() {
        return INSTANCE;
    }

    public void loadNative(Activity activity, String codeId, c_2 request, l listener) {
        if (sConfig == null || codeId == null || codeId.isEmpty()) {
            listener.onAdError(new LoadAdError(4001, "no ad for code id " + codeId));
            return;
        }
        listener.onAdLoadList(Collections.singletonList(new k(codeId)));
    }

    public void loadSplash(Activity activity, String codeId, c_2 request, p listener) {
        if (sConfig == null || codeId == null || codeId.isEmpty()) {
            listener.onAdError(new LoadAdError(4001, "no splash ad for code id " + codeId));
            return;
        }
        listener.onAdLoad(new m(codeId, listener));
    }
}
