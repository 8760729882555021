package com.welvodor.breader.commonlib.advertisement.adn;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.callback.InterstitialAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import standin.ads.StandInAdSdk;
import standin.ads.StandInInterstitialAd;

/**
 * 联想、vivo 的插屏广告（各家子类）：在当前页面弹出，展示、点击、关闭时统计并回调
 */
public class SdkInterstitialAd extends CachedNativeAd {

    private StandInInterstitialAd mInterstitialAd;

    public SdkInterstitialAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setInterstitialAd(StandInInterstitialAd interstitialAd) {
        mInterstitialAd = interstitialAd;
    }

    @Override
    public boolean adAvailable() {
        return mInterstitialAd != null && super.adAvailable();
    }

    @Override
    public void bindView(Activity activity, final int adPos, final InterstitialAdCallback callback) {
        if (mInterstitialAd == null || activity == null) {
            if (callback != null) {
                callback.adFail();
            }
            return;
        }
        mInterstitialAd.show(activity, new StandInAdSdk.InteractionListener() {
            @Override
            public void onAdShow() {
                exposureStatistics(adPos);
                if (callback != null) {
                    callback.adShow();
                }
            }

            @Override
            public void onAdClick() {
                clickStatistics(adPos);
                if (callback != null) {
                    callback.adClick();
                }
            }

            @Override
            public void onAdClose() {
                if (callback != null) {
                    callback.adClose();
                }
            }
        });
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }
}
