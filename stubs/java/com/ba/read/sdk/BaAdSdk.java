package com.ba.read.sdk;

/**
 * Stand-in for the reward-video overlay SDK, not served: keeps the rules and listener of the video being
 * played until the ad closes or fails. It draws no overlay, so it never calls the listener itself.
 */
public final class BaAdSdk {
    private static BaAdSdkData sData;
    private static IBaAdSdk sListener;
    private static boolean sCloseViewShown;
    private static boolean sShowReadAd;

    private BaAdSdk() {
    }

    public static void setBaSdkData(BaAdSdkData data, IBaAdSdk listener) {
        sData = data;
        sListener = listener;
        sCloseViewShown = false;
    }

    public static void onShowCloseView() {
        sCloseViewShown = sData != null;
    }

    public static void onHideView() {
        sCloseViewShown = false;
    }

    public static void onAdFailed() {
        clear();
    }

    public static void onCloseAd() {
        clear();
    }

    /** Drops the rules of the last video (the reader calls it when its ad view is reset). */
    public static void resetData() {
        clear();
    }

    /** Whether an ad is being shown over the reading page. */
    public static void setShowReadAd(boolean showReadAd) {
        sShowReadAd = showReadAd;
    }

    private static void clear() {
        sData = null;
        sListener = null;
        sCloseViewShown = false;
    }
}
