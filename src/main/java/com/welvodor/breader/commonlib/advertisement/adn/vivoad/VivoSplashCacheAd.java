package com.welvodor.breader.commonlib.advertisement.adn.vivoad;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.VivoSplashAd;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * vivo开屏广告：先拉取缓存，展示时放进开屏容器
 */
public class VivoSplashCacheAd extends SplashCacheAd {

    private VivoSplashAd mSplashAd;

    public VivoSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setSplashAd(VivoSplashAd splashAd) {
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
                callback.onAdFail("vivoad splash ad not loaded", adPosItem);
                callback.onAdClose();
            }
            return;
        }
        VivoSplashAd splashAd = mSplashAd;
        mSplashAd = null;
        splashAd.show(adContainer, new VivoSplashAd.InteractionListener() {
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
