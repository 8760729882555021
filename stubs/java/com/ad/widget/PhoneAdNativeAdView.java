package com.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the LanRen ads SDK, not served: the frame its native ads are bound into. */
public class PhoneAdNativeAdView extends FrameLayout {
    public PhoneAdNativeAdView(Context context) {
        super(context);
    }

    public PhoneAdNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
