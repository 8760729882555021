/*
 * Wraps one ad network's SDK behind the app's IBKAd interface. init starts the SDK and hands it
 * the OAID. Native fetches need the top Activity from BKActivityManager: they log the fetch, size
 * a 16:9 request from the screen width, and deliver every returned item except native type 2 as an
 * FLNativeAd on the main thread. Splash ads load straight into the given container, and the
 * listener turns SDK events into ISplashAdCallback calls. fetchSplashAd hands the work to
 * FlSplashCacheAd, and the banner, template, draw-feed, express, reward-video and exit hooks have
 * empty bodies.
 */
package com.welvodor.breader.commonlib.advertisement.adn.flad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.IBKAd;
import com.welvodor.breader.commonlib.advertisement.IBKAdHelper;
import com.welvodor.breader.commonlib.advertisement.callback.IBannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IExpressNativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IFetchSplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeTemplateAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.maplehaze.adsdk.b.b_2;

import java.util.List;
import java.util.Stack;

/**
 * @Description 枫岚广告
 */
@Keep
public class BKFLAdImpl extends IBKAdHelper implements IBKAd {
    /**
     * Any Throwable from the SDK calls is printed and swallowed, and true is returned either way,
     * so the result never shows whether init worked.
     */
    @Override
    public boolean init(Context context, String mediaId) {
        try {
            com.maplehaze.adsdk.a_2.init(context);
            // The OAID goes over only after the init call above has returned normally; if init
            // throws, setOAID is skipped.
            com.maplehaze.adsdk.a_2.setOAID(context, BKAppConstant.getOAID());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Uses the top Activity of BKActivityManager's stack, not the context argument. A missing,
     * destroyed or finishing Activity gets an immediate -999 failure. One request can produce
     * several onFetchSucc calls, one per kept item. A Throwable thrown during setup is only
     * printed, and the callback then hears nothing.
     */
    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, INativeAdCallback callback) {
        try {
            Stack<Activity> mActivityStack = BKActivityManager.getStack();
            // The SDK loader is built with an Activity, so without one nothing can load. The
            // failure is reported at once so the caller still gets a callback.
            if (mActivityStack == null || mActivityStack.empty()) {
                callback.onFetchFail(-999, "-999_拉取枫岚广告时页面销毁", adPosItem);
                return;
            }
            Activity activity = mActivityStack.peek();
            // A destroyed or finishing Activity is treated the same as an empty stack and gets the
            // same -999 code and message.
            if (activity == null || activity.isDestroyed()|| activity.isFinishing()) {
                callback.onFetchFail(-999, "-999_拉取枫岚广告时页面销毁", adPosItem);
                return;
            }

            // Logging happens only after a usable Activity is found, so an early -999 exit writes
            // no ad_fetch entry.
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch",
                    LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);

            com.maplehaze.adsdk.b.a_2.a_3 loadListener = new com.maplehaze.adsdk.b.a_2.a_3() {
                @Override
                public void onADLoaded(List<b_2> vector) {
                    // A null or empty result list produces no callback at all, neither success nor
                    // failure.
                    if (vector != null && !vector.isEmpty()) {
                        int size = vector.size();
                        for (int i = 0; i < size; i++) {
                            final b_2 nativeAdData = vector.get(i);
                            // Items of native type 2 are skipped silently. If every item has that
                            // type, the caller receives nothing.
                            if (nativeAdData.getNativeType() != 2) {
                                // When mainThread() is true the callback runs inline. Otherwise it
                                // is posted to mHandler, so each FLNativeAd is built when the
                                // posted Runnable runs.
                                if (mainThread()) {
                                    if (callback != null) {
                                        callback.onFetchSucc(new FLNativeAd(nativeAdData, adPosItem));
                                    }
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callback != null) {
                                                callback.onFetchSucc(new FLNativeAd(nativeAdData, adPosItem));
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }

                // A no-fill result is reported with the fixed code -999 and the message
                // "-999_fl_ad_not_fill".
                public void onNoAD() {
                    if (mainThread()) {
                        if (callback != null) {
                            callback.onFetchFail(-999, "-999_fl_ad_not_fill", adPosItem);
                        }
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchFail(-999, "-999_fl_ad_not_fill", adPosItem);
                            }
                        });
                    }
                }

                // The SDK's error code goes through unchanged. The message depends on the branch:
                // with error 5 the inline branch sends "5_fl_ad_not_fill" and the posted branch
                // sends "5-999_fl_ad_not_fill".
                @Override
                public void onADError(int error) {
                    if (mainThread()) {
                        if (callback != null) {
                            callback.onFetchFail(error, error + "_fl_ad_not_fill", adPosItem);
                        }
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchFail(error, error + "-999_fl_ad_not_fill", adPosItem);
                            }
                        });
                    }
                }
            };

            // The screen width is divided by density to get dp, and 20 is taken off. For example,
            // a 1080-wide screen at density 3.0 gives 360 − 20 = 340.
            int currentWidth = (int) (Tools.getScreenWidth() / activity.getResources().getDisplayMetrics().density) - 20;
            // The factor 0.5625 is 9/16, so the height keeps a 16:9 box. Width 340 gives 191.25,
            // which the int cast truncates to 191.
            int currentHeight = (int) (currentWidth * 0.5625f);

            // Math.max makes the request ask for at least one ad: an ad count of 0 or -2 becomes
            // 1, and 3 stays 3.
            com.maplehaze.adsdk.b.a_2 mAdSDKAdvNative = new com.maplehaze.adsdk.b.a_2(activity,
                    adPosItem.getAppId(), adPosItem.getAdnCodeId(), currentWidth, currentHeight, Math.max(adPosItem.getAdCount(), 1), loadListener);

            // Muting is set on the loader before loadAd() starts the request.
            mAdSDKAdvNative.setMute(true);
            mAdSDKAdvNative.loadAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The container goes into the SDK constructor, and the ad is shown there. The mapping is:
     * present to onAdShow, click to onAdClick, dismiss to onAdClose, and both no-fill and error to
     * onAdFail. Tick and loaded events are ignored. No thread switch happens here, so callbacks
     * run on whatever thread the SDK uses.
     */
    @Override
    public void attachSplashView(final Activity activity, final AdInfoBean.AdPosItem adPosItem,
                                 ViewGroup adContainer,
                                 final ISplashAdCallback callback) {
        try {

            final com.maplehaze.adsdk.c.a_2.a_3 splashAdListener = new com.maplehaze.adsdk.c.a_2.a_3() {
                @Override
                public void onADPresent() {
                    if (callback != null) {
                        callback.onAdShow();
                    }
                }

                @Override
                public void onADClicked() {
                    if (callback != null) {
                        callback.onAdClick();
                    }
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                }

                @Override
                public void onADDismissed() {
                    if (callback != null) {
                        callback.onAdClose();
                    }
                }

                @Override
                public void onNoAD() {
                    if (callback != null) {
                        callback.onAdFail("-999_fl_splash_ad_no_ad_fill", adPosItem);
                    }
                }

                @Override
                public void onADError(int error) {
                    if (callback != null) {
                        // The error code starts the message; error 7, for example, gives
                        // "7_fl_splash_ad_onADError".
                        callback.onAdFail(error + "_fl_splash_ad_onADError", adPosItem);
                    }
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                }
            };

            com.maplehaze.adsdk.c.a_2 splash = new com.maplehaze.adsdk.c.a_2(activity,
                    adContainer, null, adPosItem.getAppId(), adPosItem.getAdnCodeId(), splashAdListener);
            // Loading starts right away, and the listener above is the only path back to the
            // caller.
            splash.loadAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBannerView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup container, IBannerAdCallback bannerAdListener) {

    }

    public void attachNativeTemplateAd(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup container, INativeTemplateAdCallback nativeTemplateAdListener) {

    }

    @Override
    public void fetchDrawFeedAd(Context context, AdInfoBean.AdPosItem adPosItem, INativeAdCallback adListener) {

    }

    @Override
    public void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, IExpressNativeAdCallback adListener) {

    }

    @Override
    public void fetchRewardVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean playVideo, IVideoAdCallback taskVideoListener) {

    }

    @Override
    public void onAppExit() {

    }

    /**
     * 开屏：枫岚 SDK 拉取时就要开屏容器，加载后直接展示在容器里，FlSplashCacheAd 再把展示、点击、关闭转给开屏页
     */
    @Override
    public void fetchSplashAd(Activity activity, FlSplashCacheAd splashAd, ViewGroup splashContainer,
                              AdInfoBean.AdPosItem adPosItem, IFetchSplashAdCallback callback) {
        // There is no try block here, so splashAd must be non-null. Anything thrown by
        // FlSplashCacheAd.fetch reaches the caller.
        splashAd.fetch(activity, splashContainer, callback);
    }
}
