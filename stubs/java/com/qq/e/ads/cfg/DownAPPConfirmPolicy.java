package com.qq.e.ads.cfg;

/** Stand-in for the GDT (Tencent ads) SDK, not served: whether a download ad asks before downloading. */
public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
