package com.welvodor.breader.commonlib.advertisement.adn;

import android.app.Activity;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

import standin.ads.StandInAdSdk;
import standin.ads.StandInSplashAd;

/**
 * 百度、联想、vivo、UBIX 的开屏广告（各家子类）：先拉取缓存，展示时放进开屏容器
 */
public class SdkSplashAd extends SplashCacheAd {

    private final String mTag;
    private StandInSplashAd mSplashAd;

    public SdkSplashAd(String tag, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mTag = tag;
    }

    public void setSplashAd(StandInSplashAd splashAd) {
        mSplashAd = splashAd;
    }

    @Override
    public boolean adAvailable() {
        return mSplashAd != null && super.adAvailable();
    }

    @Override
    public void bindSplashView(Activity activity, ViewGroup adContainer, int adPos, final ISplashAdCallback callback) {
        if (mSplashAd == null) {
            if (callback != null) {
                callback.onAdFail(mTag + " splash ad not loaded", adPosItem);
                callback.onAdClose();
            }
            return;
        }
        StandInSplashAd splashAd = mSplashAd;
        mSplashAd = null;
        splashAd.show(adContainer, new StandInAdSdk.InteractionListener() {
            @Override
            public void onAdShow() {
                AdWrapper.adStatistics("AD_SPLASH_EXPOSURE", adPosItem);
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                AdWrapper.adStatistics("AD_SPLASH_CLICK", adPosItem);
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (callback != null) {
                    callback.onAdClose();
                }
            }
        });
    }
}
