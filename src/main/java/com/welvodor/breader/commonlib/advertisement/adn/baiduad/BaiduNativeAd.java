package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BDNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.Collections;

/**
 * 百度信息流广告
 */
public class BaiduNativeAd extends CachedNativeAd {

    private BDNativeAd mNativeAd;

    public BaiduNativeAd(BDNativeAd nativeAd, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mNativeAd = nativeAd;
        mTitle = nativeAd.getTitle();
        mDesc = nativeAd.getDesc();
        mIconUrl = nativeAd.getIconUrl();
        mContentImg = nativeAd.getImageUrl();
        mIsAppAd = nativeAd.isAppAd();
        mIsBigImgAd = true;
    }

    @Override
    public void bindView(ViewGroup adView, final int adPos) {
        if (mNativeAd == null || adView == null) {
            return;
        }
        mNativeAd.setEventListener(new BDNativeAd.EventListener() {
            @Override
            public void onAdExposure() {
                exposureStatistics(adPos);
            }

            @Override
            public void onAdClick() {
                clickStatistics(adPos);
            }
        });
        mNativeAd.bindAdToView(adView, Collections.<View>singletonList(adView));
    }

    /**
     * 摇一摇样式的视图；百度返回的广告没有该样式时为 null
     */
    public View getShakeView() {
        return null;
    }

    @Override
    public String getAdvertiserName() {
        return "百度广告";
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
