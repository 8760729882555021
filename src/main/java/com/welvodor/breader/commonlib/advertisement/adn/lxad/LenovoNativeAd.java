package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import android.view.ViewGroup;

import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.commonlib.advertisement.adn.SdkNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 联想信息流广告：页面用 getLxNativeData 把自己的布局交给联想 SDK 绑定，曝光、点击在拉取到广告时注册
 */
public class LenovoNativeAd extends SdkNativeAd<LXNativeRenderData> {

    public LenovoNativeAd(AdInfoBean.AdPosItem adPosItem) {
        super("联想广告", adPosItem);
    }

    @Override
    public void setNativeAd(LXNativeRenderData nativeData) {
        super.setNativeAd(nativeData);
        nativeData.setEventListener(statistics(adPosItem == null ? 0 : adPosItem.getAdPos()));
    }

    public LXNativeRenderData getLxNativeData() {
        return mNativeAd;
    }

    /**
     * 视图由页面通过 getLxNativeData().bindAdToView 交给 SDK
     */
    @Override
    public void bindView(ViewGroup adView, int adPos) {
    }
}
