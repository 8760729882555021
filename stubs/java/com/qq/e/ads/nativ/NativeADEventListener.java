package com.qq.e.ads.nativ;

/** Stand-in for the GDT (Tencent ads) SDK, not served: events of a bound native ad. */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();
}
