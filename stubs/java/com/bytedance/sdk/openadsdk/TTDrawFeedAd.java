package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Stand-in for the Pangle (CSJ) ads SDK, not served: a full-screen video feed ad; its ad view is a title view. */
public class TTDrawFeedAd extends TTNativeAd {
    private final Context context;
    private View adView;

    TTDrawFeedAd(Context context, String codeId) {
        super(codeId);
        this.context = context;
    }

    @Override
    public View getAdView() {
        if (adView == null && context != null) {
            TextView view = new TextView(context);
            view.setText(getTitle());
            adView = view;
        }
        return adView;
    }
}
