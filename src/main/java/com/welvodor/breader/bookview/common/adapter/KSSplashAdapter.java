/*
 * Loads a splash ad through KsAdSDK and later attaches its view to a container. loadOnly builds a
 * scene from the position's code ID and requests a splash ad. When the ad loads, it stores the
 * ad's view in mView, marks the load as successful and reports onAdLoadSuccess; a missing load
 * manager, an SDK error or a null ad is reported through callback.onAdFail. showAD must come after
 * a successful load, because it places mView into the inherited parent container. Ad display
 * events from the SDK are mapped onto ISplashAdCallback methods, and each step is traced with
 * track.
 */
package com.welvodor.breader.bookview.common.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melrevia.common.ApplicationData;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

public class KSSplashAdapter extends AbsSplashAdapter {

    /**
     * The view returned by the loaded ad. It stays null until onSplashScreenAdLoad runs, and
     * showAD does nothing while it is null.
     */
    private View mView;

    @Override
    public void loadOnly(final Activity context, final AdInfoBean.AdPosItem adPosItem, ViewGroup root, final ISplashAdCallback callback) {
        // Runs the base-class setup with the same arguments before any SDK call is made.
        super.loadOnlyInner(context, adPosItem, root, callback);
        track("【BKWelcomeActivity】" + " [attachSplashAd] 开始请求快手广告");
        // The code ID must parse as a decimal long. A value such as "abc" throws
        // NumberFormatException here, before any callback is invoked.
        KsScene scene = new KsScene.Builder(Long.parseLong(adPosItem.getAdnCodeId())).build();
        KsLoadManager mAdManager = KsAdSDK.getLoadManager();
        // Without a load manager no request can be sent, so the failure is reported at once
        // together with adPosItem.
        if (mAdManager == null) {
            if (callback != null) {
                callback.onAdFail("loadManager == null", adPosItem);
            }
            return;
        }
        // The outcome of the request arrives through this listener: onError reports a failed
        // request, and onSplashScreenAdLoad carries the ad.
        mAdManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                track("【BKWelcomeActivity】"+ "【KSSplashAdapter】[loadOnly] [onError] errorCode: " + i + " & errorMsg: " + s);
                if (callback != null) {
                    callback.onAdFail(s, adPosItem);
                }
            }

            @Override
            public void onRequestResult(int i) {
                // This method only logs the result code; the code does not change the flow.
                track("【BKWelcomeActivity】"+ "【KSSplashAdapter】[loadOnly] [onRequestResult] i: " + i);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                track("【BKWelcomeActivity】"+ "【KSSplashAdapter】[loadOnly] [onSplashScreenAdLoad]");
                // A null ad is treated like a load error, so setLoadSuccess is skipped and showAD
                // will refuse to run.
                if (splashScreenAd == null) {
                    if (callback != null) {
                        callback.onAdFail("load data is null", adPosItem);
                    }
                    return;
                }

                // The flag is set before the view is built, so showAD's isLoadSuccess check passes
                // once mView has been assigned.
                setLoadSuccess(true);

                // The view is created with the application's global context rather than the
                // activity passed to loadOnly. The listener forwards display events to callback.
                mView = splashScreenAd.getView(ApplicationData.globalContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        track("【BKWelcomeActivity】"+ "【KSSplashAdapter】[loadOnly] [onAdClicked]");
                        if (callback != null) {
                            callback.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShowError(int i, String s) {
                        track("【BKWelcomeActivity】"+ "【KSSplashAdapter】[loadOnly] [onAdShowError] errorCode: " + i + " & errorMsg: " + s);
                        if (callback != null) {
                            callback.onAdFail(s, adPosItem);
                        }
                    }

                    // Both the normal end of display and a skip (onSkippedAd) report onAdClose, so
                    // the caller sees either way of leaving the ad as a close.
                    @Override
                    public void onAdShowEnd() {
                        track("【BKWelcomeActivity】"+ "【KSSplashAdapter】[loadOnly] [onAdShowEnd]");
                        if (callback != null) {
                            callback.onAdClose();
                        }
                    }

                    @Override
                    public void onAdShowStart() {
                        track("【BKWelcomeActivity】"+ "【KSSplashAdapter】[loadOnly] [onAdShowStart]");
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        track("【BKWelcomeActivity】"+ "【KSSplashAdapter】[loadOnly] [onSkippedAd]");
                        if (callback != null) {
                            callback.onAdClose();
                        }
                    }

                    // The three download-tip dialog events are only traced and are not forwarded
                    // to callback.
                    @Override
                    public void onDownloadTipsDialogShow() {
                        track("【BKWelcomeActivity】"+ "【KSSplashAdapter】[loadOnly] [onDownloadTipsDialogShow]");
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        track("【BKWelcomeActivity】"+ "【KSSplashAdapter】[loadOnly] [onDownloadTipsDialogDismiss]");
                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {
                        track("【BKWelcomeActivity】"+ "【KSSplashAdapter】[loadOnly] [onDownloadTipsDialogCancel]");
                    }
                });
                // Load success is reported only after mView and the success flag are set, so a
                // caller may invoke showAD from onAdLoadSuccess.
                if (callback != null) {
                    callback.onAdLoadSuccess();
                }
            }
        });
    }

    @Override
    public void showAD() {
        track("【BKWelcomeActivity】"+ "【KSSplashAdapter】 [showAD]");
        // Returns without any callback when no view was loaded, no container exists or the load
        // did not succeed.
        if (mView == null || parent == null || !isLoadSuccess()) {
            return;
        }
        // The container is cleared first so the ad view becomes its only child, and the view then
        // fills it with MATCH_PARENT on both axes.
        parent.removeAllViews();
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(mView);
    }
}
