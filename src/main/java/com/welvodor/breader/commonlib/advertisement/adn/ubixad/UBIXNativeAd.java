package com.welvodor.breader.commonlib.advertisement.adn.ubixad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ubixnow.adtype.nativead.api.UMNNativeAd;
import com.ubixnow.adtype.nativead.api.UMNNativeAdView;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.Collections;
import java.util.List;

/**
 * UBIX 信息流广告：拉取时先建出空壳，拉取成功后填入 SDK 返回的广告
 */
public class UBIXNativeAd extends CachedNativeAd {

    private UMNNativeAd mNativeAd;

    public UBIXNativeAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setNativeAd(UMNNativeAd nativeAd) {
        mNativeAd = nativeAd;
        mTitle = nativeAd.getTitle();
        mDesc = nativeAd.getDesc();
        mIconUrl = nativeAd.getIconUrl();
        mContentImg = nativeAd.getImageUrl();
        mIsAppAd = nativeAd.isAppAd();
        mIsBigImgAd = true;
    }

    @Override
    public boolean adAvailable() {
        return mNativeAd != null && super.adAvailable();
    }

    @Override
    public void bindView(ViewGroup adView, int adPos) {
        register(adView, Collections.<View>singletonList(adView), adPos);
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

    private void register(ViewGroup container, List<View> clickViews, final int adPos) {
        if (mNativeAd == null || container == null) {
            return;
        }
        mNativeAd.setEventListener(new UMNNativeAd.EventListener() {
            @Override
            public void onAdExposure() {
                exposureStatistics(adPos);
            }

            @Override
            public void onAdClick() {
                clickStatistics(adPos);
            }
        });
        mNativeAd.bindAdToView(container, clickViews);
    }

    @Override
    public String getAdvertiserName() {
        return "UBIX广告";
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }
}
