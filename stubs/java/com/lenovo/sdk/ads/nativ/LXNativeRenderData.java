package com.lenovo.sdk.ads.nativ;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import standin.ads.StandInNativeAd;

/** Stand-in for the Lenovo ads SDK, not served: the shared plain native ad (standin.ads) with Lenovo's binding. */
public class LXNativeRenderData extends StandInNativeAd {
    public LXNativeRenderData(String vendor, String codeId) {
        super(vendor, codeId);
    }

    /**
     * Wraps the app's ad layout in the SDK's own frame (params place the SDK's ad mark, which this
     * stand-in does not draw) and binds it: one exposure now, a click on each tap of a click view.
     */
    public View bindAdToView(ViewGroup content, List<View> clickViews, FrameLayout.LayoutParams params) {
        FrameLayout frame = new FrameLayout(content.getContext());
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        frame.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        bindAdToView(frame, clickViews);
        return frame;
    }
}
