/*
 * Loads a splash ad through TTAdSdk, sized to the screen but capped at 1080 by 1920, and keeps the
 * ad's view for showAD to add to the stored parent. Errors and timeouts become onAdFail, while a
 * null ad is reported through onAdClose. For a non-null ad, the view is stored, the load flag set
 * and onAdLoadSuccess fired. Only then is the interaction listener attached, and its click, show,
 * skip and time-over events map onto the shared callback.
 */
package com.welvodor.breader.bookview.common.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 穿山甲开屏广告adapter
 */

public class CsjSplashAdapter extends AbsSplashAdapter {
    /**
     * Null until onSplashAdLoad receives an ad; showAD does nothing while it is null.
     */
    private View mSplashView;

    @Override
    public void loadOnly(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup parent, final ISplashAdCallback callback) {
        super.loadOnlyInner(activity, adPosItem, parent, callback);

        track("【BKWelcomeActivity】 【CsjSplashAdapter】[loadOnly] " + "开始请求穿山甲广告");

        // A new loader is created on each call, from the global application context rather than
        // the activity passed in.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(ApplicationData.globalContext);

        // Each side is capped on its own: a 1440x2560 screen requests 1080x1920, while a 720x1280
        // screen requests 720x1280.
        int reqImgWidth = Math.min(1080, Tools.getScreenWidth());
        int reqImgHeight = Math.min(1920, Tools.getScreenHeight());

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosItem.getAdnCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(reqImgWidth, reqImgHeight)
                .build();

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                track("【BKWelcomeActivity】 【CsjSplashAdapter】[loadOnly] [onError] errorCode: " + errorCode + " & errorMsg: " + errorMsg);
                if (callback != null) {
                    callback.onAdFail(errorMsg, adPosItem);
                }
            }

            @Override
            public void onTimeout() {
                track("【BKWelcomeActivity】 【CsjSplashAdapter】[loadOnly] [onTimeout]");
                if (callback != null) {
                    callback.onAdFail("time out", adPosItem);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                track("【BKWelcomeActivity】 【CsjSplashAdapter】[loadOnly] [onSplashAdLoad]");
                // A null ad ends the splash through onAdClose rather than onAdFail, and the load
                // flag stays false.
                if (ad == null) {
                    if (callback != null) {
                        callback.onAdClose();
                    }
                    return;
                }

                mSplashView = ad.getSplashView();
                setLoadSuccess(true);
                if (callback != null) {
                    callback.onAdLoadSuccess();
                }

                // Attached after onAdLoadSuccess returns, so a showAD made synchronously inside
                // that callback adds the view before this listener is in place.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        track("【BKWelcomeActivity】 【CsjSplashAdapter】[loadOnly] [onAdClicked]");
                        if (callback != null) {
                            callback.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        track("【BKWelcomeActivity】 【CsjSplashAdapter】[loadOnly] [onAdShow]");
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        track("【BKWelcomeActivity】 【CsjSplashAdapter】[loadOnly] [onAdSkip]");
                        if (callback != null) {
                            callback.onAdClose();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        track("【BKWelcomeActivity】 【CsjSplashAdapter】[loadOnly] [onAdTimeOver]");
                        if (callback != null) {
                            callback.onAdClose();
                        }
                    }
                });
            }
        });

    }

    @Override
    public void showAD() {

        track("【BKWelcomeActivity】【CsjSplashAdapter】 [showAD]");

        if (mSplashView != null && parent != null && isLoadSuccess()) {
            // Clearing the container first leaves the ad view as its only child.
            parent.removeAllViews();
            parent.addView(mSplashView);
        }
    }

}
