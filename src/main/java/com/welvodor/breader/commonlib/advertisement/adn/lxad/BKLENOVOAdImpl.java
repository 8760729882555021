package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import com.lenovo.sdk.ads.LXAdSdk;
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.commonlib.advertisement.adn.BKSdkAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.SdkNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 联想广告平台的适配器：信息流、开屏、激励视频和插屏
 */
public class BKLENOVOAdImpl extends BKSdkAdImpl<LXNativeRenderData> {

    public BKLENOVOAdImpl() {
        super(new LXAdSdk(), "lxad");
    }

    @Override
    protected SdkNativeAd<LXNativeRenderData> newNativeAd(AdInfoBean.AdPosItem adPosItem) {
        return new LenovoNativeAd(adPosItem);
    }
}
