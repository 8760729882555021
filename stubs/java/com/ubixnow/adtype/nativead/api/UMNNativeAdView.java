package com.ubixnow.adtype.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the UBiX ads SDK, not served: the view a native ad is drawn in; touches on it reach the app. */
public class UMNNativeAdView extends FrameLayout {
    public UMNNativeAdView(Context context) {
        super(context);
    }

    public UMNNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
