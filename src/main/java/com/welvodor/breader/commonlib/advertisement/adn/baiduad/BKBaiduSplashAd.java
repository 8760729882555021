package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import com.welvodor.breader.commonlib.advertisement.adn.SdkSplashAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 百度开屏广告：先拉取缓存，展示时放进开屏容器
 */
public class BKBaiduSplashAd extends SdkSplashAd {

    public BKBaiduSplashAd(AdInfoBean.AdPosItem adPosItem) {
        super("baidu", adPosItem);
    }
}
