package com.welvodor.breader.commonlib.advertisement.model;

import android.app.Activity;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;

/**
 * 已加载好的开屏广告：开屏页或阅读页插页时，由广告平台把广告放进容器并回调展示、点击、关闭
 */
public abstract class SplashCacheAd extends CachedAd {

    public AdInfoBean.AdPosItem mAdPosItem;

    public SplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mAdPosItem = adPosItem;
    }

    @Override
    public boolean isSplashAd() {
        return true;
    }

    public abstract void bindSplashView(Activity activity, ViewGroup adContainer, int adPos, ISplashAdCallback callback);

    /**
     * 阅读页里以开屏样式展示
     */
    public void bindBookSplashView(Activity activity, ViewGroup adContainer, int adPos, ISplashAdCallback callback) {
        bindSplashView(activity, adContainer, adPos, callback);
    }
}
