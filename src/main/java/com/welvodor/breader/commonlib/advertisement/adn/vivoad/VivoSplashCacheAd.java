package com.welvodor.breader.commonlib.advertisement.adn.vivoad;

import com.welvodor.breader.commonlib.advertisement.adn.SdkSplashAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * vivo开屏广告：先拉取缓存，展示时放进开屏容器
 */
public class VivoSplashCacheAd extends SdkSplashAd {

    public VivoSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super("vivoad", adPosItem);
    }
}
