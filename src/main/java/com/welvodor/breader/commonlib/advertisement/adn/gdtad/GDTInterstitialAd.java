package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.welvodor.breader.commonlib.advertisement.callback.InterstitialAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 广点通插屏广告：在当前页面弹出，展示、点击、关闭时统计并回调给页面
 */
public class GDTInterstitialAd extends CachedNativeAd {

    private UnifiedInterstitialAD mInterstitialAD;
    private InterstitialAdCallback mCallback;
    private int mAdPos;

    public GDTInterstitialAd(UnifiedInterstitialAD interstitialAD, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mInterstitialAD = interstitialAD;
    }

    @Override
    public void bindView(Activity activity, int adPos, InterstitialAdCallback callback) {
        if (mInterstitialAD == null || activity == null) {
            if (callback != null) {
                callback.adFail();
            }
            return;
        }
        mAdPos = adPos;
        mCallback = callback;
        mInterstitialAD.show(activity);
    }

    void onAdShow() {
        exposureStatistics(mAdPos);
        if (mCallback != null) {
            mCallback.adShow();
        }
    }

    void onAdClick() {
        clickStatistics(mAdPos);
        if (mCallback != null) {
            mCallback.adClick();
        }
    }

    void onAdClose() {
        if (mCallback != null) {
            mCallback.adClose();
        }
    }

    @Override
    public String getAdvertiserName() {
        return "广点通广告";
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
            mInterstitialAD = null;
        }
    }
}
