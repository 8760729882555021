package com.lenovo.sdk.ads;

import com.lenovo.sdk.ads.nativ.LXNativeRenderData;

import standin.ads.StandInAdSdk;

/** Stand-in for the Lenovo ads SDK, not served: the shared plain stand-in (standin.ads.StandInAdSdk) under its name. */
public final class LXAdSdk extends StandInAdSdk<LXNativeRenderData> {
    public LXAdSdk() {
        super("Lenovo", LXNativeRenderData::new);
    }
}
