package com.welvodor.breader.commonlib.advertisement.adn.ubixad;

import android.app.Activity;
import android.content.Context;

import com.ubixnow.UbixAdSdk;
import com.ubixnow.UbixSplashAd;
import com.ubixnow.adtype.nativead.api.UMNNativeAd;
import com.welvodor.breader.commonlib.advertisement.IBKAd;
import com.welvodor.breader.commonlib.advertisement.IBKAdHelper;
import com.welvodor.breader.commonlib.advertisement.callback.IFetchSplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

import java.util.List;

/**
 * UBIX 广告平台的适配器：信息流（填入调用方给的 UBIXNativeAd）和开屏
 */
public class BKUBIXAdImpl extends IBKAdHelper implements IBKAd {

    @Override
    public boolean init(Context context, String appId) {
        return UbixAdSdk.init(context, appId);
    }

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, INativeAdCallback callback) {
        fetchNativeAd(context, adPosItem, new UBIXNativeAd(adPosItem), callback);
    }

    @Override
    public void fetchNativeAd(Context context, final AdInfoBean.AdPosItem adPosItem, final UBIXNativeAd nativeAd,
                              final INativeAdCallback callback) {
        UbixAdSdk.loadNativeAd(context, adPosItem.getAdnCodeId(), new UbixAdSdk.NativeAdListener() {
            @Override
            public void onAdLoaded(final List<UMNNativeAd> ads) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (ads == null || ads.isEmpty()) {
                            callback.onFetchFail(-1, "ubixad_no_ad_fill", adPosItem);
                            return;
                        }
                        nativeAd.setNativeAd(ads.get(0));
                        callback.onFetchSucc(nativeAd);
                    }
                });
            }

            @Override
            public void onAdFailed(final int code, final String message) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFetchFail(code, message, adPosItem);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void fetchSplashAd(Activity activity, SplashCacheAd splashAd, final AdInfoBean.AdPosItem adPosItem,
                              final IFetchSplashAdCallback callback) {
        if (!(splashAd instanceof UBIXSplashAd)) {
            fetchSplashAd(activity, adPosItem, callback);
            return;
        }
        final UBIXSplashAd cacheAd = (UBIXSplashAd) splashAd;
        UbixAdSdk.loadSplashAd(activity, adPosItem.getAdnCodeId(), new UbixAdSdk.SplashAdListener() {
            @Override
            public void onAdLoaded(final UbixSplashAd ad) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        cacheAd.setSplashAd(ad);
                        if (callback != null) {
                            callback.onFetchSplashAdSuccess(cacheAd);
                        }
                    }
                });
            }

            @Override
            public void onAdFailed(final int code, final String message) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFetchSplashAdFail(code, message, adPosItem);
                        }
                    }
                });
            }
        });
    }
}
