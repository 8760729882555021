package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import com.welvodor.breader.commonlib.advertisement.adn.SdkSplashAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 联想开屏广告：先拉取缓存，展示时放进开屏容器
 */
public class LenovoSplashCacheAd extends SdkSplashAd {

    public LenovoSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super("lxad", adPosItem);
    }
}
