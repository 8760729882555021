package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melrevia.common.a_2;
import com.welvodor.breader.commonlib.a.c0.d_2;
import com.welvodor.breader.commonlib.a.c0.e_2;
import com.welvodor.breader.commonlib.a.c0.f;
import com.welvodor.breader.commonlib.a.c0.g;
import com.welvodor.breader.commonlib.a.c0.i;
import com.welvodor.breader.commonlib.a.c0.k;
import com.welvodor.breader.commonlib.a.c0.l;
import com.welvodor.breader.commonlib.a.c0.n;
import com.welvodor.breader.commonlib.a.q;
import com.welvodor.breader.commonlib.a.r;
import com.welvodor.breader.commonlib.a.s;
import com.welvodor.breader.commonlib.a.u;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.h.c_2;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

@Keep
public class BKAdImpl extends s implements r {

    /**
     * This is set by init, and every fetch passes it to the SDK, so init has to run before any
     * fetch.
     */
    private String mAppId;

    @Override
    public boolean init(Context context, String appId) {
        mAppId = appId;
        initGdtAD(context, appId);
        return true;
    }

    @Override
    public void fetchNativeAd(Context context, AdConfigModel.AdPosItem adPosItem, g callback) {
        NativeUnifiedAD adManager = new NativeUnifiedAD(context, mAppId, adPosItem.adCodeId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                if (adList != null && !adList.isEmpty()) {
                    for (NativeUnifiedADData adData : adList) {
                        // Null entries are skipped. With a null callback every entry is skipped
                        // and nothing is reported.
                        if (adData == null || callback == null) {
                            continue;
                        }
                        // On the main thread the callback is called directly; otherwise it is
                        // posted through mHandler. Each non-null item in the list gets its own
                        // onFetchSucc, so three loaded ads give three calls.
                        if (mainThread()) {
                            callback.onFetchSucc(new GDTNativeAd(adData, adPosItem));
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchSucc(new GDTNativeAd(adData, adPosItem));
                                }
                            });
                        }
                    }
                } else {
                    // An empty or null list is reported as a fetch failure with code -1 through
                    // the same direct-or-posted path.
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchFail(-1, "adList == null ", adPosItem);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(-1, "adList == null ", adPosItem);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onNoAD(final AdError adError) {
                if (callback != null) {
                    if (mainThread()) {
                        callback.onFetchFail(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchFail(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
                            }
                        });
                    }
                }
            }
        });
        adManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        // A count of zero or less is raised to one, so adCount 0 requests 1 ad and adCount 3
        // requests 3.
        adManager.loadData(Math.max(1, adPosItem.adCount));
    }

    @Override
    public void attachNativeTemplateAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final ViewGroup adContainer, final i callback) {

        // In the GDT ADSize convention, -1 and -2 mean full width and automatic height, so the
        // container decides the width.
        NativeExpressAD mAdManager = new NativeExpressAD(activity, new ADSize(-1, -2), mAppId, adPosItem.adCodeId, new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list == null || list.isEmpty()) {
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                    return;
                }
                // Only the first view is used even if more arrive. The container is cleared first
                // so that exactly one ad view sits in it.
                final NativeExpressADView ad = list.get(0);
                adContainer.removeAllViews();
                adContainer.addView(ad);

                // render is called after the view is attached. A render failure is reported as
                // onAdFailed, and a render success is not reported separately.
                ad.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }
        });
        mAdManager.setVideoOption(
                new VideoOption.Builder().setAutoPlayPolicy(1)
                        .setAutoPlayMuted(true)
                        .build());

        // Only one template ad is requested, matching the single view placed in the container.
        mAdManager.loadAD(1);
    }

    /**
     * A null item is ignored. The category "splash" is set before the click is logged, while the
     * exposure helper below does not set it.
     */
    public void splashClickStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        BKEventUtils.setupAdCategory(adPosItem, "splash");
        com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_SPLASH_CLICK", adPosItem);
        AdClickEvent.trackSplashEvent(adPosItem);
    }

    public void splashExposureStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }

        com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_SPLASH_EXPOSURE", adPosItem);
        AdExposureEvent.trackSplashEvent(adPosItem);

    }

    @Override
    public void attachSplashView(Activity activity, final AdConfigModel.AdPosItem adPosItem, ViewGroup skipContainer,
            ViewGroup adContainer, String codeId, final l listener) {

        // The last argument is the fetch timeout of 5000 ms. The ad is created and fetched in one
        // step, and the skip container is handed to fetchAndShowIn.
        new SplashAD(activity, adContainer, mAppId, adPosItem.adCodeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    // The error code and message are joined with no separator, so code 4001 and
                    // message "x" give "4001x".
                    listener.onAdFail(adError.getErrorCode() + adError.getErrorMsg(), adPosItem);
                }
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long l) {
                if (listener != null) {
                    listener.onAdSecondTick(l);
                }
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onADLoaded(long l) {
            }
        }, 5000).fetchAndShowIn(skipContainer);
    }


    /**
     * Every call to the four-argument attachSplashView overwrites this field, and its listener
     * reads the field only when an event fires. Callbacks from an earlier splash therefore receive
     * whichever SplashAD was created last.
     */
    SplashAD splashAD = null;

    @Override
    public void attachSplashView(Activity activity, final AdConfigModel.AdPosItem adPosItem, ViewGroup skipContainer,
            String codeId, final k listener) {


        StringBuilder bulder = new StringBuilder();
        bulder.append("开屏：");
        bulder.append("代码位：");
        bulder.append(adPosItem.adCodeId);
        // 创建开屏广告
        splashAD = new SplashAD(activity, adPosItem.adCodeId, new SplashADZoomOutListener() {

            @Override
            public void onADDismissed() {

                if (listener != null) {
                    listener.onGdtAdDismissed(splashAD);
                }
                String message = "开屏 onADDismissed ：代码位：" + adPosItem.adCodeId;
            }

            @Override
            public void onNoAD(AdError error) {

                if (listener != null) {
                    listener.onAdFail(error.getErrorCode() + error.getErrorMsg(), adPosItem);
                }
                String message = "开屏 onNoAD ：代码位：" + adPosItem.adCodeId;
            }

            @Override
            public void onADPresent() {
                String message = "开屏 onADPresent ：代码位：" + adPosItem.adCodeId;
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onAdClick();
                }
                String message = "开屏 onADClicked ：代码位：" + adPosItem.adCodeId;
            }

            @Override
            public void onADTick(long l) {
                String message = "开屏 onADTick ：代码位：" + adPosItem.adCodeId;

            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onAdShow();
                }
                String message = "开屏 onADExposure ：代码位：" + adPosItem.adCodeId;
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                String message = "开屏 onADLoaded ：代码位：" + adPosItem.adCodeId;
            }

            @Override
            public void onZoomOut() {
                if (listener != null) {
                    listener.onGdtSplashAdZoomOut(splashAD);
                }

                String message = "开屏 onZoomOut：代码位：" + adPosItem.adCodeId;
            }

            @Override
            public boolean isSupportZoomOut() {
                String message = "开屏 isSupportZoomOut：代码位：" + adPosItem.adCodeId;
                // Returning false declines zoom-out for this splash.
                return false;
            }

            @Override
            public void onZoomOutPlayFinish() {
                String message = "开屏 onZoomOutPlayFinish：代码位：" + adPosItem.adCodeId;
            }
        }, 5000);

        splashAD.fetchAndShowIn(skipContainer);
    }

    /**
     * This holds a SplashAD together with a lifecycle callback that can be replaced after
     * construction. getSplashAD returns null until build has run.
     */
    public class SplashADExt {
        private SplashAD splashAD;
        private com.welvodor.breader.commonlib.advertisement.splash.f mSplashAdLifeCircleCallback;

        public SplashADExt(com.welvodor.breader.commonlib.advertisement.splash.f splashAdLifeCircleCallback) {
            mSplashAdLifeCircleCallback = splashAdLifeCircleCallback;
        }

        /**
         * @param activity         {@link Activity}
         * @param appId            广告平台的应用id
         * @param adPositionId     广告代码位id
         * @param adListener       广告触发回调
         * @param fetchDelay       超时时间
         */
        public void build(Activity activity, String appId, String adPositionId, SplashADListener adListener, int fetchDelay) {
            splashAD = new SplashAD(activity, appId, adPositionId, adListener, fetchDelay);
        }

        public SplashAD getSplashAD() {
            return splashAD;
        }

        public com.welvodor.breader.commonlib.advertisement.splash.f getSplashAdLifeCircleCallback() {
            return mSplashAdLifeCircleCallback;
        }

        public void setSplashAdLifeCircleCallback(com.welvodor.breader.commonlib.advertisement.splash.f splashAdLifeCircleCallback) {
            this.mSplashAdLifeCircleCallback = splashAdLifeCircleCallback;
        }
    }

    @Override
    public Fragment getFragment(long delay, u transation) {
        return q.$default$getFragment(this, delay, transation);
    }

    @Override
    public void attachSplashView(FragmentActivity activity, AdConfigModel.AdPosItem adPosItem, int reentrantLockId, String codeId, k listener) {
        q.$default$attachSplashView(this, activity, adPosItem, reentrantLockId, codeId, listener);
    }

    /**
     * Any Throwable from SDK initialisation is caught, so init still returns true. The failure is
     * sent as event GDT_INIT_EXCEPTION with the exception message, which may be null.
     */
    private void initGdtAD(Context context, final String appId) {
        try {
            GDTADManager.getInstance().initWith(context, appId);
        } catch (Throwable e1) {
            e1.printStackTrace();
            c_2.onEvent(a_2.globalContext, "GDT_INIT_EXCEPTION", "errorMsg", e1.getMessage());
        }
    }

    @Override
    public void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem adPosItem, e_2 callback) {
        // The context must be an Activity and the callback must be an f, because both are cast
        // without a check and any other type throws ClassCastException.
        new FetchInterstitialAdTask((Activity) context, adPosItem, callback).fetchUnifiedInterstitialAD();
    }

    /**
     * GDT插屏广告抓取异步执行任务
     */
    private class FetchInterstitialAdTask {
        private Activity mActivity;
        private AdConfigModel.AdPosItem mAdPosItem;
        private f mCallback;

        UnifiedInterstitialAD mUnifiedInterstitialAD;

        public FetchInterstitialAdTask(Activity activity, AdConfigModel.AdPosItem adPosItem, e_2 callback) {
            mActivity = activity;
            mAdPosItem = adPosItem;
            mCallback = (f) callback;
        }

        public void fetchUnifiedInterstitialAD() {
            // The listener refers to the mUnifiedInterstitialAD field. The assignment finishes
            // before loadAD runs below, so onADReceive sees the constructed instance.
            mUnifiedInterstitialAD = new UnifiedInterstitialAD(mActivity, mAdPosItem.adCodeId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (mCallback != null) {
                        mCallback.onFetchSuccess(new GDTInterstitialAd(mUnifiedInterstitialAD, mAdPosItem));
                    }
                }

                @Override
                public void onVideoCached() {}

                @Override
                public void onNoAD(AdError adError) {
                    if (mCallback != null) {
                        mCallback.onFetchFail(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }

                @Override
                public void onADOpened() {}

                @Override
                public void onADExposure() {
                    if (mCallback != null) {
                        mCallback.onExpressAdExposure(mAdPosItem);
                    }
                }

                @Override
                public void onADClicked() {
                    if (mCallback != null) {
                        mCallback.onExpressAdClick(mAdPosItem);
                    }
                }

                @Override
                public void onADLeftApplication() {}

                @Override
                public void onADClosed() {
                    if (mCallback != null) {
                        mCallback.onExpressAdClose(mAdPosItem);
                    }
                }

                @Override
                public void onRenderSuccess() {}

                @Override
                public void onRenderFail() {
                    if (mCallback != null) {
                        mCallback.onFetchFail(-1, "onRenderFail");
                    }
                }
            });
            mUnifiedInterstitialAD.loadAD();
        }
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, n callback) {
        new FetchRewardVideoTask(activity, adPosItem, callback).fetch();
    }

    @Override
    public void fetchDrawFeedAd(Activity activity, AdConfigModel.AdPosItem adPosItem, d_2 feedAdCallback) {
        // Draw feed ads are not offered here, so a non-null callback always gets a failure with
        // code -1.
        if (feedAdCallback != null) {
            feedAdCallback.onFetchFail(-1, "gdt暂不支持drawFeedAd");
        }
    }

    @Override
    public void onAppExit() {
    }

    /**
     * This is the reward video load task. The reward callback has an empty body, so no reward
     * event reaches the caller through this listener.
     */
    private class FetchRewardVideoTask {
        RewardVideoAD mRewardVideoAD;
        AdConfigModel.AdPosItem adPosItem;
        n callback;
        Activity activity;

        FetchRewardVideoTask(Activity activity, AdConfigModel.AdPosItem adPosItem, n callback) {
            this.adPosItem = adPosItem;
            this.callback = callback;
            this.activity = activity;
        }

        void fetch() {
            // When no Activity is passed, the top entry of the external stack is used, and it must
            // be an Activity.
            if (activity == null) {
                // 未传入页面时取栈顶的 Activity
                activity = (Activity) com.welvodor.breader.commonlib.external.a_2.getStack().peek();
            }
            mRewardVideoAD = new RewardVideoAD(activity, mAppId, adPosItem.adCodeId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    if (callback != null) {
                        callback.onLoad();
                    }
                }

                @Override
                public void onVideoCached() {
                    if (callback != null) {
                        callback.onCached();
                    }
                }

                @Override
                public void onADShow() {
                }

                @Override
                public void onADExpose() {
                    if (callback != null) {
                        callback.onShow();
                    }
                    videoExposureStatistics(adPosItem);
                }

                @Override
                public void onReward(Map<String, Object> map) {

                }

                @Override
                public void onADClick() {
                    if (callback != null) {
                        callback.onClick();
                    }
                    videoClickStatistics(adPosItem);

                }

                @Override
                public void onVideoComplete() {
                    if (callback != null) {
                        callback.onPlayCompletion();
                    }
                }

                @Override
                public void onADClose() {
                    if (callback != null) {
                        callback.onClose();
                    }
                }

                @Override
                public void onError(AdError adError) {
                    // An error event that arrives with a null AdError is dropped rather than
                    // reported.
                    if (callback != null && adError != null) {
                        callback.onFailed(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
                    }
                }

            });
            if (callback != null) {
                // onCreate hands the wrapper to the caller before loadAD starts, so the caller
                // already holds it when onLoad or onError arrives.
                callback.onCreate(new GDTRewardVideoAd(mRewardVideoAD, adPosItem));
            }
            mRewardVideoAD.loadAD();
        }
    }


    /**
     * Every non-null item gets InteractionType "unknown". Only adPosLocal 23, 24, 5 and 26 also
     * log a click event, each under its own name, and other positions log none.
     */
    private void videoClickStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        adPosItem.putStatParam("InteractionType", "unknown");
        if (adPosItem.adPosLocal == 23) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_CLICK", adPosItem);
        }

        if (adPosItem.adPosLocal == 24) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }

        if (adPosItem.adPosLocal == 5) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_BOOK_VIEW_VIDEO_CLICK", adPosItem);
        }

        if (adPosItem.adPosLocal == 26) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_NEW_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }

    }

    /**
     * The rules match videoClickStatistics, with exposure event names: InteractionType is always
     * set, and only the four listed positions log an event.
     */
    private void videoExposureStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }

        adPosItem.putStatParam("InteractionType", "unknown");
        if (adPosItem.adPosLocal == 23) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_EXPOSURE", adPosItem);
        }

        if (adPosItem.adPosLocal == 24) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);
        }

        if (adPosItem.adPosLocal == 5) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_BOOK_VIEW_VIDEO_EXPOSURE", adPosItem);
        }

        if (adPosItem.adPosLocal == 26) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_NEW_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);
        }
    }

    @Override
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem posItem, ViewGroup bannerContainer,
            com.welvodor.breader.commonlib.a.c0.c_2 callback) {

    }

    @Override
    public void fetchFullScreenVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, n callback) {
        q.$default$fetchFullScreenVideoAd(this, activity, adPosItem, callback);
    }

    @Override
    public void fetchSplashNativeAd(Activity ownerActivity, AdConfigModel.AdPosItem adPosItem, com.welvodor.breader.commonlib.advertisement.splash.i callback) {
        // The lifecycle callback starts as null, and each listener method reads it through the
        // getter when the event fires. A callback set later with setSplashAdLifeCircleCallback
        // still gets close, click and exposure events; until then those events are dropped.
        SplashADExt splashADExt = new SplashADExt(null);
        // The SplashAD is only built here, not fetched, and onFetchAdSuccess below runs straight
        // away, before any ad has loaded. Loading and showing are left to the holder of the
        // returned GdtSplashCacheAd.
        splashADExt.build(ownerActivity, mAppId, adPosItem.adCodeId, new SplashADListener() {
            @Override
            public void onADPresent() {

            }

            @Override
            public void onADDismissed() {
                if (splashADExt.getSplashAdLifeCircleCallback() != null) {
                    splashADExt.getSplashAdLifeCircleCallback().onAdClose();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Unlike the lifecycle calls, this callback is not null-checked, so
                // fetchSplashNativeAd requires a non-null callback.
                callback.onFetchAdFail();
            }

            @Override
            public void onADClicked() {
                if (splashADExt.getSplashAdLifeCircleCallback() != null) {
                    splashADExt.getSplashAdLifeCircleCallback().onAdClick();
                }
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                if (splashADExt.getSplashAdLifeCircleCallback() != null) {
                    splashADExt.getSplashAdLifeCircleCallback().onAdShow();
                }
            }

            @Override
            public void onADLoaded(long l) {

            }
        }, 5000);
        callback.onFetchAdSuccess(new GdtSplashCacheAd(splashADExt, adPosItem));
    }
}
