package com.ad.b;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ad.adManager.LoadAdError;
import com.ad.widget.PhoneAdNativeAdView;

import java.util.Collections;
import java.util.List;

import standin.ads.StandInNativeAd;

/**
 * Stand-in for the LanRen ads SDK, not served: the shared plain native ad of standin.ads (its code id as title,
 * a placeholder image; type 2 = big image, a link ad). Binding counts one exposure; a tap on a click view
 * counts a click.
 */
public class k extends StandInNativeAd {
    public k(String codeId) {
        super("LanRen", codeId);
    }

    /** 1 video, 2 big image, 3 three images. */
    public int getNativeType() {
        return 2;
    }

    public String getNativeImage() {
        return PLACEHOLDER_IMAGE;
    }

    public String getNativeTitle() {
        return getTitle();
    }

    public String getNativeDesc() {
        return getDesc();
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
        setEventListener(new EventListener() {
            @Override
            public void onAdExposure() {
                listener.onAdExpose(k.this);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(k.this);
            }
        });
    }

    public void onBindView(Activity activity, PhoneAdNativeAdView adView, List<View> clickViews,
                           List<View> creativeViews, ViewGroup container) {
        bindAdToView(container, clickViews);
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
