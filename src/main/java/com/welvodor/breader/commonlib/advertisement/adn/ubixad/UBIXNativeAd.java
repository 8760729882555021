package com.welvodor.breader.commonlib.advertisement.adn.ubixad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ubixnow.adtype.nativead.api.UMNNativeAdView;
import com.welvodor.breader.commonlib.advertisement.adn.SdkNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

import java.util.List;

import standin.ads.StandInNativeAd;

/**
 * UBIX 信息流广告：拉取时先建出空壳，拉取成功后填入 SDK 返回的广告
 */
public class UBIXNativeAd extends SdkNativeAd<StandInNativeAd> {

    public UBIXNativeAd(AdInfoBean.AdPosItem adPosItem) {
        super("UBIX广告", adPosItem);
    }

    /**
     * 把广告布局 wrapper 包进 UBIX 的广告视图后放入 adContainer，返回该广告视图
     */
    @Override
    public UMNNativeAdView bindViewWithUBIX(Activity activity, List<View> clickViews, ViewGroup adContainer,
                                            ViewGroup wrapper, int adPos) {
        if (mNativeAd == null || activity == null || adContainer == null || wrapper == null) {
            return null;
        }
        UMNNativeAdView adView = new UMNNativeAdView(activity);
        if (wrapper.getParent() instanceof ViewGroup) {
            ((ViewGroup) wrapper.getParent()).removeView(wrapper);
        }
        adView.addView(wrapper);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        register(adView, clickViews, adPos);
        return adView;
    }
}
