package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdLifeCircleCallback;
import com.welvodor.breader.commonlib.advertisement.splash.SplashCacheNativeAd;

/**
 * 旧的开屏拉取方式（BKAdImpl.fetchSplashNativeAd）的缓存：先放入容器，再带上生命周期回调展示
 */
public class GdtSplashCacheAd extends SplashCacheNativeAd {

    private final BKAdImpl.SplashADExt mSplashADExt;
    private ViewGroup mAdContainer;

    public GdtSplashCacheAd(BKAdImpl.SplashADExt splashADExt, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mSplashADExt = splashADExt;
    }

    @Override
    public void addAdContainer(ViewGroup adContainerView) {
        mAdContainer = adContainerView;
    }

    @Override
    public void showSplashAd(SplashAdLifeCircleCallback callback) {
        mSplashADExt.setSplashAdLifeCircleCallback(callback);
        SplashAD splashAD = mSplashADExt.getSplashAD();
        if (splashAD != null && mAdContainer != null) {
            splashAD.fetchAndShowIn(mAdContainer);
        }
    }
}
