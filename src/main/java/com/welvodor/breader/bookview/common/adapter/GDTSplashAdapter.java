/*
 * Fetches a splash ad through the com.qq.e SDK's SplashAD without showing it, then draws it into
 * the stored parent when showAD runs after onADLoaded has set the load flag. Listener events map
 * onto the shared callback: dismissal becomes onAdClose, no fill becomes onAdFail with the SDK's
 * message, click becomes onAdClick and exposure becomes onAdShow. Presentation and ticks are only
 * logged.
 */
package com.welvodor.breader.bookview.common.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通开屏广告adapter
 */

public class GDTSplashAdapter extends AbsSplashAdapter {

    private SplashAD mGdtSplashAD;

    @Override
    public void loadOnly(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup parent, final ISplashAdCallback callback) {
        super.loadOnlyInner(activity, adPosItem, parent, callback);

        track("【BKWelcomeActivity】【GDTSplashAdapter】 [loadOnly] " + "开始请求广点通广告");

        // Built with the global application context and adPosItem's code id, so adPosItem must be
        // non-null here.
        mGdtSplashAD = new SplashAD(ApplicationData.globalContext, adPosItem.getAdnCodeId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                track("【BKWelcomeActivity】【GDTSplashAdapter】 [loadOnly] [onADDismissed]");
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // The SDK's code and message are both logged, and only its message is passed on as
                // the failure reason.
                track("【BKWelcomeActivity】【GDTSplashAdapter】 [loadOnly] [onNoAD] errorCode: " + adError.getErrorCode() + " & errorMsg: " + adError.getErrorMsg());
                if (callback != null) {
                    callback.onAdFail(adError.getErrorMsg(), adPosItem);
                }
            }

            @Override
            public void onADPresent() {
                // Presentation is only logged; onAdShow is sent from onADExposure instead.
                track("【BKWelcomeActivity】【GDTSplashAdapter】 [loadOnly] [onADPresent]");
            }

            @Override
            public void onADClicked() {
                track("【BKWelcomeActivity】【GDTSplashAdapter】 [loadOnly] [onADClicked]");
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onADTick(long l) {
                track("【BKWelcomeActivity】【GDTSplashAdapter】 [loadOnly] [onADTick] l: " + l);
            }

            @Override
            public void onADExposure() {
                track("【BKWelcomeActivity】【GDTSplashAdapter】 [loadOnly] [onADExposure]");
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onADLoaded(long l) {
                track("【BKWelcomeActivity】【GDTSplashAdapter】 [loadOnly] [onADLoaded] l: " + l);
                // The flag is set before onAdLoadSuccess, so a showAD call made inside that
                // callback finds the ad ready.
                setLoadSuccess(true);
                if (callback != null) {
                    callback.onAdLoadSuccess();
                }
            }
        }, 5000);

        // The ad is loaded without being displayed; display happens later through showAd in
        // showAD.
        mGdtSplashAD.fetchAdOnly();

    }

    @Override
    public void showAD() {

        track("【BKWelcomeActivity】【GDTSplashAdapter】 [showAD]");

        if (mGdtSplashAD != null && parent != null && isLoadSuccess()) {
            // Clearing the container first means the SDK draws the ad into an empty parent.
            parent.removeAllViews();
            mGdtSplashAD.showAd(parent);
        }
    }

}
