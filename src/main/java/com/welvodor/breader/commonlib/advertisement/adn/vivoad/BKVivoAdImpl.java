package com.welvodor.breader.commonlib.advertisement.adn.vivoad;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.VivoAdSdk;
import com.vivo.mobilead.unified.VivoInterstitialAd;
import com.vivo.mobilead.unified.VivoNativeAdData;
import com.vivo.mobilead.unified.VivoRewardVideoAd;
import com.vivo.mobilead.unified.VivoSplashAd;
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
 * vivo广告平台的适配器：信息流、开屏、激励视频（全屏视频同样以激励视频播放）和插屏
 */
public class BKVivoAdImpl extends IBKAdHelper implements IBKAd {

    @Override
    public boolean init(Context context, String appId) {
        return VivoAdSdk.init(context, appId);
    }

    @Override
    public void fetchNativeAd(Context context, final AdInfoBean.AdPosItem adPosItem, final INativeAdCallback callback) {
        VivoAdSdk.loadNativeAd(context, adPosItem.getAdnCodeId(), new VivoAdSdk.NativeAdListener() {
            @Override
            public void onAdLoaded(final List<VivoNativeAdData> ads) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (ads == null || ads.isEmpty()) {
                            callback.onFetchFail(-1, "vivoad_no_ad_fill", adPosItem);
                            return;
                        }
                        callback.onFetchSucc(new VivoNativeAd(ads.get(0), adPosItem));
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
        if (!(splashAd instanceof VivoSplashCacheAd)) {
            fetchSplashAd(activity, adPosItem, callback);
            return;
        }
        final VivoSplashCacheAd cacheAd = (VivoSplashCacheAd) splashAd;
        VivoAdSdk.loadSplashAd(activity, adPosItem.getAdnCodeId(), new VivoAdSdk.SplashAdListener() {
            @Override
            public void onAdLoaded(final VivoSplashAd ad) {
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
        if (!(videoAd instanceof VIVORewardVideoAd)) {
            fetchRewardVideoAd(activity, adPosItem, showImmediate, callback);
            return;
        }
        final VIVORewardVideoAd cacheAd = (VIVORewardVideoAd) videoAd;
        loadVideoAd(activity, adPosItem, showImmediate, callback, new VideoAdHolder() {
            @Override
            public CachedVideoAd hold(VivoRewardVideoAd ad) {
                cacheAd.setVideoAd(ad);
                return cacheAd;
            }
        });
    }

    @Override
    public void fetchFullScreenVideoAd(Activity activity, CachedVideoAd videoAd, AdInfoBean.AdPosItem adPosItem,
                           boolean showImmediate, IVideoAdCallback callback) {
        if (!(videoAd instanceof VIVORewardVideoAd)) {
            fetchFullScreenVideoAd(activity, adPosItem, showImmediate, callback);
            return;
        }
        final VIVORewardVideoAd cacheAd = (VIVORewardVideoAd) videoAd;
        loadVideoAd(activity, adPosItem, showImmediate, callback, new VideoAdHolder() {
            @Override
            public CachedVideoAd hold(VivoRewardVideoAd ad) {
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
        VivoAdSdk.loadRewardVideoAd(activity, adPosItem.getAdnCodeId(), new VivoAdSdk.RewardVideoAdListener() {
            @Override
            public void onAdLoaded(final VivoRewardVideoAd ad) {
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
        CachedVideoAd hold(VivoRewardVideoAd ad);
    }

    @Override
    public void fetchInterstitialFullAd(Activity activity, final AdInfoBean.AdPosItem adPosItem, CachedNativeAd interstitialAd,
                                        final INativeAdCallback callback) {
        if (!(interstitialAd instanceof VIVOInterstitialAd)) {
            fetchInterstitialFullAd(activity, adPosItem, callback);
            return;
        }
        final VIVOInterstitialAd cacheAd = (VIVOInterstitialAd) interstitialAd;
        VivoAdSdk.loadInterstitialAd(activity, adPosItem.getAdnCodeId(), new VivoAdSdk.InterstitialAdListener() {
            @Override
            public void onAdLoaded(final VivoInterstitialAd ad) {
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
