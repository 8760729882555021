package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import android.app.Activity;

import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 联想信息流广告：页面用 getLxNativeData 把自己的布局交给联想 SDK 绑定，曝光、点击由 SDK 回调
 */
public class LenovoNativeAd extends CachedNativeAd {

    private LXNativeRenderData mNativeData;

    public LenovoNativeAd(LXNativeRenderData nativeData, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mNativeData = nativeData;
        mTitle = nativeData.getTitle();
        mDesc = nativeData.getDesc();
        mIconUrl = nativeData.getIconUrl();
        mContentImg = nativeData.getImageUrl();
        mIsAppAd = nativeData.isAppAd();
        mIsBigImgAd = true;
        final int adPos = adPosItem == null ? 0 : adPosItem.getAdPos();
        nativeData.setEventListener(new LXNativeRenderData.EventListener() {
            @Override
            public void onAdExposure() {
                exposureStatistics(adPos);
            }

            @Override
            public void onAdClick() {
                clickStatistics(adPos);
            }
        });
    }

    public LXNativeRenderData getLxNativeData() {
        return mNativeData;
    }

    /**
     * 视图已由页面通过 getLxNativeData().bindAdToView 交给 SDK，曝光、点击在构造时注册
     */
    @Override
    public void bindViewWithLenovo(Activity activity, int adPos) {
    }

    @Override
    public String getAdvertiserName() {
        return "联想广告";
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        if (mNativeData != null) {
            mNativeData.destroy();
            mNativeData = null;
        }
    }
}
