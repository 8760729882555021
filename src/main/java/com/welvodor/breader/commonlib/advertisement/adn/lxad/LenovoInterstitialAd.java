package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import android.app.Activity;

import com.lenovo.sdk.ads.LXInterstitialAd;
import com.welvodor.breader.commonlib.advertisement.callback.InterstitialAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 联想插屏广告：在当前页面弹出，展示、点击、关闭时统计并回调
 */
public class LenovoInterstitialAd extends CachedNativeAd {

    private LXInterstitialAd mInterstitialAd;

    public LenovoInterstitialAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setInterstitialAd(LXInterstitialAd interstitialAd) {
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
        mInterstitialAd.show(activity, new LXInterstitialAd.InteractionListener() {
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
