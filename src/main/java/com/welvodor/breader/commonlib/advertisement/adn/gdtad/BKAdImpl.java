/*
 * Adapts the com.qq.e ad SDK to the app's IBKAd interface. Each fetch request (native, express
 * template, splash, interstitial or reward video) becomes an SDK loader object whose listener
 * passes load, exposure, click and close events on to the app's callback types. init must run
 * first, because it stores the app id in mAppId, which the loaders that take an app id read later.
 * Loaded SDK objects reach the caller inside wrappers such as GDTNativeAd, GDTRewardVideoAd,
 * GDTSplashCacheAd and GDTInterstitialAd. Reward video and splash clicks and exposures are also
 * counted through AdWrapper statistics.
 */
package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.IBKAd;
import com.welvodor.breader.commonlib.advertisement.IBKAdHelper;
import com.welvodor.breader.commonlib.advertisement.callback.IBannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IExpressNativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IExpressNativeAdSimpleCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IFetchSplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeTemplateAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdExteralCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdLifeCircleCallback;
import com.welvodor.breader.commonlib.advertisement.splash.SplashFetchAdCallback;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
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
public class BKAdImpl extends IBKAdHelper implements IBKAd {

    /**
     * Set only by init and null before it runs; read by the native, express,
     * splash-with-container, reward video and splash-native loaders when they are built.
     */
    private String mAppId;

    @Override
    public boolean init(Context context, String appId) {
        mAppId = appId;
        initGdtAD(context, appId);
        // Always returns true, even when SDK initialisation threw, because initGdtAD catches every
        // Throwable.
        return true;
    }

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, INativeAdCallback callback) {
        // Each non-null NativeUnifiedADData in the loaded list becomes its own GDTNativeAd and its
        // own onFetchSucc call. A load that returns 3 ads therefore produces 3 success callbacks,
        // not one.
        NativeUnifiedAD adManager = new NativeUnifiedAD(context, mAppId, adPosItem.getAdnCodeId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                if (adList != null && !adList.isEmpty()) {
                    for (NativeUnifiedADData adData : adList) {
                        // Null entries are skipped one by one. A list that holds only nulls
                        // produces neither a success nor a failure callback.
                        if (adData == null || callback == null) {
                            continue;
                        }
                        // Callbacks are delivered on the main thread. If mainThread() is already
                        // true, the callback is called directly; otherwise it is wrapped in a
                        // Runnable and posted to mHandler, and each ad gets its own post.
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
                    // A null or empty list counts as a failure with code -1, using the same
                    // main-thread hop as success.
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
                // The SDK error code and message are passed through unchanged, and the position
                // item is added so the caller knows which slot failed.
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
        // Selects the SDK's NOConfirm download confirmation policy for ads loaded by this manager.
        adManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        // Clamps the request to at least one ad. For example, getAdCount() of 0 or -2 loads 1, and
        // 3 loads 3.
        adManager.loadData(Math.max(1, adPosItem.getAdCount()));
    }

    /**
     * Loads a single express template ad and places its view straight into adContainer. No ad
     * object is returned; the caller only learns of failure, show, click and close.
     */
    public void attachNativeTemplateAd(final Activity activity, final AdInfoBean.AdPosItem adPosItem, final ViewGroup adContainer, final INativeTemplateAdCallback callback) {

        NativeExpressAD mAdManager = new NativeExpressAD(activity, new ADSize(-1, -2), mAppId, adPosItem.getAdnCodeId(), new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list == null || list.isEmpty()) {
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                    return;
                }
                // Only the first view is used, which matches the loadAD(1) request below.
                final NativeExpressADView ad = list.get(0);
                // Clears the container first, so repeated calls replace the previous ad instead of
                // stacking views.
                adContainer.removeAllViews();
                adContainer.addView(ad);

                // Rendering starts after the view is attached. If onRenderFail then reports
                // failure, the view stays in the container.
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

            // No fill, an empty list and render failure all call the same onAdFailed, so the
            // caller cannot tell them apart.
            @Override
            public void onNoAD(AdError adError) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }
        });
        // Video creatives use SDK autoplay policy value 1 and start muted.
        mAdManager.setVideoOption(
                new VideoOption.Builder().setAutoPlayPolicy(1)
                        .setAutoPlayMuted(true)
                        .build());

        mAdManager.loadAD(1);
    }

    /**
     * Ignores a null item. Otherwise it tags the item with the "splash" category before sending
     * the AD_SPLASH_CLICK statistic and the splash click tracking event.
     */
    public void splashClickStatistics(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        BKEventUtils.setupAdCategory(adPosItem, "splash");
        AdWrapper.adStatistics("AD_SPLASH_CLICK", adPosItem);
        AdClickEvent.trackSplashEvent(adPosItem);
    }

    /**
     * Works like the click variant but sets no category; a null item is ignored.
     */
    public void splashExposureStatistics(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }

        AdWrapper.adStatistics("AD_SPLASH_EXPOSURE", adPosItem);
        AdExposureEvent.trackSplashEvent(adPosItem);

    }

    /**
     * This overload gives the SDK the ad container and shows through
     * fetchAndShowIn(skipContainer). Clicks are not forwarded here, only close, failure, tick and
     * exposure. The 5000 passed at the end is the fetchDelay timeout described in
     * SplashADExt.build.
     */
    public void attachSplashView(Activity activity, final AdInfoBean.AdPosItem adPosItem, ViewGroup skipContainer,
            ViewGroup adContainer, String codeId, final ISplashAdExteralCallback listener) {

        new SplashAD(activity, adContainer, mAppId, adPosItem.getAdnCodeId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    // Code and message are joined with no separator, so code 12 with message
                    // "timeout" arrives as "12timeout".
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
                // Each SDK tick value is forwarded unchanged, so the caller can drive its own
                // countdown display.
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
     * Holds the splash created by the overriding attachSplashView; each call replaces the previous
     * instance.
     */
    SplashAD splashAD = null;

    @Override
    public void attachSplashView(Activity activity, final AdInfoBean.AdPosItem adPosItem, ViewGroup skipContainer,
            final ISplashAdCallback listener) {


        StringBuilder bulder = new StringBuilder();
        bulder.append("开屏：");
        bulder.append("代码位：");
        bulder.append(adPosItem.getAdnCodeId());
        // 创建开屏广告
        splashAD = new SplashAD(activity, adPosItem.getAdnCodeId(), new SplashADZoomOutListener() {

            // A dismiss reports onAdClose.
            @Override
            public void onADDismissed() {

                if (listener != null) {
                    listener.onAdClose();
                }
                String message = "开屏 onADDismissed ：代码位：" + adPosItem.getAdnCodeId();
            }

            @Override
            public void onNoAD(AdError error) {

                if (listener != null) {
                    // The failure text follows the same code-plus-message joining as the other
                    // splash overload.
                    listener.onAdFail(error.getErrorCode() + error.getErrorMsg(), adPosItem);
                }
                String message = "开屏 onNoAD ：代码位：" + adPosItem.getAdnCodeId();
            }

            @Override
            public void onADPresent() {
                String message = "开屏 onADPresent ：代码位：" + adPosItem.getAdnCodeId();
            }

            // Unlike the container overload, this listener forwards clicks.
            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onAdClick();
                }
                String message = "开屏 onADClicked ：代码位：" + adPosItem.getAdnCodeId();
            }

            @Override
            public void onADTick(long l) {
                String message = "开屏 onADTick ：代码位：" + adPosItem.getAdnCodeId();

            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onAdShow();
                }
                String message = "开屏 onADExposure ：代码位：" + adPosItem.getAdnCodeId();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                String message = "开屏 onADLoaded ：代码位：" + adPosItem.getAdnCodeId();
            }

            // Zoom-out is also reported as onAdClose, so a listener may see a close from either
            // this path or onADDismissed.
            @Override
            public void onZoomOut() {
                if (listener != null) {
                    listener.onAdClose();
                }

                String message = "开屏 onZoomOut：代码位：" + adPosItem.getAdnCodeId();
            }

            // Returning false tells the SDK this splash does not support zoom-out.
            @Override
            public boolean isSupportZoomOut() {
                String message = "开屏 isSupportZoomOut：代码位：" + adPosItem.getAdnCodeId();
                return false;
            }

            @Override
            public void onZoomOutPlayFinish() {
                String message = "开屏 onZoomOutPlayFinish：代码位：" + adPosItem.getAdnCodeId();
            }
        }, 5000);

        // Loads and shows in one step; every later event arrives through the listener above.
        splashAD.fetchAndShowIn(skipContainer);
    }

    /**
     * Pairs a SplashAD with a lifecycle callback that can be set after construction.
     * fetchSplashNativeAd creates it with null, and its listener reads the callback anew at each
     * event. Events that arrive before setSplashAdLifeCircleCallback is called are therefore
     * dropped.
     */
    public class SplashADExt {
        private SplashAD splashAD;
        private SplashAdLifeCircleCallback mSplashAdLifeCircleCallback;

        public SplashADExt(SplashAdLifeCircleCallback splashAdLifeCircleCallback) {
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
            // getSplashAD returns null until this has run.
            splashAD = new SplashAD(activity, appId, adPositionId, adListener, fetchDelay);
        }

        public SplashAD getSplashAD() {
            return splashAD;
        }

        public SplashAdLifeCircleCallback getSplashAdLifeCircleCallback() {
            return mSplashAdLifeCircleCallback;
        }

        public void setSplashAdLifeCircleCallback(SplashAdLifeCircleCallback splashAdLifeCircleCallback) {
            this.mSplashAdLifeCircleCallback = splashAdLifeCircleCallback;
        }
    }

    /**
     * Any Throwable from SDK setup is printed and reported as a GDT_INIT_EXCEPTION event with its
     * message, using ApplicationData.globalContext rather than the passed context; nothing
     * propagates to init.
     */
    private void initGdtAD(Context context, final String appId) {
        try {
            GDTADManager.getInstance().initWith(context, appId);
        } catch (Throwable e1) {
            e1.printStackTrace();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "GDT_INIT_EXCEPTION", "errorMsg", e1.getMessage());
        }
    }

    /**
     * Although declared as an express fetch, this loads a UnifiedInterstitialAD through a new
     * FetchInterstitialAdTask for each call.
     */
    @Override
    public void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, IExpressNativeAdCallback callback) {
        // The context must be an Activity and the callback must be an IExpressNativeAdSimpleCallback, because both are cast
        // without a check and any other type throws ClassCastException.
        new FetchInterstitialAdTask((Activity) context, adPosItem, callback).fetchUnifiedInterstitialAD();
    }

    /**
     * GDT插屏广告抓取异步执行任务
     */
    private class FetchInterstitialAdTask {
        private Activity mActivity;
        private AdInfoBean.AdPosItem mAdPosItem;
        private IExpressNativeAdSimpleCallback mCallback;

        /**
         * Assigned before loadAD runs, so onADReceive can wrap this same SDK object.
         */
        UnifiedInterstitialAD mUnifiedInterstitialAD;

        public FetchInterstitialAdTask(Activity activity, AdInfoBean.AdPosItem adPosItem, IExpressNativeAdCallback callback) {
            mActivity = activity;
            mAdPosItem = adPosItem;
            mCallback = (IExpressNativeAdSimpleCallback) callback;
        }

        public void fetchUnifiedInterstitialAD() {
            // This constructor takes no app id, unlike the native and reward video loaders.
            mUnifiedInterstitialAD = new UnifiedInterstitialAD(mActivity, mAdPosItem.getAdnCodeId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (mCallback != null) {
                        // Success hands the caller a GDTInterstitialAd around the loaded SDK
                        // object. Exposure, click and close then come back through the same
                        // callback with the position item.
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

                // A render failure reaches the caller as a fetch failure with code -1 and the text
                // "onRenderFail".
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
    public void fetchRewardVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean showImmediate,
                                   IVideoAdCallback callback) {
        // With no cached wrapper, a new GDTRewardVideoAd is created for this position.
        fetchRewardVideoAd(activity, new GDTRewardVideoAd(adPosItem), adPosItem, showImmediate, callback);
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, CachedVideoAd videoAd, AdInfoBean.AdPosItem adPosItem,
                                   boolean showImmediate, IVideoAdCallback callback) {
        // The passed wrapper is reused only if it is a GDTRewardVideoAd; any other CachedVideoAd
        // is replaced by a fresh one for this position.
        GDTRewardVideoAd gdtVideoAd = videoAd instanceof GDTRewardVideoAd ? (GDTRewardVideoAd) videoAd
                : new GDTRewardVideoAd(adPosItem);
        new FetchRewardVideoTask(activity, adPosItem, gdtVideoAd, showImmediate, callback).fetch();
    }

    @Override
    public void fetchDrawFeedAd(Context context, AdInfoBean.AdPosItem adPosItem, INativeAdCallback feedAdCallback) {
        if (feedAdCallback != null) {
            // Draw feed ads are not supported here: the callback fails at once with -1 on the
            // calling thread.
            feedAdCallback.onFetchFail(-1, "gdt暂不支持drawFeedAd", adPosItem);
        }
    }

    /**
     * No SDK teardown is done on exit.
     */
    @Override
    public void onAppExit() {
    }

    /**
     * This is the reward video load task. The reward callback has an empty body, so no reward
     * event reaches the caller through this listener. Load events go to the fetch callback; play
     * events go to the callback the video was shown with (GDTRewardVideoAd.show).
     */
    private class FetchRewardVideoTask {
        RewardVideoAD mRewardVideoAD;
        AdInfoBean.AdPosItem adPosItem;
        IVideoAdCallback callback;
        Activity activity;
        GDTRewardVideoAd videoAd;
        boolean showImmediate;

        FetchRewardVideoTask(Activity activity, AdInfoBean.AdPosItem adPosItem, GDTRewardVideoAd videoAd,
                             boolean showImmediate, IVideoAdCallback callback) {
            this.adPosItem = adPosItem;
            this.callback = callback;
            this.activity = activity;
            this.videoAd = videoAd;
            this.showImmediate = showImmediate;
        }

        void fetch() {
            if (activity == null) {
                // 未传入页面时取栈顶的 Activity
                activity = (Activity) BKActivityManager.getStack().peek();
            }
            // Both app id and code id come from this instance and the position item; activity may
            // already have been replaced by the stack top above.
            mRewardVideoAD = new RewardVideoAD(activity, mAppId, adPosItem.getAdnCodeId(), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    if (callback != null) {
                        callback.onLoad();
                    }
                }

                @Override
                public void onVideoCached() {
                    // Success is reported only after the video is cached, not on onADLoad, so the
                    // wrapper is playable when the caller receives it. With showImmediate, the
                    // fetch callback is also used as the play callback.
                    if (callback != null) {
                        callback.onFetchSuccess(videoAd);
                    }
                    if (showImmediate) {
                        videoAd.show(activity, callback);
                    }
                }

                @Override
                public void onADShow() {
                }

                @Override
                public void onADExpose() {
                    // The play callback is read at event time, so events follow whichever callback
                    // the latest show registered. Before any show it is null and the event is
                    // dropped, but the statistics below are still reported.
                    IVideoAdCallback callback = videoAd.getPlayCallback();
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
                    IVideoAdCallback callback = videoAd.getPlayCallback();
                    if (callback != null) {
                        callback.onClick();
                    }
                    videoClickStatistics(adPosItem);

                }

                @Override
                public void onVideoComplete() {
                    IVideoAdCallback callback = videoAd.getPlayCallback();
                    if (callback != null) {
                        callback.onPlayCompletion();
                    }
                }

                @Override
                public void onADClose() {
                    IVideoAdCallback callback = videoAd.getPlayCallback();
                    if (callback != null) {
                        callback.onClose();
                    }
                }

                @Override
                public void onError(AdError adError) {
                    IVideoAdCallback playCallback = videoAd.getPlayCallback();
                    // Errors go to the play callback once a show has registered one, and to the
                    // fetch callback before that; a null adError is ignored.
                    IVideoAdCallback target = playCallback != null ? playCallback : callback;
                    if (target != null && adError != null) {
                        target.onFailed(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
                    }
                }

            });
            // The wrapper gets the SDK object before loadAD starts, so it can play once the video is
            // cached.
            videoAd.setRewardVideoAD(mRewardVideoAD);
            mRewardVideoAD.loadAD();
        }
    }


    /**
     * Maps the position number to a click event name: 23 to AD_BOOK_VIEW_HEAD_VIDEO_CLICK, 24 to
     * AD_CHAPTER_END_VIDEO_CLICK, 5 to AD_BOOK_VIEW_VIDEO_CLICK and 26 to
     * AD_NEW_CHAPTER_END_VIDEO_CLICK. Any other position sends nothing.
     */
    private void videoClickStatistics(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        // The InteractionType parameter is set before the position check, so it is written even
        // when no event matches.
        adPosItem.putStatParam("InteractionType", "unknown");
        if (adPosItem.getAdPos() == 23) {
            AdWrapper.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_CLICK", adPosItem);
        }

        if (adPosItem.getAdPos() == 24) {
            AdWrapper.adStatistics("AD_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }

        if (adPosItem.getAdPos() == 5) {
            AdWrapper.adStatistics("AD_BOOK_VIEW_VIDEO_CLICK", adPosItem);
        }

        if (adPosItem.getAdPos() == 26) {
            AdWrapper.adStatistics("AD_NEW_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }

    }

    /**
     * Uses the same position-to-event mapping as videoClickStatistics, with EXPOSURE names; a null
     * item is ignored.
     */
    private void videoExposureStatistics(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }

        adPosItem.putStatParam("InteractionType", "unknown");
        if (adPosItem.getAdPos() == 23) {
            AdWrapper.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_EXPOSURE", adPosItem);
        }

        if (adPosItem.getAdPos() == 24) {
            AdWrapper.adStatistics("AD_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);
        }

        if (adPosItem.getAdPos() == 5) {
            AdWrapper.adStatistics("AD_BOOK_VIEW_VIDEO_EXPOSURE", adPosItem);
        }

        if (adPosItem.getAdPos() == 26) {
            AdWrapper.adStatistics("AD_NEW_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);
        }
    }

    /**
     * Banners are not implemented, so the callback is never invoked.
     */
    @Override
    public void attachBannerView(Activity activity, AdInfoBean.AdPosItem posItem, ViewGroup bannerContainer,
            IBannerAdCallback callback) {

    }

    /**
     * Builds the SplashAD but does not load it here. Success is reported at once with a
     * GdtSplashCacheAd wrapper, before any SDK result. If the SDK later reports no ad, the same
     * callback also gets onFetchAdFail.
     */
    public void fetchSplashNativeAd(Activity ownerActivity, AdInfoBean.AdPosItem adPosItem, SplashFetchAdCallback callback) {
        // Starts with no lifecycle callback; close, click and exposure reach the app only after
        // one is set on this SplashADExt.
        SplashADExt splashADExt = new SplashADExt(null);
        splashADExt.build(ownerActivity, mAppId, adPosItem.getAdnCodeId(), new SplashADListener() {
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

    /**
     * 拉取开屏并缓存到 GDTSplashCacheAd，展示时再放进开屏容器
     */
    @Override
    public void fetchSplashAd(Activity activity, SplashCacheAd splashAd, AdInfoBean.AdPosItem adPosItem,
                              IFetchSplashAdCallback callback) {
        // Reuses the passed wrapper only if it is a GDTSplashCacheAd; otherwise it creates one for
        // this position. The wrapper then fetches with this instance's app id.
        GDTSplashCacheAd gdtSplashAd = splashAd instanceof GDTSplashCacheAd ? (GDTSplashCacheAd) splashAd
                : new GDTSplashCacheAd(adPosItem);
        gdtSplashAd.fetch(activity, mAppId, callback);
    }

    @Override
    public void fetchSplashAd(Activity activity, AdInfoBean.AdPosItem adPosItem, IFetchSplashAdCallback callback) {
        // Convenience overload that always starts from a new GDTSplashCacheAd.
        fetchSplashAd(activity, new GDTSplashCacheAd(adPosItem), adPosItem, callback);
    }

    /**
     * 模板（express）广告：拉取并渲染到 GDTExpressAd 里
     */
    @Override
    public void fetchNativeExpressAd(Context context, GDTExpressAd expressAd, AdInfoBean.AdPosItem adPosItem,
                                     INativeAdCallback callback) {
        // All loading and rendering is delegated to the GDTExpressAd wrapper, which gets the app
        // id from here.
        expressAd.fetch(context, mAppId, callback);
    }

    /**
     * 插屏（类型 4）：拉取成功后交出 GDTInterstitialAd，展示时在当前页面弹出
     */
    @Override
    public void fetchInterstitialFullAd(Activity activity, final AdInfoBean.AdPosItem adPosItem,
                                        final INativeAdCallback callback) {
        // Without an activity, the top of BKActivityManager's stack is cast to Activity and used.
        if (activity == null) {
            activity = (Activity) BKActivityManager.getStack().peek();
        }
        // The wrapper needs the SDK object and the listener needs the wrapper. This one-element
        // final array lets the listener reach a wrapper that is created after the SDK object.
        final GDTInterstitialAd[] holder = new GDTInterstitialAd[1];
        final UnifiedInterstitialAD interstitialAD = new UnifiedInterstitialAD(activity, adPosItem.getAdnCodeId(),
                new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Fetch results are posted through runOnMainThread, while exposure, click and
                // close below are forwarded to the wrapper without that hop.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFetchSucc(holder[0]);
                        }
                    }
                });
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(final AdError adError) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFetchFail(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
                        }
                    }
                });
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                holder[0].onAdShow();
            }

            @Override
            public void onADClicked() {
                holder[0].onAdClick();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                holder[0].onAdClose();
            }

            @Override
            public void onRenderSuccess() {
            }

            // Render failure is ignored here, unlike in FetchInterstitialAdTask.
            @Override
            public void onRenderFail() {
            }
        });
        // Filled before loadAD starts, so every listener event finds holder[0] set.
        holder[0] = new GDTInterstitialAd(interstitialAD, adPosItem);
        interstitialAD.loadAD();
    }
}
