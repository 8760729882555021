package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import com.baidu.mobads.sdk.api.BDAdSdk;
import com.welvodor.breader.commonlib.advertisement.adn.BKSdkAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.SdkNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

import standin.ads.StandInNativeAd;

/**
 * 百度广告平台的适配器：信息流、开屏、激励视频和全屏视频
 */
public class BKBaiDuAdImpl extends BKSdkAdImpl<StandInNativeAd> {

    public BKBaiDuAdImpl() {
        super(new BDAdSdk(), "baiduad");
    }

    @Override
    protected SdkNativeAd<StandInNativeAd> newNativeAd(AdInfoBean.AdPosItem adPosItem) {
        return new BaiduNativeAd(adPosItem);
    }
}
