package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Pangle (CSJ) ads SDK, not served: init keeps the app id; a feed or draw-feed load
 * answers with one plain ad for the code id.
 */
public final class TTAdSdk {
    private static String sAppId;

    private TTAdSdk() {
    }

    public static boolean init(Context context, String appId) {
        sAppId = appId;
        return true;
    }

    public static boolean isInitSuccess() {
        return sAppId != null;
    }

    public static void loadFeedAd(Context context, String codeId, FeedAdListener listener) {
        if (!isInitSuccess() || codeId == null || codeId.isEmpty()) {
            listener.onError(20001, "no ad for code id " + codeId);
            return;
        }
        listener.onFeedAdLoad(Collections.singletonList(new TTNativeAd(codeId)));
    }

    public static void loadDrawFeedAd(Context context, String codeId, DrawFeedAdListener listener) {
        if (!isInitSuccess() || codeId == null || codeId.isEmpty()) {
            listener.onError(20001, "no ad for code id " + codeId);
            return;
        }
        listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context, codeId)));
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTNativeAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }
}
