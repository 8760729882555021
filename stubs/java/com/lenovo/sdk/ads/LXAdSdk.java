package com.lenovo.sdk.ads;

import android.content.Context;

import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Lenovo ads SDK, not served: init keeps the app id; a native, splash, reward video or
 * interstitial load answers at once with one plain ad for the code id.
 */
public final class LXAdSdk {
    private static String sAppId;

    private LXAdSdk() {
    }

    public static boolean init(Context context, String appId) {
        sAppId = appId;
        return true;
    }

    private static boolean canLoad(String codeId) {
        return sAppId != null && codeId != null && !codeId.isEmpty();
    }

    public static void loadNativeAd(Context context, String codeId, NativeAdListener listener) {
        if (!canLoad(codeId)) {
            listener.onAdFailed(40000, "no ad for code id " + codeId);
            return;
        }
        listener.onAdLoaded(Collections.singletonList(new LXNativeRenderData(codeId)));
    }

    public static void loadSplashAd(Context context, String codeId, SplashAdListener listener) {
        if (!canLoad(codeId)) {
            listener.onAdFailed(40000, "no splash ad for code id " + codeId);
            return;
        }
        listener.onAdLoaded(new LXSplashAd(codeId));
    }

    public static void loadRewardVideoAd(Context context, String codeId, RewardVideoAdListener listener) {
        if (!canLoad(codeId)) {
            listener.onAdFailed(40000, "no reward video for code id " + codeId);
            return;
        }
        listener.onAdLoaded(new LXRewardVideoAd(codeId));
    }

    public static void loadInterstitialAd(Context context, String codeId, InterstitialAdListener listener) {
        if (!canLoad(codeId)) {
            listener.onAdFailed(40000, "no interstitial for code id " + codeId);
            return;
        }
        listener.onAdLoaded(new LXInterstitialAd(codeId));
    }

    public interface NativeAdListener {
        void onAdLoaded(List<LXNativeRenderData> ads);

        void onAdFailed(int code, String message);
    }

    public interface SplashAdListener {
        void onAdLoaded(LXSplashAd ad);

        void onAdFailed(int code, String message);
    }

    public interface RewardVideoAdListener {
        void onAdLoaded(LXRewardVideoAd ad);

        void onAdFailed(int code, String message);
    }

    public interface InterstitialAdListener {
        void onAdLoaded(LXInterstitialAd ad);

        void onAdFailed(int code, String message);
    }
}
