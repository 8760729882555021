package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdSdk;
import com.baidu.mobads.sdk.api.BDNativeAd;
import com.baidu.mobads.sdk.api.BDRewardVideoAd;
import com.baidu.mobads.sdk.api.BDSplashAd;
import com.welvodor.breader.commonlib.advertisement.IBKAd;
import com.welvodor.breader.commonlib.advertisement.IBKAdHelper;
import com.welvodor.breader.commonlib.advertisement.callback.IFetchSplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

import java.util.List;

/**
 * 百度广告平台的适配器：信息流、开屏、激励视频和全屏视频
 */
public class BKBaiDuAdImpl extends IBKAdHelper implements IBKAd {

    @Override
    public boolean init(Context context, String appId) {
        return BDAdSdk.init(context, appId);
    }

    @Override
    public void fetchNativeAd(Context context, final AdInfoBean.AdPosItem adPosItem, final INativeAdCallback callback) {
        BDAdSdk.loadNativeAd(context, adPosItem.getAdnCodeId(), new BDAdSdk.NativeAdListener() {
            @Override
            public void onAdLoaded(final List<BDNativeAd> ads) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (ads == null || ads.isEmpty()) {
                            callback.onFetchFail(-1, "baiduad_no_ad_fill", adPosItem);
                            return;
                        }
                        callback.onFetchSucc(new BaiduNativeAd(ads.get(0), adPosItem));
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
        if (!(splashAd instanceof BKBaiduSplashAd)) {
            fetchSplashAd(activity, adPosItem, callback);
            return;
        }
        final BKBaiduSplashAd cacheAd = (BKBaiduSplashAd) splashAd;
        BDAdSdk.loadSplashAd(activity, adPosItem.getAdnCodeId(), new BDAdSdk.SplashAdListener() {
            @Override
            public void onAdLoaded(final BDSplashAd ad) {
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
        if (!(videoAd instanceof BaiduRewardVideoAd)) {
            fetchRewardVideoAd(activity, adPosItem, showImmediate, callback);
            return;
        }
        final BaiduRewardVideoAd cacheAd = (BaiduRewardVideoAd) videoAd;
        loadVideoAd(activity, adPosItem, showImmediate, callback, new VideoAdHolder() {
            @Override
            public CachedVideoAd hold(BDRewardVideoAd ad) {
                cacheAd.setVideoAd(ad);
                return cacheAd;
            }
        });
    }

    @Override
    public void fetchFullScreenVideoAd(Activity activity, CachedVideoAd videoAd, AdInfoBean.AdPosItem adPosItem,
                           boolean showImmediate, IVideoAdCallback callback) {
        if (!(videoAd instanceof BaiduFullScreenVideoAd)) {
            fetchFullScreenVideoAd(activity, adPosItem, showImmediate, callback);
            return;
        }
        final BaiduFullScreenVideoAd cacheAd = (BaiduFullScreenVideoAd) videoAd;
        loadVideoAd(activity, adPosItem, showImmediate, callback, new VideoAdHolder() {
            @Override
            public CachedVideoAd hold(BDRewardVideoAd ad) {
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
        BDAdSdk.loadRewardVideoAd(activity, adPosItem.getAdnCodeId(), new BDAdSdk.RewardVideoAdListener() {
            @Override
            public void onAdLoaded(final BDRewardVideoAd ad) {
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
        CachedVideoAd hold(BDRewardVideoAd ad);
    }
}
