package com.bytedance.msdk.api.v2.slot;

/** Stand-in for the GroMore mediation SDK, not served: the request of a native ad slot. */
public class GMAdSlotNative {
    private final String adUnitId;

    public GMAdSlotNative(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
