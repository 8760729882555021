package com.baidu.mobads.sdk.api;

import standin.ads.StandInAdSdk;
import standin.ads.StandInNativeAd;

/** Stand-in for the Baidu ads SDK, not served: the shared plain stand-in (standin.ads.StandInAdSdk) under its name. */
public final class BDAdSdk extends StandInAdSdk<StandInNativeAd> {
    public BDAdSdk() {
        super("Baidu", StandInNativeAd::new);
    }
}
