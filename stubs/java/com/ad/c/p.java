package com.ad.c;

import com.ad.adManager.LoadAdError;
import com.ad.b.m;

/** Stand-in for the LanRen ads SDK, not served: splash events. */
public interface p {
    void onAdError(LoadAdError error);

    void onAdLoad(m splashAd);

    void onSupportSplashAnim();

    void onAdClick();

    void onAdClose();

    void onAdClickSkip();

    void onAdExpose();

    void onCloseSplashFloat();
}
