package com.welvodor.breader.commonlib.advertisement.adn.ubixad;

import android.content.Context;

import com.ubixnow.UbixAdSdk;
import com.welvodor.breader.commonlib.advertisement.adn.BKSdkAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.SdkNativeAd;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

import standin.ads.StandInNativeAd;

/**
 * UBIX 广告平台的适配器：信息流（填入调用方给的 UBIXNativeAd）和开屏
 */
public class BKUBIXAdImpl extends BKSdkAdImpl<StandInNativeAd> {

    public BKUBIXAdImpl() {
        super(new UbixAdSdk(), "ubixad");
    }

    @Override
    protected SdkNativeAd<StandInNativeAd> newNativeAd(AdInfoBean.AdPosItem adPosItem) {
        return new UBIXNativeAd(adPosItem);
    }

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, UBIXNativeAd nativeAd,
                              INativeAdCallback callback) {
        loadNativeAd(context, adPosItem, nativeAd, callback);
    }
}
