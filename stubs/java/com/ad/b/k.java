package com.ad.b;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ad.adManager.LoadAdError;
import com.ad.widget.PhoneAdNativeAdView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the LanRen ads SDK, not served: one plain native ad made from the request (its code id as
 * title, a placeholder image; type 2 = big image, a link ad). Binding counts one exposure; a tap on a click
 * view counts a click.
 */
public class k {
    /** A 1x1 grey PNG, so an image view that loads it shows something without a network. */
    public static final String PLACEHOLDER_IMAGE =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGN4+PAhAAWwAtfv8TbgAAAAAElFTkSuQmCC";

    private final String codeId;
    private b_2 listener;
    private boolean destroyed;

    public k(String codeId) {
        this.codeId = codeId;
    }

    /** 1 video, 2 big image, 3 three images. */
    public int getNativeType() {
        return 2;
    }

    public String getNativeImage() {
        return PLACEHOLDER_IMAGE;
    }

    public String getNativeTitle() {
        return "LanRen ad " + codeId;
    }

    public String getNativeDesc() {
        return "LanRen native ad of code id " + codeId;
    }

    public String getNativeLogo() {
        return PLACEHOLDER_IMAGE;
    }

    public String getGDTCTAText() {
        return "查看详情";
    }

    public List<String> getNativeImageList() {
        return Collections.singletonList(PLACEHOLDER_IMAGE);
    }

    /** 111 downloads an app; anything else opens a page. */
    public int getNativeActionType() {
        return 0;
    }

    /** The network that filled the ad; 0 is LanRen itself. */
    public int getPlatform() {
        return 0;
    }

    public void addInteractionListener(b_2 listener) {
        this.listener = listener;
    }

    public void onBindView(Activity activity, PhoneAdNativeAdView adView, List<View> clickViews,
                           List<View> creativeViews, ViewGroup container) {
        if (destroyed) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onAdClick(this);
                        }
                    });
                }
            }
        }
        if (listener != null) {
            listener.onAdExpose(this);
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public void pauseVideo() {
    }

    public void onResume() {
    }

    public void resumeVideo() {
    }

    public interface b_2 {
        void onAdExpose(k ad);

        void onAdError(k ad, LoadAdError error);

        void onAdClick(k ad);

        void onAdVideoPlayComplete(k ad);

        void onAdVideoPlayStart(k ad);
    }
}
