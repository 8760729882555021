package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import com.welvodor.breader.commonlib.advertisement.adn.SdkInterstitialAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 联想插屏广告：在当前页面弹出，展示、点击、关闭时统计并回调
 */
public class LenovoInterstitialAd extends SdkInterstitialAd {

    public LenovoInterstitialAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}
