package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvodor.breader.commonlib.advertisement.adn.flad.FlSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTExpressAd;
import com.welvodor.breader.commonlib.advertisement.adn.ubixad.UBIXNativeAd;
import com.welvodor.breader.commonlib.advertisement.callback.IBannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IExpressNativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IFetchSplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * One ad network's adapter, registered in AdWrapper by advertiser id. A network implements the
 * forms it supports; every other form answers its callback with a failure, so the caches move on
 * to the next code id.
 */
public interface IBKAd {

    boolean init(Context context, String appId);

    /**
     * Networks that start asynchronously override this; the others report the result of init.
     */
    default void init(Context context, String appId, InitCallBack callBack) {
        boolean result = init(context, appId);
        if (callBack == null) {
            return;
        }
        if (result) {
            callBack.onInitSuccess();
        } else {
            callBack.onInitFail(-1, "init fail");
        }
    }

    default void attachSplashView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup splashContainer,
                                  ISplashAdCallback callback) {
        if (callback != null) {
            callback.onAdFail(unsupported("attachSplashView"), adPosItem);
            callback.onAdClose();
        }
    }

    default void fetchSplashAd(Activity activity, AdInfoBean.AdPosItem adPosItem, IFetchSplashAdCallback callback) {
        if (callback != null) {
            callback.onFetchSplashAdFail(-1, unsupported("fetchSplashAd"), adPosItem);
        }
    }

    default void fetchSplashAd(Activity activity, SplashCacheAd splashAd, AdInfoBean.AdPosItem adPosItem,
                               IFetchSplashAdCallback callback) {
        fetchSplashAd(activity, adPosItem, callback);
    }

    default void fetchSplashAd(Activity activity, FlSplashCacheAd splashAd, ViewGroup splashContainer,
                               AdInfoBean.AdPosItem adPosItem, IFetchSplashAdCallback callback) {
        fetchSplashAd(activity, splashAd, adPosItem, callback);
    }

    default void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, INativeAdCallback callback) {
        if (callback != null) {
            callback.onFetchFail(-1, unsupported("fetchNativeAd"), adPosItem);
        }
    }

    default void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, UBIXNativeAd nativeAd,
                               INativeAdCallback callback) {
        fetchNativeAd(context, adPosItem, callback);
    }

    default void fetchBannerAd(Context context, AdInfoBean.AdPosItem adPosItem, INativeAdCallback callback) {
        if (callback != null) {
            callback.onFetchFail(-1, unsupported("fetchBannerAd"), adPosItem);
        }
    }

    default void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, IExpressNativeAdCallback callback) {
        if (callback != null) {
            callback.onFetchFail(-1, unsupported("fetchNativeExpressAd"));
        }
    }

    default void fetchNativeExpressAd(Context context, GDTExpressAd expressAd, AdInfoBean.AdPosItem adPosItem,
                                      INativeAdCallback callback) {
        if (callback != null) {
            callback.onFetchFail(-1, unsupported("fetchNativeExpressAd"), adPosItem);
        }
    }

    default void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, INativeAdCallback callback) {
        if (callback != null) {
            callback.onFetchFail(-1, unsupported("fetchInterstitialFullAd"), adPosItem);
        }
    }

    default void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, CachedNativeAd interstitialAd,
                                         INativeAdCallback callback) {
        fetchInterstitialFullAd(activity, adPosItem, callback);
    }

    default void attachBannerView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup bannerContainer,
                                  IBannerAdCallback callback) {
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    default void fetchRewardVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean showImmediate,
                                    IVideoAdCallback callback) {
        if (callback != null) {
            callback.onFailed(-1, unsupported("fetchRewardVideoAd"), adPosItem);
        }
    }

    default void fetchRewardVideoAd(Activity activity, CachedVideoAd videoAd, AdInfoBean.AdPosItem adPosItem,
                                    boolean showImmediate, IVideoAdCallback callback) {
        fetchRewardVideoAd(activity, adPosItem, showImmediate, callback);
    }

    default void fetchFullScreenVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean showImmediate,
                                        IVideoAdCallback callback) {
        if (callback != null) {
            callback.onFailed(-1, unsupported("fetchFullScreenVideoAd"), adPosItem);
        }
    }

    default void fetchFullScreenVideoAd(Activity activity, CachedVideoAd videoAd, AdInfoBean.AdPosItem adPosItem,
                                        boolean showImmediate, IVideoAdCallback callback) {
        fetchFullScreenVideoAd(activity, adPosItem, showImmediate, callback);
    }

    default void fetchDrawFeedAd(Context context, AdInfoBean.AdPosItem adPosItem, INativeAdCallback callback) {
        if (callback != null) {
            callback.onFetchFail(-1, unsupported("fetchDrawFeedAd"), adPosItem);
        }
    }

    default void onAppExit() {
    }

    /**
     * The short-video feed page of a content network, or null where the network has none.
     */
    default Fragment getFragment(long posId, KsVideoListener listener) {
        return null;
    }

    private String unsupported(String method) {
        return getClass().getSimpleName() + "_" + method + "_not_support";
    }

    interface InitCallBack {
        void onInitSuccess();

        void onInitFail(int code, String errorMsg);
    }
}
