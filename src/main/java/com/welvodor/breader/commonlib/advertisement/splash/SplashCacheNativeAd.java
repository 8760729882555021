package com.welvodor.breader.commonlib.advertisement.splash;

import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;

public abstract class SplashCacheNativeAd extends CachedAd {
    protected SplashCacheNativeAd(AdInfoBean.AdPosItem adPosItemBean) {
        super(adPosItemBean);
    }

    // 添加布局
    public abstract void addAdContainer(ViewGroup adContainerView);

    public abstract void showSplashAd(SplashAdLifeCircleCallback callback);
}
