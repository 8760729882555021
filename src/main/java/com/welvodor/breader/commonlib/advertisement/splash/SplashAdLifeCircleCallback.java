package com.welvodor.breader.commonlib.advertisement.splash;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

/**
 * 启动页广告的生命周期回调
 */
public interface SplashAdLifeCircleCallback {

    void onAdShow();

    void onAdClick();

    void onAdFail(String msg, AdConfigModel.AdPosItem adPosItem);

    void onAdClose();
}
