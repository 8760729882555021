package com.vivo.mobilead.unified;

import standin.ads.StandInAdSdk;
import standin.ads.StandInNativeAd;

/** Stand-in for the vivo ads SDK, not served: the shared plain stand-in (standin.ads.StandInAdSdk) under its name. */
public final class VivoAdSdk extends StandInAdSdk<StandInNativeAd> {
    public VivoAdSdk() {
        super("vivo", StandInNativeAd::new);
    }
}
