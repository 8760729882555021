package com.welvodor.breader.commonlib.advertisement.adn.flad;

import android.app.Activity;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.callback.IFetchSplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * 枫岚开屏广告：SDK 加载后直接展示在拉取时给的开屏容器里；bindSplashView 只接上展示、点击、关闭的回调
 */
public class FlSplashCacheAd extends SplashCacheAd {

    private boolean mLoaded;
    private boolean mPresented;
    private boolean mDismissed;
    private ISplashAdCallback mShowCallback;

    public FlSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    void fetch(Activity activity, ViewGroup splashContainer, final IFetchSplashAdCallback callback) {
        com.maplehaze.adsdk.c.a_2.a_3 listener = new com.maplehaze.adsdk.c.a_2.a_3() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                mLoaded = true;
                if (callback != null) {
                    callback.onFetchSplashAdSuccess(FlSplashCacheAd.this);
                }
            }

            @Override
            public void onADPresent() {
                mPresented = true;
                AdWrapper.adStatistics("AD_SPLASH_EXPOSURE", adPosItem);
                if (mShowCallback != null) {
                    mShowCallback.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                AdWrapper.adStatistics("AD_SPLASH_CLICK", adPosItem);
                if (mShowCallback != null) {
                    mShowCallback.onAdClick();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADDismissed() {
                mDismissed = true;
                if (mShowCallback != null) {
                    mShowCallback.onAdClose();
                }
            }

            @Override
            public void onNoAD() {
                if (callback != null) {
                    callback.onFetchSplashAdFail(-999, "-999_fl_splash_ad_no_ad_fill", adPosItem);
                }
            }

            @Override
            public void onADError(int error) {
                if (callback != null) {
                    callback.onFetchSplashAdFail(error, error + "_fl_splash_ad_onADError", adPosItem);
                }
            }
        };
        new com.maplehaze.adsdk.c.a_2(activity, splashContainer, null, adPosItem.getAppId(),
                adPosItem.getAdnCodeId(), listener).loadAd();
    }

    @Override
    public boolean adAvailable() {
        return mLoaded && !mDismissed && super.adAvailable();
    }

    /**
     * 广告已在拉取时的容器里展示，这里只接上回调；接上前已展示或已关闭的，立即补回调
     */
    @Override
    public void bindSplashView(Activity activity, ViewGroup adContainer, int adPos, ISplashAdCallback callback) {
        mShowCallback = callback;
        if (callback == null) {
            return;
        }
        if (!mLoaded) {
            callback.onAdFail("fl splash ad not loaded", adPosItem);
            callback.onAdClose();
            return;
        }
        if (mPresented) {
            callback.onAdShow();
        }
        if (mDismissed) {
            callback.onAdClose();
        }
    }
}
