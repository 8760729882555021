package com.welvodor.breader.commonlib.advertisement.adn.ubixad;

import com.welvodor.breader.commonlib.advertisement.adn.SdkSplashAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * UBIX开屏广告：先拉取缓存，展示时放进开屏容器
 */
public class UBIXSplashAd extends SdkSplashAd {

    public UBIXSplashAd(AdInfoBean.AdPosItem adPosItem) {
        super("ubixad", adPosItem);
    }
}
