package com.welvodor.breader.commonlib.advertisement.adn.vivoad;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.VivoNativeAdData;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.Collections;

/**
 * vivo 信息流广告
 */
public class VivoNativeAd extends CachedNativeAd {

    private VivoNativeAdData mNativeAd;

    public VivoNativeAd(VivoNativeAdData nativeAd, AdInfoBean.AdPosItem adPosItem) {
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
        mNativeAd.setEventListener(new VivoNativeAdData.EventListener() {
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

    @Override
    public String getAdvertiserName() {
        return "vivo广告";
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
