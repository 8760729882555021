package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import android.view.View;

import com.welvodor.breader.commonlib.advertisement.adn.SdkNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

import standin.ads.StandInNativeAd;

/**
 * 百度信息流广告
 */
public class BaiduNativeAd extends SdkNativeAd<StandInNativeAd> {

    public BaiduNativeAd(AdInfoBean.AdPosItem adPosItem) {
        super("百度广告", adPosItem);
    }

    /**
     * 摇一摇样式的视图；百度返回的广告没有该样式时为 null
     */
    public View getShakeView() {
        return null;
    }
}
