package com.bytedance.msdk.api.v2.ad.custom.bean;

/** Stand-in for the GroMore mediation SDK, not served: a custom network's code id for one slot. */
public class GMCustomServiceConfig {
    private final String adnNetworkSlotId;

    public GMCustomServiceConfig(String adnNetworkSlotId) {
        this.adnNetworkSlotId = adnNetworkSlotId;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }
}
