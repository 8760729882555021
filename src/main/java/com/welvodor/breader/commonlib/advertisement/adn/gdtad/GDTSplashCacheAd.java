package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.callback.IFetchSplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * 广点通开屏广告：先只拉取，拉取成功后缓存；展示时放进开屏容器，展示、点击、关闭回调给开屏页
 */
public class GDTSplashCacheAd extends SplashCacheAd implements SplashADListener {

    private SplashAD mSplashAD;
    private boolean mLoaded;
    private IFetchSplashAdCallback mFetchCallback;
    private ISplashAdCallback mShowCallback;

    public GDTSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    void fetch(Activity activity, String appId, IFetchSplashAdCallback callback) {
        mFetchCallback = callback;
        mSplashAD = new SplashAD(activity, appId, adPosItem.getAdnCodeId(), this, 5000);
        mSplashAD.fetchAdOnly();
    }

    @Override
    public boolean adAvailable() {
        return mLoaded && mShowCallback == null && super.adAvailable();
    }

    @Override
    public void bindSplashView(Activity activity, ViewGroup adContainer, int adPos, ISplashAdCallback callback) {
        if (!mLoaded || mSplashAD == null) {
            if (callback != null) {
                callback.onAdFail("gdt splash ad not loaded", adPosItem);
                callback.onAdClose();
            }
            return;
        }
        mShowCallback = callback;
        mSplashAD.showAd(adContainer);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        mLoaded = true;
        if (mFetchCallback != null) {
            mFetchCallback.onFetchSplashAdSuccess(this);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (mShowCallback != null) {
            mShowCallback.onAdFail(adError.getErrorCode() + adError.getErrorMsg(), adPosItem);
            mShowCallback.onAdClose();
        } else if (mFetchCallback != null) {
            mFetchCallback.onFetchSplashAdFail(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
        }
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADExposure() {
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
        if (mShowCallback != null) {
            mShowCallback.onAdClose();
        }
    }
}
