package com.welvodor.breader.commonlib.advertisement.adn;

import android.view.View;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.Collections;
import java.util.List;

import standin.ads.StandInNativeAd;

/**
 * 百度、联想、vivo、UBIX 的信息流广告：拉取时先建出空壳，拉取成功后填入 SDK 返回的广告
 */
public class SdkNativeAd<N extends StandInNativeAd> extends CachedNativeAd {

    private final String mAdvertiserName;
    protected N mNativeAd;

    public SdkNativeAd(String advertiserName, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mAdvertiserName = advertiserName;
    }

    public void setNativeAd(N nativeAd) {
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

    protected void register(ViewGroup container, List<View> clickViews, int adPos) {
        if (mNativeAd == null || container == null) {
            return;
        }
        mNativeAd.setEventListener(statistics(adPos));
        mNativeAd.bindAdToView(container, clickViews);
    }

    /**
     * 曝光、点击统计到 adPos
     */
    protected StandInNativeAd.EventListener statistics(final int adPos) {
        return new StandInNativeAd.EventListener() {
            @Override
            public void onAdExposure() {
                exposureStatistics(adPos);
            }

            @Override
            public void onAdClick() {
                clickStatistics(adPos);
            }
        };
    }

    @Override
    public String getAdvertiserName() {
        return mAdvertiserName;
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
