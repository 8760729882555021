/*
 * Requests one splash ad from the BR ad SDK and keeps its view for showAD. The fetch listener
 * turns SDK errors, an empty fill and a null ad into onAdFail. A non-null ad gets an interaction
 * listener, sets the load flag and then fires onAdLoadSuccess. Display events from that listener
 * map onto the shared callback, with both skip and close reported as onAdClose.
 */
package com.welvodor.breader.bookview.common.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core.BRAdConfig;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core.BRAdNative;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core.IBRAdNative;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.splash.BRSplashAd;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.splash.SplashAdView;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 枫蓝开屏广告adapter
 */

public class BKSplashAdapter extends AbsSplashAdapter {


    /**
     * Filled only in the success branch of the fetch listener, so it stays null after any failure
     * and showAD then does nothing.
     */
    private SplashAdView mSplashAdView;

    @Override
    public void loadOnly(final Activity activity, final AdInfoBean.AdPosItem adPosItem, ViewGroup parent, final ISplashAdCallback callback) {
        // Stored first so track and showAD can read them; adPosItem must be non-null because its
        // code id goes into the request below.
        super.loadOnlyInner(activity, adPosItem, parent, callback);

        track("【BKWelcomeActivity】【BKSplashAdapter】 [loadOnly] " + "开始请求枫蓝广告");

        //创建广告参数
        BRAdConfig config = new BRAdConfig.Builder()
                .setAdCodeId(adPosItem.getAdnCodeId())
                .setAdCount(1)
                .build();

        //拉取开屏广告
        BRAdNative.getInstance().fetchSplashAd(config, activity, new IBRAdNative.SplashAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                track("【BKWelcomeActivity】【BKSplashAdapter】 [loadOnly] [onError] errorCode: " + errorCode + " & errorMsg: " + errorMsg);
                if (callback != null) {
                    callback.onAdFail(errorMsg, adPosItem);
                }
            }

            @Override
            public void onNoAd() {
                track("【BKWelcomeActivity】【BKSplashAdapter】 [loadOnly] [onNoAd]");
                if (callback != null) {
                    // The no-fill case carries no SDK message, so a fixed string is passed as the
                    // failure reason.
                    callback.onAdFail("-999_br_ad_no_ad_fill", adPosItem);
                }
            }

            @Override
            public void onNativeAdLoad(BRSplashAd ad) {
                track("【BKWelcomeActivity】【BKSplashAdapter】 [loadOnly] [onNativeAdLoad]");
                // A null ad counts as a failed load and leaves the load flag false.
                if (ad == null) {
                    if (callback != null) {
                        callback.onAdFail("load error", adPosItem);
                    }
                    return;
                }

                ad.onBiddingResult(0);

                // The view is taken before success is reported, so a showAD called from inside
                // onAdLoadSuccess already finds it.
                mSplashAdView = ad.getSplashAdView();

                ad.setSplashInteractionListener(new BRSplashAd.SplashInteractionListener() {
                    @Override
                    public void onAdExposure() {
                        track("【BKWelcomeActivity】【BKSplashAdapter】 [loadOnly] [onAdExposure]");
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        track("【BKWelcomeActivity】【BKSplashAdapter】 [loadOnly] [onAdClick]");
                        if (callback != null) {
                            callback.onAdClick();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        // A skip ends the splash the same way a close does, so both report
                        // onAdClose.
                        track("【BKWelcomeActivity】【BKSplashAdapter】 [loadOnly] [onAdSkip]");
                        if (callback != null) {
                            callback.onAdClose();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        track("【BKWelcomeActivity】【BKSplashAdapter】 [loadOnly] [onAdClose]");
                        if (callback != null) {
                            callback.onAdClose();
                        }
                    }

                    @Override
                    public void onAdError(int errorCode, String errorMsg) {
                        track("【BKWelcomeActivity】【BKSplashAdapter】 [loadOnly] [onError2] errorCode: " + errorCode + " & errorMsg: " + errorMsg);
                        if (callback != null) {
                            callback.onAdFail(errorMsg, adPosItem);
                        }
                    }
                });

                // Set before onAdLoadSuccess so a showAD made inside that callback passes its
                // isLoadSuccess check.
                setLoadSuccess(true);
                if (callback != null) {
                    callback.onAdLoadSuccess();
                }
            }
        });

    }

    @Override
    public void showAD() {

        track("【BKWelcomeActivity】【BKSplashAdapter】 [showAD]");

        if (mSplashAdView != null && parent != null && isLoadSuccess()) {
            // Old children are removed so the ad view is the container's only child; nothing
            // happens after a failed load or without a parent.
            parent.removeAllViews();
            parent.addView(mSplashAdView);
        }
    }

}
