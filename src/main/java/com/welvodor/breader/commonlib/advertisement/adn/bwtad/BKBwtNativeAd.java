package com.welvodor.breader.commonlib.advertisement.adn.bwtad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * Bwt 自有广告的信息流广告，只对拉取它的那个页面有效：adId 为该页面 Activity 的 hashCode
 */
public class BKBwtNativeAd extends CachedNativeAd {

    private final long mAdId;

    public BKBwtNativeAd(AdInfoBean.AdPosItem adPosItem, long adId) {
        super(adPosItem);
        mAdId = adId;
    }

    public long getAdId() {
        return mAdId;
    }
}
