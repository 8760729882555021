package com.maplehaze.adsdk.b;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import standin.ads.StandInNativeAd;

/**
 * Stand-in for the MapleHaze (FengLan) ads SDK, not served: the shared plain native ad of standin.ads (its
 * code id as title, a placeholder image; type 1 = big image). Binding it counts one exposure; a tap on a
 * click view counts a click.
 */
public class b_2 extends StandInNativeAd {

    b_2(String posId) {
        super("FengLan", posId);
    }

    /** 1 image, 2 video. */
    public int getNativeType() {
        return 1;
    }

    public String getDescription() {
        return getDesc();
    }

    public boolean isDownloadApp() {
        return isAppAd();
    }

    public void registerNativeView(ViewGroup container, List<View> clickViews, EventListener listener) {
        setEventListener(new StandInNativeAd.EventListener() {
            @Override
            public void onAdExposure() {
                listener.onADExposed();
            }

            @Override
            public void onAdClick() {
                listener.onADClicked();
            }
        });
        bindAdToView(container, clickViews);
    }

    public interface EventListener {
        void onADExposed();

        void onADClicked();
    }
}
