package com.qq.e.ads.splash;

/** Stand-in for the GDT (Tencent ads) SDK, not served: splash events of a splash that may shrink to a corner. */
public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    boolean isSupportZoomOut();

    void onZoomOutPlayFinish();
}
