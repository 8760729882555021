/*
 * Loads a Baidu splash ad into a SplashAd built with the global application context and three
 * request extras, then lets showAD render it into the stored parent. Load success, failure,
 * presentation, click and dismissal from the SDK's single interaction listener are forwarded to
 * the shared callback. Cache, skip and exposure events are ignored, and the landing-page close is
 * only logged. showAD acts only after onADLoaded has set the load flag.
 */
package com.welvodor.breader.bookview.common.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 百度开屏广告adapter
 */

public class BaiduSplashAdapter extends AbsSplashAdapter {

    private SplashAd mBaiduSplashAd;

    @Override
    public void loadOnly(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup parent, final ISplashAdCallback callback) {
        super.loadOnlyInner(activity, adPosItem, parent, callback);

        track("【BKWelcomeActivity】【BaiduSplashAdapter】[loadOnly] " + "开始请求百度广告");

        // All extra values are strings, including the numeric timeout and the two boolean flags.
        RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.addExtra("timeout", "3000");
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "false");

        // Created with the global application context rather than the passed activity; adPosItem
        // must be non-null because its code id is read here.
        mBaiduSplashAd = new SplashAd(ApplicationData.globalContext, adPosItem.getAdnCodeId(), builder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                track("【BKWelcomeActivity】【BaiduSplashAdapter】[loadOnly]  [onADLoaded]");
                // The flag is set before onAdLoadSuccess, so a showAD call made from inside that
                // callback finds the ad ready.
                setLoadSuccess(true);
                if (callback != null) {
                    callback.onAdLoadSuccess();
                }
            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdPresent() {
                track("【BKWelcomeActivity】【BaiduSplashAdapter】[loadOnly]  [onAdPresent]");
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdFailed(String s) {
                track("【BKWelcomeActivity】【BaiduSplashAdapter】[loadOnly]  [onAdFailed] errorMsg: " + s);
                if (callback != null) {
                    // The SDK's message s is only logged, and the callback always receives the
                    // fixed reason "-1".
                    callback.onAdFail("-1", adPosItem);
                }
            }

            @Override
            public void onAdClick() {
                track("【BKWelcomeActivity】【BaiduSplashAdapter】[loadOnly]  [onAdClick]");
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdDismissed() {
                track("【BKWelcomeActivity】【BaiduSplashAdapter】[loadOnly]  [onAdDismissed]");
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onLpClosed() {
                track("【BKWelcomeActivity】【BaiduSplashAdapter】[loadOnly]  [onLpClosed]");
            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdExposed() {
            }
        });

        // Nothing is requested until load() runs; the listener above then reports the outcome.
        mBaiduSplashAd.load();

    }

    @Override
    public void showAD() {

        track("【BKWelcomeActivity】【BaiduSplashAdapter】 [showAD]");

        if (mBaiduSplashAd != null && parent != null && isLoadSuccess()) {
            track("【BKWelcomeActivity】【BaiduSplashAdapter】 [showAD2]");
            // The container is cleared before the SDK draws into it, so the ad is not added next
            // to earlier children.
            parent.removeAllViews();
            mBaiduSplashAd.show(parent);
        }
    }

}
