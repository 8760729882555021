package com.qq.e.ads.nativ;

import standin.ads.StandInNativeAd;

/**
 * Stand-in for the GDT (Tencent ads) SDK, not served: the shared plain native ad of standin.ads (its code id
 * as title, a placeholder image). Binding it counts one exposure; a click on a click view counts a click.
 */
public class NativeUnifiedADData extends StandInNativeAd {

    NativeUnifiedADData(String posId) {
        super("GDT", posId);
    }

    public String getImgUrl() {
        return getImageUrl();
    }

    public int getECPM() {
        return -1;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        setEventListener(new EventListener() {
            @Override
            public void onAdExposure() {
                listener.onADExposed();
            }

            @Override
            public void onAdClick() {
                listener.onADClicked();
            }
        });
    }
}
