/*
 * Holds one natively rendered ad from an ad API and handles its display, muted looping video,
 * click routing and statistics. bindView keeps the activity in a static weak reference shared by
 * all instances, reports an exposure and sets a click listener. Clicks go through onNativeAdClick.
 * It either navigates through handleJump or, for a lucky-prize position whose app is not
 * installed, opens a download dialog whose callbacks open or install the app. The click is
 * reported after whichever branch runs. adResume, adPause and adDestroy forward to the video view
 * when one was bound, and adDestroy drops it.
 */
package com.welvodor.breader.commonlib.advertisement.THADApi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.download.BRAPkDownLoadManger;
import com.welvodor.breader.commonlib.advertisement.callback.IAppDownloadStatusListener;
import com.welvodor.breader.commonlib.advertisement.config.AdApiResult;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.AdDownloadFragment;
import com.welvodor.breader.commonlib.advertisement.util.AdPosUtil;
import com.welvodor.breader.commonlib.advertisement.util.AdUtil;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.video.player.VideoView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * API原生广告
 */
public class ApiNativeAd extends CachedNativeAd {
    private static final int AD_TYPE_BIG = 1;//大图广告
    private static final int AD_TYPE_SMALL = 2;//小图广告
    private static final int AD_TYPE_THREE = 3;//三图广告
    private static final int AD_TYPE_VIDEO = 4;//视频广告
    /**
     * Static, so every instance shares the activity from the latest bindView call on any
     * ApiNativeAd. Weak, so the ad does not keep that activity alive.
     */
    private static WeakReference<Activity> mWeakReference;
    private AdInfoBean.AdPosItem mAdPosItem;
    private VideoView mVideoView;
    private int mDownloadProgress;
    private String mPackageName;
    private BRAPkDownLoadManger mDownLoadManger;
    private IAppDownloadStatusListener mDownloadStatusListener;
    private int mCurrentStatus;
    private String mDeepLinkUrl;
    public String mDownloadUrl;
    private AdApiResult mAdNativeRequest;
    private boolean sIsLogoInitIng;

    public ApiNativeAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    @Override
    public boolean adAvailable() {
        // Reports this ad as unavailable unconditionally, unlike ZKNativeAd, which returns true.
        return false;
    }

    private void checkImage() {
        // Falls back to the first entry of mMultiImg only when no content image is set; the result
        // stays null if the list is null or empty.
        if (!TextUtils.isEmpty(mContentImg)) {
            return;
        }

        mContentImg = getFirstListImageUrl(mMultiImg);
    }

    private String getFirstListImageUrl(List<String> imageList) {
        if (imageList == null || imageList.size() == 0) {
            return null;
        }
        return imageList.get(0);
    }

    @Override
    public void bindView(Activity activity, ViewGroup adView, int type) {
        // The parent binding and the activity reference are set even when adView is null. Only
        // exposure, video setup and the click listener need the view.
        super.bindView(adView, type);
        mWeakReference = new WeakReference<>(activity);
        if (adView == null) {
            return;
        }
        exposureReport(adPosItem.getAdPos());

        if (isNativeVideoAd()) {
            // For a video ad the bound container is cast to VideoView, so callers must pass a
            // VideoView there. For a non-video ad, a VideoView kept from an earlier bind is still
            // set up below.
            mVideoView = (VideoView) adView;
        }
        if (mVideoView != null) {
            mVideoView.setScreenScale(5);
            mVideoView.setUrl(mVideoUrl);
            mVideoView.setLooping(true);
            // The video plays muted and looped, starting as soon as it is bound.
            mVideoView.setVolume(0.0f, 0.0f);
            mVideoView.start();
        }
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNativeAdClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    @Override
    public void onNativeAdClick(View view) {
        // Only lucky-prize positions may show the download dialog. An ad with no package name, a
        // non-app ad or an already installed app jumps straight to its target.
        if (AdPosUtil.isLuckyPrizeAdPos(adPosItem.getAdPos())) {
            if (TextUtils.isEmpty(mPackageName)) {
                handleJump();
            }
            else if (!mIsAppAd || AdUtil.isAppInstall(mPackageName)) {
                handleJump();
            } else {
                // Of the callbacks passed to the dialog, the refresh and action ones do nothing
                // here; only app open and APK install act.
                AdDownloadFragment.newInstance(this, true, new AdDownloadFragment.Callback() {
                    @Override
                    public void resumeAdRefresh(CachedNativeAd ad) {

                    }

                    @Override
                    public void performAdAction() {

                    }

                    @Override
                    public void onAppOpen(CachedNativeAd ad) {
                        // Uses the activity from the shared weak reference and stops if it has
                        // been collected.
                        Activity activity = mWeakReference.get();
                        if (activity == null) {
                            return;
                        }
                        if (ad.adPosItem == null) {
                            return;
                        }
                        ApiNativeAd apiNativeAd = (ApiNativeAd) ad;
                        String mDeepLinkUrl = apiNativeAd.mDeepLinkUrl;
                        // A deep link takes priority over launching by package name; with neither,
                        // a failure toast is shown.
                        if (!TextUtils.isEmpty(mDeepLinkUrl)) {
                            AdUtil.openDeeplink(activity, mDeepLinkUrl);
                        } else {
                            String mPackageName = apiNativeAd.mPackageName;
                            if (!TextUtils.isEmpty(mPackageName)) {
                                AdUtil.openApp(activity, mPackageName);
                            } else {
                                Tools.showToast("open fail,packageName is null", false);
                            }
                        }
                    }

                    @Override
                    public void onApkInstall(CachedNativeAd ad) {
                        if (ad.adPosItem == null ) {
                            return;
                        }
                        String downloadUrl = ((ApiNativeAd) ad).mDownloadUrl;
                        // The APK is looked for in the download manager's folder, under the name
                        // AdUtil.getFileNameFromUrl gives for mDownloadUrl.
                        File file = new File(BRAPkDownLoadManger.FILE_PATH + AdUtil.getFileNameFromUrl(downloadUrl));
                        // 安装应用程序
                        AdUtil.installApk(mWeakReference.get(), file);
                    }
                });
            }
        } else {
            handleJump();
        }

        // Reported on every branch, including when the download dialog is shown instead of
        // navigating.
        clickReport(adPosItem.getAdPos());
    }

    private void handleJump() {
        // With no deep link, the landing page is opened, but only while the shared activity
        // reference is still alive; otherwise nothing happens.
        if (TextUtils.isEmpty(mDeepLinkUrl)) {
            Activity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            if (TextUtils.isEmpty(mDeepLinkUrl) || !AdUtil.canOpenDeeplink(mDeepLinkUrl)) {
                jumpLandScope();
            } else {
                Tools.showToast("跳转中......", false);
                Map<String, String> map = new HashMap<>(4);
                map.put("adCodeId", adPosItem.getAdnCodeId());
                map.put("adPos", String.valueOf(adPosItem.getAdPos()));
                map.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
                BKMobclickAgent.onEvent(ApplicationData.globalContext,  "API_AD_DEEPLINK_OPEN", map);
                AdUtil.openDeeplink(activity, mAdNativeRequest.dpUrl);
            }
        } else {
            // When a deep link is set, this path opens the landing page rather than the deep link.
            jumpLandScope();
        }
    }

    private void jumpLandScope() {
        if (TextUtils.isEmpty(mLinkUrl)) {
            Tools.showToast("url is empty , please check ad config!!!");
        } else {
            // The prefix check matches both http and https links, which open in the main browser.
            // Any other value is handed to the router as an in-app scheme.
            if (mLinkUrl.startsWith("http")) {
                RouterHelper.startMainBrowser(mLinkUrl, "");
            } else {
                RouterHelper.navigationBreaderScheme(mLinkUrl, "");
            }
        }
    }

    @Override
    public int getAdvertiserLogo() {
        return -1;
    }

    public void setCurrentDownloadStatus(int status) {
        mCurrentStatus = status;
    }

    private void exposureReport(int adPos) {
        // The two reports sit in separate try blocks, so a failure in the statistics call does not
        // skip the lucky-prize log. Each failure is sent as an analytics event tagged with its
        // source.
        try {//上报到友盟
            exposureStatistics(adPosItem.getAdPos());
        } catch (Throwable e) {
            e.printStackTrace();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_EXECUTE_REPORT_EXCEPTION", "umengExposureException", e.getMessage());
        }

        try {
            if (AdPosUtil.isLogLuckyPrizeAdPos(adPos)) {
                // Code 1 marks an exposure in the lucky-prize log; clickReport writes 2 for a
                // click.
                LogInfoHelper.getInstance().geneLog(this, "lucky_prize_api_ad", "1");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_EXECUTE_REPORT_EXCEPTION", "statisticExposureException", e.getMessage());
        }
    }

    private void clickReport(int adPos) {
        // Mirrors exposureReport, with click-specific failure tags.
        try {//上报到友盟
            clickStatistics(adPosItem.getAdPos());
        } catch (Throwable e) {
            e.printStackTrace();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_EXECUTE_REPORT_EXCEPTION", "umengClickException", e.getMessage());
        }

        try {
            if (AdPosUtil.isLogLuckyPrizeAdPos(adPos)) {
                LogInfoHelper.getInstance().geneLog(this, "lucky_prize_api_ad", "2");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_EXECUTE_REPORT_EXCEPTION", "statisticClickException", e.getMessage());
        }
    }

    @Override
    public void onNativeAdExposure(View view) {

    }

    @Override
    public void adResume() {
        super.adResume();
        // A video view exists only after a video bind, so non-video ads skip the player.
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public void adPause() {
        super.adPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        // Released and cleared so that later adResume or adPause calls skip the player.
        if (mVideoView != null) {
            mVideoView.pause();
            mVideoView.release();
            mVideoView = null;
        }
    }
}
