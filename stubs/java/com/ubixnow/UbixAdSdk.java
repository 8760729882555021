package com.ubixnow;

import standin.ads.StandInAdSdk;
import standin.ads.StandInNativeAd;

/** Stand-in for the UBiX ads SDK, not served: the shared plain stand-in (standin.ads.StandInAdSdk) under its name. */
public final class UbixAdSdk extends StandInAdSdk<StandInNativeAd> {
    public UbixAdSdk() {
        super("UBiX", StandInNativeAd::new);
    }
}
