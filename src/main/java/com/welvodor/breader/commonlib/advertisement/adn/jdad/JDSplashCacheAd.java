package com.welvodor.breader.commonlib.advertisement.adn.jdad;

import android.app.Activity;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * 京东开屏广告。京东 SDK 不在工程里，BKJDADImpl 不填充它，展示时按失败关闭。
 */
public class JDSplashCacheAd extends SplashCacheAd {

    public JDSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    @Override
    public boolean adAvailable() {
        return false;
    }

    @Override
    public void bindSplashView(Activity activity, ViewGroup adContainer, int adPos, ISplashAdCallback callback) {
        if (callback != null) {
            callback.onAdFail("jd splash ad not loaded", adPosItem);
            callback.onAdClose();
        }
    }
}
