package com.welvodor.breader.commonlib.advertisement.adn.vivoad;

import com.welvodor.breader.commonlib.advertisement.adn.SdkInterstitialAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * vivo插屏广告：在当前页面弹出，展示、点击、关闭时统计并回调
 */
public class VIVOInterstitialAd extends SdkInterstitialAd {

    public VIVOInterstitialAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}
