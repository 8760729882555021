package com.welvodor.breader.commonlib.advertisement.adn.lrad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ad.adManager.LoadAdError;
import com.ad.adManager.b_2;
import com.ad.adManager.c_2;
import com.ad.adManager.d_2;
import com.ad.b.m;
import com.ad.c.l;
import com.ad.c.p;
import com.welvodor.breader.commonlib.advertisement.a0;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.i0.e_2;
import com.welvodor.breader.commonlib.advertisement.i0.f_2;
import com.welvodor.breader.commonlib.advertisement.i0.i;
import com.welvodor.breader.commonlib.advertisement.i0.k;
import com.welvodor.breader.commonlib.advertisement.w;
import com.welvodor.breader.commonlib.advertisement.x;
import com.welvodor.breader.commonlib.advertisement.y;
import com.welvodor.breader.commonlib.log.LogInfoHelper;

import java.util.List;
import java.util.Stack;

public class BKLanRenImpl extends y implements x {
    /**
     * Configures the SDK with the device brand, model, OAID and OS version, plus the app key,
     * secret and per-network app ids read from c_2. It uses the global context, not the context
     * argument. Always returns true, because a throw is only printed.
     */
    @Override
    public boolean init(Context context, String mediaId) {
        try {
            d_2 mobileInfo = new d_2();
            mobileInfo.setBrand(Build.BRAND);
            mobileInfo.setModel(Build.MODEL);
            mobileInfo.setDeviceId(com.welvodor.breader.commonlib.external.c_2.getOAID());
            mobileInfo.setOsVersion(Build.VERSION.RELEASE);

            b_2.initConfig(new com.ad.adManager.a_2.a_3(com.melrevia.common.a_2.globalContext)
                            .setAppKey(com.welvodor.breader.commonlib.external.c_2.getsLanRenAdAppId())
                            .setAppSecret(com.welvodor.breader.commonlib.external.c_2.getsLanRenAdAppSecret())
                            .setMobileInfo(mobileInfo)
                            .setAppName("示例阅读器")
                            .setGdtid(com.welvodor.breader.commonlib.external.c_2.getGdtAdAppId())
                            .setKsid(com.welvodor.breader.commonlib.external.c_2.getsKSAdAppId())
                            .setCsjid(com.welvodor.breader.commonlib.external.c_2.getsCsjAdAppId())
                            .setBdid(com.welvodor.breader.commonlib.external.c_2.getsBaiDuAdAppId())
                            .setDebug(false)
                            .setEnablePreLoadReward(true)
                            .build(),
                    com.melrevia.common.a_2.globalContext);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onAppExit() {

    }

    @Override
    public void fetchNativeAd(Context context, final AdConfigModel.AdPosItem adPosItem, final f_2 callback) {
        try {
            // adCount goes into the request unchanged, with no lower bound.
            c_2 adRequest = new c_2.a_2().setCount(adPosItem.adCount)
                    .setCsjAdLoadType(1)
                    .build();

            // The SDK call needs an Activity: the context itself when it is one, otherwise the top
            // of the activity stack. With neither, nothing is logged or loaded.
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                Stack<Activity> mActivityStack = com.welvodor.breader.commonlib.external.a_2.getStack();
                if (mActivityStack != null && !mActivityStack.empty()) {
                    activity = mActivityStack.peek();
                }
            }

            if (activity != null) {
                LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch",
                        LogInfoHelper.getAdActionInCategory(adPosItem.adPos), null, null);
                b_2.getInstance().loadNative(activity, adPosItem.adCodeId, adRequest, new l() {
                    @Override
                    public void onAdError(final LoadAdError loadAdError) {
                        // Both outcomes are delivered through runOnMainThread. The code and
                        // message of a LoadAdError pass through unchanged.
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if(callback != null){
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
                                // Only the first ad of a non-empty list is used and any others are
                                // dropped. A null or empty list fails with code -1.
                                if(list != null && !list.isEmpty()){
                                    com.ad.b.k mobAdviewNativeAd = list.get(0);
                                    // big-image ad without an image url counts as a failed fetch
                                    if(mobAdviewNativeAd.getNativeType() == 2 && TextUtils.isEmpty(mobAdviewNativeAd.getNativeImage())){
                                        if(callback != null){
                                            callback.onFetchFail(-1, "懒人拉取成功_但是图片地址为null", adPosItem);
                                        }
                                        return;
                                    }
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
    public void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem adPosItem, e_2 adListener) {

    }

    @Override
    public void attachSplashView(final Activity activity, final AdConfigModel.AdPosItem adPosItem,
                                 final ViewGroup adContainer, String adCodeId,
                                 final k callback) {
        // Download confirmation is switched on. The app-ad load and start events are accepted but
        // do nothing.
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
        b_2.getInstance().loadSplash(activity, adPosItem.adCodeId, adRequest, new p() {
            @Override
            public void onAdError(LoadAdError loadAdError) {
                if (callback != null) {
                    callback.onAdFail(String.valueOf(loadAdError.getCode()) + loadAdError.getMessage(), adPosItem);
                }
            }

            // The splash is shown in adContainer on the given Activity as soon as it loads.
            @Override
            public void onAdLoad(m splashAd) {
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

            // Skip, close and float-close all report onAdClose.
            @Override
            public void onAdClickSkip() {
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            // onAdShow is driven by exposure, not by load.
            @Override
            public void onAdExpose() {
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
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, com.welvodor.breader.commonlib.advertisement.i0.c_2 bannerAdListener) {

    }

    public void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, i nativeTemplateAdListener) {

    }

    @Override
    public void fetchDrawFeedAd(Activity activity, AdConfigModel.AdPosItem adPosItem, com.welvodor.breader.commonlib.advertisement.i0.d_2 adListener) {

    }

    @Override
    public void fetchFullScreenVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, boolean playVideo, com.welvodor.breader.commonlib.advertisement.i0.m videoListener) {
        w.$default$fetchFullScreenVideoAd(this, activity, adPosItem, playVideo, videoListener);
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, boolean playVideo, com.welvodor.breader.commonlib.advertisement.i0.m taskVideoListener) {

    }

    @Override
    public void fetchInterstitialFullAd(Activity activity, AdConfigModel.AdPosItem adPosItem, f_2 adListener) {
        w.$default$fetchInterstitialFullAd(this, activity, adPosItem, adListener);
    }

    @Override
    public Fragment getFragment(long id, a0 jsonData) {
        return w.$default$getFragment(this, id, jsonData);
    }
}
