package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import android.app.Activity;
import android.content.Context;

import com.lenovo.sdk.ads.LXAdSdk;
import com.lenovo.sdk.ads.LXInterstitialAd;
import com.lenovo.sdk.ads.LXRewardVideoAd;
import com.lenovo.sdk.ads.LXSplashAd;
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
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

/**
 * 联想广告平台的适配器：信息流、开屏、激励视频和插屏
 */
public class BKLENOVOAdImpl extends IBKAdHelper implements IBKAd {

    @Override
    public boolean init(Context context, String appId) {
        return LXAdSdk.init(context, appId);
    }

    @Override
    public void fetchNativeAd(Context context, final AdInfoBean.AdPosItem adPosItem, final INativeAdCallback callback) {
        LXAdSdk.loadNativeAd(context, adPosItem.getAdnCodeId(), new LXAdSdk.NativeAdListener() {
            @Override
            public void onAdLoaded(final List<LXNativeRenderData> ads) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (ads == null || ads.isEmpty()) {
                            callback.onFetchFail(-1, "lxad_no_ad_fill", adPosItem);
                            return;
                        }
                        callback.onFetchSucc(new LenovoNativeAd(ads.get(0), adPosItem));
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
        if (!(splashAd instanceof LenovoSplashCacheAd)) {
            fetchSplashAd(activity, adPosItem, callback);
            return;
        }
        final LenovoSplashCacheAd cacheAd = (LenovoSplashCacheAd) splashAd;
        LXAdSdk.loadSplashAd(activity, adPosItem.getAdnCodeId(), new LXAdSdk.SplashAdListener() {
            @Override
            public void onAdLoaded(final LXSplashAd ad) {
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

    @Override
    public void fetchRewardVideoAd(Activity activity, CachedVideoAd videoAd, AdInfoBean.AdPosItem adPosItem,
                           boolean showImmediate, IVideoAdCallback callback) {
        if (!(videoAd instanceof LenovoRewardVideoAd)) {
            fetchRewardVideoAd(activity, adPosItem, showImmediate, callback);
            return;
        }
        final LenovoRewardVideoAd cacheAd = (LenovoRewardVideoAd) videoAd;
        loadVideoAd(activity, adPosItem, showImmediate, callback, new VideoAdHolder() {
            @Override
            public CachedVideoAd hold(LXRewardVideoAd ad) {
                cacheAd.setVideoAd(ad);
                return cacheAd;
            }
        });
    }

    /**
     * 拉取视频：成功后回调 onLoad、onFetchSuccess，需要立即播放时接着播放
     */
    private void loadVideoAd(final Activity activity, final AdInfoBean.AdPosItem adPosItem, final boolean showImmediate,
                             final IVideoAdCallback callback, final VideoAdHolder holder) {
        LXAdSdk.loadRewardVideoAd(activity, adPosItem.getAdnCodeId(), new LXAdSdk.RewardVideoAdListener() {
            @Override
            public void onAdLoaded(final LXRewardVideoAd ad) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        CachedVideoAd cachedVideoAd = holder.hold(ad);
                        if (callback != null) {
                            callback.onLoad();
                            callback.onFetchSuccess(cachedVideoAd);
                        }
                        if (showImmediate) {
                            cachedVideoAd.show(activity, callback);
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
                            callback.onFailed(code, message, adPosItem);
                        }
                    }
                });
            }
        });
    }

    private interface VideoAdHolder {
        CachedVideoAd hold(LXRewardVideoAd ad);
    }

    @Override
    public void fetchInterstitialFullAd(Activity activity, final AdInfoBean.AdPosItem adPosItem, CachedNativeAd interstitialAd,
                                        final INativeAdCallback callback) {
        if (!(interstitialAd instanceof LenovoInterstitialAd)) {
            fetchInterstitialFullAd(activity, adPosItem, callback);
            return;
        }
        final LenovoInterstitialAd cacheAd = (LenovoInterstitialAd) interstitialAd;
        LXAdSdk.loadInterstitialAd(activity, adPosItem.getAdnCodeId(), new LXAdSdk.InterstitialAdListener() {
            @Override
            public void onAdLoaded(final LXInterstitialAd ad) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        cacheAd.setInterstitialAd(ad);
                        if (callback != null) {
                            callback.onFetchSucc(cacheAd);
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
                            callback.onFetchFail(code, message, adPosItem);
                        }
                    }
                });
            }
        });
    }
}
