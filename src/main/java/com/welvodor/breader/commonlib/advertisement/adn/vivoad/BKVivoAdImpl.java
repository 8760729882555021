package com.welvodor.breader.commonlib.advertisement.adn.vivoad;

import com.vivo.mobilead.unified.VivoAdSdk;
import com.welvodor.breader.commonlib.advertisement.adn.BKSdkAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.SdkNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

import standin.ads.StandInNativeAd;

/**
 * vivo广告平台的适配器：信息流、开屏、激励视频（全屏视频同样以激励视频播放）和插屏
 */
public class BKVivoAdImpl extends BKSdkAdImpl<StandInNativeAd> {

    public BKVivoAdImpl() {
        super(new VivoAdSdk(), "vivoad");
    }

    @Override
    protected SdkNativeAd<StandInNativeAd> newNativeAd(AdInfoBean.AdPosItem adPosItem) {
        return new SdkNativeAd<>("vivo广告", adPosItem);
    }
}
