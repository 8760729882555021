package com.qq.e.comm.managers;

/** Stand-in for the GDT (Tencent ads) SDK, not served: hands out its manager. */
public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public static GDTADManager getGDTAdManger() {
        return GDTADManager.getInstance();
    }
}
