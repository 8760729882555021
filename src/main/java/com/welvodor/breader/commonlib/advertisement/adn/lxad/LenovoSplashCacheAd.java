package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import android.app.Activity;
import android.view.ViewGroup;

import com.lenovo.sdk.ads.LXSplashAd;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * 联想开屏广告：先拉取缓存，展示时放进开屏容器
 */
public class LenovoSplashCacheAd extends SplashCacheAd {

    private LXSplashAd mSplashAd;

    public LenovoSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setSplashAd(LXSplashAd splashAd) {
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
                callback.onAdFail("lxad splash ad not loaded", adPosItem);
                callback.onAdClose();
            }
            return;
        }
        LXSplashAd splashAd = mSplashAd;
        mSplashAd = null;
        splashAd.show(adContainer, new LXSplashAd.InteractionListener() {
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
