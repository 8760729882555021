package com.ad.b;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.c.p;

import standin.ads.StandInAdSdk;
import standin.ads.StandInSplashAd;

/** Stand-in for the LanRen ads SDK, not served: a loaded splash (the shared plain splash of standin.ads); show puts a title in the container (exposure), closes after 5 s or on a tap (click). */
public class m extends StandInSplashAd {
    private final p listener;

    public m(String codeId, p listener) {
        super("LanRen splash ad " + codeId);
        this.listener = listener;
    }

    public void show(Activity activity, ViewGroup container) {
        show(container, new StandInAdSdk.InteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdExpose();
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }
        });
    }
}
