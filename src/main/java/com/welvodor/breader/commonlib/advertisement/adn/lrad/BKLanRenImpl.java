/*
 * Wraps an aggregating ad SDK behind IBKAd. init configures the SDK singleton once through the
 * global context, and both load paths then go through b_2.getInstance(). Native fetches resolve an
 * Activity from the context or the activity stack, log the fetch, and hop back to the main thread
 * with runOnMainThread. Only the first returned item is wrapped in a LanRenNativeAd. Splash ads
 * are shown into the container as soon as they load, and SDK events become ISplashAdCallback
 * calls. The remaining interface methods have empty bodies.
 */
package com.welvodor.breader.commonlib.advertisement.adn.lrad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ad.adManager.LoadAdError;
import com.ad.adManager.b_2;
import com.ad.adManager.c_2;
import com.ad.adManager.d_2;
import com.ad.b.m;
import com.ad.c.l;
import com.ad.c.p;
import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.IBKAd;
import com.welvodor.breader.commonlib.advertisement.IBKAdHelper;
import com.welvodor.breader.commonlib.advertisement.callback.IBannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IExpressNativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeTemplateAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.log.LogInfoHelper;

import java.util.List;
import java.util.Stack;

public class BKLanRenImpl extends IBKAdHelper implements IBKAd {
    /**
     * Configures the SDK with the device brand, model, OAID and OS version, plus the app key (the
     * LanRen app id AdWrapper passes; the app keeps no LanRen secret) and the per-network app ids
     * from BKAppConstant. It uses the global context, not the context argument. Always returns true, because a throw is only printed.
     */
    @Override
    public boolean init(Context context, String mediaId) {
        try {
            d_2 mobileInfo = new d_2();
            mobileInfo.setBrand(Build.BRAND);
            mobileInfo.setModel(Build.MODEL);
            // The device-id field of the mobile info holds the OAID from BKAppConstant.
            mobileInfo.setDeviceId(BKAppConstant.getOAID());
            mobileInfo.setOsVersion(Build.VERSION.RELEASE);

            // initConfig gets the built config and the global context, so the Activity or context
            // passed to init never reaches the SDK.
            b_2.initConfig(new com.ad.adManager.a_2.a_3(ApplicationData.globalContext)
                            .setAppKey(mediaId)
                            .setAppSecret(null)
                            .setMobileInfo(mobileInfo)
                            .setAppName("示例阅读器")
                            .setGdtid(BKAppConstant.getGdtAdAppId())
                            .setKsid(BKAppConstant.getsKSAdAppId())
                            .setCsjid(BKAppConstant.getsCsjAdAppId())
                            .setBdid(BKAppConstant.getsBaiDuAdAppId())
                            .setDebug(false)
                            .setEnablePreLoadReward(true)
                            .build(),
                    ApplicationData.globalContext);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onAppExit() {

    }

    /**
     * Results and errors are delivered on the main thread through runOnMainThread. When no
     * Activity can be found, nothing is logged, nothing loads and no callback fires. The empty
     * catch drops any Throwable without printing it.
     */
    @Override
    public void fetchNativeAd(Context context, final AdInfoBean.AdPosItem adPosItem, final INativeAdCallback callback) {
        try {
            // The ad count goes in as it is, so a zero or negative count reaches the SDK
            // unchanged.
            c_2 adRequest = new c_2.a_2().setCount(adPosItem.getAdCount())
                    .setCsjAdLoadType(1)
                    .build();

            // A context that is an Activity is used directly; otherwise the top of
            // BKActivityManager's stack is used. Unlike the other fetch path, a destroyed or
            // finishing Activity is not rejected here.
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                Stack<Activity> mActivityStack = BKActivityManager.getStack();
                if (mActivityStack != null && !mActivityStack.empty()) {
                    activity = mActivityStack.peek();
                }
            }

            // A null Activity skips the whole request with no fail callback, so the caller must
            // not wait for one.
            if (activity != null) {
                LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch",
                        LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);
                b_2.getInstance().loadNative(activity, adPosItem.getAdnCodeId(), adRequest, new l() {
                    @Override
                    public void onAdError(final LoadAdError loadAdError) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if(callback != null){
                                    // The SDK's own code and message go through unchanged.
                                    callback.onFetchFail(loadAdError.getCode(), loadAdError.getMessage(), adPosItem);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdLoadList(final List<com.ad.b.k> list) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first item is used. A list of three ads still gives
                                // exactly one onFetchSucc, and the other two are dropped.
                                if(list != null && !list.isEmpty()){
                                    com.ad.b.k mobAdviewNativeAd = list.get(0);
                                    // big-image ad without an image url counts as a failed fetch
                                    if(mobAdviewNativeAd.getNativeType() == 2 && TextUtils.isEmpty(mobAdviewNativeAd.getNativeImage())){
                                        if(callback != null){
                                            callback.onFetchFail(-1, "懒人拉取成功_但是图片地址为null", adPosItem);
                                        }
                                        return;
                                    }
                                    // This is reached for any other native type, or for a
                                    // big-image item with a non-empty image URL.
                                    if(callback != null){
                                        callback.onFetchSucc(new LanRenNativeAd(mobAdviewNativeAd, adPosItem));
                                    }
                                }else {
                                    if(callback != null){
                                        callback.onFetchFail(-1, "懒人拉取成功_但是没有广告返回", adPosItem);
                                    }
                                }
                            }
                        });
                    }
                });
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, IExpressNativeAdCallback adListener) {

    }

    @Override
    public void attachSplashView(final Activity activity, final AdInfoBean.AdPosItem adPosItem,
                                 final ViewGroup adContainer,
                                 final ISplashAdCallback callback) {
        // Download confirmation is turned on for the request. The app-ad load and start hooks do
        // nothing.
        c_2 adRequest = new c_2.a_2().setDownloadConfirm(true)
                .setMediaAppAdListener(new com.ad.c.k.a_2() {
                    @Override
                    public void onAppAdLoad(com.ad.c.k mobAdviewNativeAd) {
                    }

                    @Override
                    public void onAppAdStart(com.ad.c.k mobAdviewNativeAd) {
                    }
                })
                .build();
        // There is no try block here, so a Throwable from building the request or calling
        // loadSplash reaches the caller.
        b_2.getInstance().loadSplash(activity, adPosItem.getAdnCodeId(), adRequest, new p() {
            @Override
            public void onAdError(LoadAdError loadAdError) {
                if (callback != null) {
                    // The code and message are joined with no separator. Code 12 with message
                    // "timeout" gives "12timeout".
                    callback.onAdFail(String.valueOf(loadAdError.getCode()) + loadAdError.getMessage(), adPosItem);
                }
            }

            @Override
            public void onAdLoad(m splashAd) {
                // The splash is shown into the container as soon as it loads, so the Activity and
                // container must still be attached by then.
                splashAd.show(activity, adContainer);
            }

            @Override
            public void onSupportSplashAnim() {

            }

            @Override
            public void onAdClick() {
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            // Skip, close and float-close are all reported to the caller as onAdClose.
            @Override
            public void onAdClickSkip() {
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onAdExpose() {
                // Exposure, not loading, is the point that reports the ad as shown.
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onCloseSplashFloat() {
                if (callback != null) {
                    callback.onAdClose();
                }
            }
        });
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
    public void fetchRewardVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean playVideo, IVideoAdCallback taskVideoListener) {

    }
}
