package com.welvodor.breader.commonlib.advertisement.adn;

import android.app.Activity;
import android.content.Context;

import com.welvodor.breader.commonlib.advertisement.IBKAd;
import com.welvodor.breader.commonlib.advertisement.IBKAdHelper;
import com.welvodor.breader.commonlib.advertisement.callback.IFetchSplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

import java.util.List;

import standin.ads.StandInAdSdk;
import standin.ads.StandInInterstitialAd;
import standin.ads.StandInNativeAd;
import standin.ads.StandInRewardVideoAd;
import standin.ads.StandInSplashAd;

/**
 * 百度、联想、vivo、UBIX 共用的适配器：信息流、开屏、激励视频、全屏视频和插屏经各家 SDK 拉取，结果填入
 * 调用方给的各家缓存广告（AdWrapper 按广告主给出对应的形式，其余形式回调失败）
 */
public abstract class BKSdkAdImpl<N extends StandInNativeAd> extends IBKAdHelper implements IBKAd {

    private final StandInAdSdk<N> mSdk;
    private final String mTag;

    protected BKSdkAdImpl(StandInAdSdk<N> sdk, String tag) {
        mSdk = sdk;
        mTag = tag;
    }

    /**
     * 拉取前建出的信息流空壳
     */
    protected abstract SdkNativeAd<N> newNativeAd(AdInfoBean.AdPosItem adPosItem);

    @Override
    public boolean init(Context context, String appId) {
        return mSdk.init(context, appId);
    }

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, INativeAdCallback callback) {
        loadNativeAd(context, adPosItem, newNativeAd(adPosItem), callback);
    }

    protected void loadNativeAd(Context context, final AdInfoBean.AdPosItem adPosItem, final SdkNativeAd<N> nativeAd,
                                final INativeAdCallback callback) {
        mSdk.loadNativeAd(context, adPosItem.getAdnCodeId(), new MainThreadListener<List<N>>() {
            @Override
            void onLoaded(List<N> ads) {
                if (callback == null) {
                    return;
                }
                if (ads == null || ads.isEmpty()) {
                    callback.onFetchFail(-1, mTag + "_no_ad_fill", adPosItem);
                    return;
                }
                nativeAd.setNativeAd(ads.get(0));
                callback.onFetchSucc(nativeAd);
            }

            @Override
            void onFail(int code, String message) {
                if (callback != null) {
                    callback.onFetchFail(code, message, adPosItem);
                }
            }
        });
    }

    @Override
    public void fetchSplashAd(Activity activity, SplashCacheAd splashAd, final AdInfoBean.AdPosItem adPosItem,
                              final IFetchSplashAdCallback callback) {
        if (!(splashAd instanceof SdkSplashAd)) {
            fetchSplashAd(activity, adPosItem, callback);
            return;
        }
        final SdkSplashAd cacheAd = (SdkSplashAd) splashAd;
        mSdk.loadSplashAd(activity, adPosItem.getAdnCodeId(), new MainThreadListener<StandInSplashAd>() {
            @Override
            void onLoaded(StandInSplashAd ad) {
                cacheAd.setSplashAd(ad);
                if (callback != null) {
                    callback.onFetchSplashAdSuccess(cacheAd);
                }
            }

            @Override
            void onFail(int code, String message) {
                if (callback != null) {
                    callback.onFetchSplashAdFail(code, message, adPosItem);
                }
            }
        });
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, CachedVideoAd videoAd, AdInfoBean.AdPosItem adPosItem,
                                   boolean showImmediate, IVideoAdCallback callback) {
        if (videoAd instanceof SdkVideoAd) {
            loadVideoAd(activity, (SdkVideoAd) videoAd, adPosItem, showImmediate, callback);
        } else {
            fetchRewardVideoAd(activity, adPosItem, showImmediate, callback);
        }
    }

    @Override
    public void fetchFullScreenVideoAd(Activity activity, CachedVideoAd videoAd, AdInfoBean.AdPosItem adPosItem,
                                       boolean showImmediate, IVideoAdCallback callback) {
        if (videoAd instanceof SdkVideoAd) {
            loadVideoAd(activity, (SdkVideoAd) videoAd, adPosItem, showImmediate, callback);
        } else {
            fetchFullScreenVideoAd(activity, adPosItem, showImmediate, callback);
        }
    }

    /**
     * 拉取视频：成功后回调 onLoad、onFetchSuccess，需要立即播放时接着播放
     */
    private void loadVideoAd(final Activity activity, final SdkVideoAd cacheAd, final AdInfoBean.AdPosItem adPosItem,
                             final boolean showImmediate, final IVideoAdCallback callback) {
        mSdk.loadRewardVideoAd(activity, adPosItem.getAdnCodeId(), new MainThreadListener<StandInRewardVideoAd>() {
            @Override
            void onLoaded(StandInRewardVideoAd ad) {
                cacheAd.setVideoAd(ad);
                if (callback != null) {
                    callback.onLoad();
                    callback.onFetchSuccess(cacheAd);
                }
                if (showImmediate) {
                    cacheAd.show(activity, callback);
                }
            }

            @Override
            void onFail(int code, String message) {
                if (callback != null) {
                    callback.onFailed(code, message, adPosItem);
                }
            }
        });
    }

    @Override
    public void fetchInterstitialFullAd(Activity activity, final AdInfoBean.AdPosItem adPosItem, CachedNativeAd interstitialAd,
                                        final INativeAdCallback callback) {
        if (!(interstitialAd instanceof SdkInterstitialAd)) {
            fetchInterstitialFullAd(activity, adPosItem, callback);
            return;
        }
        final SdkInterstitialAd cacheAd = (SdkInterstitialAd) interstitialAd;
        mSdk.loadInterstitialAd(activity, adPosItem.getAdnCodeId(), new MainThreadListener<StandInInterstitialAd>() {
            @Override
            void onLoaded(StandInInterstitialAd ad) {
                cacheAd.setInterstitialAd(ad);
                if (callback != null) {
                    callback.onFetchSucc(cacheAd);
                }
            }

            @Override
            void onFail(int code, String message) {
                if (callback != null) {
                    callback.onFetchFail(code, message, adPosItem);
                }
            }
        });
    }

    /**
     * SDK 的结果切到主线程再处理
     */
    private abstract class MainThreadListener<T> implements StandInAdSdk.Listener<T> {

        abstract void onLoaded(T ad);

        abstract void onFail(int code, String message);

        @Override
        public void onAdLoaded(final T ad) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onLoaded(ad);
                }
            });
        }

        @Override
        public void onAdFailed(final int code, final String message) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onFail(code, message);
                }
            });
        }
    }
}
