/*
 * Adapts a draw-feed video ad from the bytedance open ad SDK to the app's CachedNativeAd model.
 * The constructor copies title, description, button text and image URLs into the inherited fields.
 * bindView then registers the host view group with the SDK, and SDK click and show callbacks are
 * forwarded to the inherited click and exposure statistics. Download events from the SDK update a
 * status code and percentage, and these are pushed to whichever IAppDownloadStatusListener was
 * set. setAppDownloadStatusListener must be called before adDestroy, because destroying clears the
 * SDK-side listener.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.callback.IAppDownloadStatusListener;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class CsjDrawFeedAd extends CachedNativeAd {

    /**
     * The SDK ad object that every getter and delegating call reads from. It is set once in the
     * constructor.
     */
    private TTDrawFeedAd mTTDrawFeedAd;

    /**
     * The view group from the last bindView call. onNativeAdClick needs it to replay a click.
     */
    @Nullable private ViewGroup attachedViewGroup;

    private IAppDownloadStatusListener mDownloadStatusListener;

    /**
     * Holds one of the status codes listed on the listener below. It starts at 0 until the SDK
     * reports an event.
     */
    private int mCurrentStatus;
    private int mDownloadProgress;

    // Status codes: 0 idle, 1 active, 2 paused, 3 failed, 4 finished, 5 installed
    private TTAppDownloadListener ttAppDownloadListener = new TTAppDownloadListener() {

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            mCurrentStatus = 1;
            // The percentage is truncated toward zero, so 512 of 2048 bytes gives 0.25 * 100 = 25.
            mDownloadProgress = (int) (((float) currBytes / totalBytes) * 100);
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            mCurrentStatus = 2;
            mDownloadProgress = (int) (((float) currBytes / totalBytes) * 100);
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            mCurrentStatus = 3;
            mDownloadProgress = (int) (((float) currBytes / totalBytes) * 100);
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            mCurrentStatus = 4;
            mDownloadProgress = 100;
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onIdle() {
            // Progress is left as it was, so a listener may receive idle together with an older
            // percentage.
            mCurrentStatus = 0;
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            mCurrentStatus = 5;
            mDownloadProgress = 100;
            notifyAppDownloadStatusChanged();
        }
    };

    public CsjDrawFeedAd(TTDrawFeedAd ttDrawFeedAd, AdInfoBean.AdPosItem position) {
        super(position);
        mTTDrawFeedAd = ttDrawFeedAd;

        mTitle = ttDrawFeedAd.getTitle();
        mDesc = mTTDrawFeedAd.getDescription();
        // Leading and trailing whitespace is removed so the button label shows without padding.
        mBtnDesc = mTTDrawFeedAd.getButtonText().trim();
        mIsVideoAd = true;
        // Interaction type 4 marks a download (app) ad
        mIsAppAd = mTTDrawFeedAd.getInteractionType() == 4;

        List<TTImage> imageList = ttDrawFeedAd.getImageList();
        if (imageList != null && !imageList.isEmpty()) {
            String contentImg;
            // With three or more images, only the first three entries are examined and null
            // entries are skipped.
            if (imageList.size() >= 3) {
                mMultiImg = new ArrayList<>();
                for (int i = 0; i < 3; i ++) {
                    TTImage ttImage = imageList.get(i);
                    if (ttImage == null) {
                        continue;
                    }
                    mMultiImg.add(ttImage.getImageUrl());
                }
                // The second collected URL is preferred as the main image. For example, four
                // non-null images give three URLs, and index 1 is used.
                int index = mMultiImg.size() < 2 ? 0 : 1;
                contentImg = mMultiImg.get(index);
            } else {
                TTImage ttImage = imageList.get(0);
                if (ttImage == null) {
                    // Returning here leaves mContentImg unset, so availability then depends on
                    // isNativeVideoAd.
                    return;
                }
                contentImg = ttImage.getImageUrl();
            }
            mContentImg = contentImg;
        }
    }

    /**
     * The current status and progress are read through the public getters, so subclasses that
     * override them also change what listeners receive.
     */
    private void notifyAppDownloadStatusChanged() {
        if (mDownloadStatusListener != null) {
            mDownloadStatusListener.onStatusChanged(getDownloadStatus(), getDownloadProgress());
        }
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        // Once this is null, a later setAppDownloadStatusListener still stores the app listener
        // but no longer registers with the SDK.
        ttAppDownloadListener = null;
    }

    @Override
    public void onNativeAdExposure(View container) {
    }

    @Override
    public void onNativeAdClick(View view) {
        if (attachedViewGroup != null) {
            // The group was registered as the SDK click view in bindView, so a synthetic click
            // lets the SDK handle it as an ad click.
            attachedViewGroup.performClick();
        }
    }

    @Override
    public boolean isAdAvailable(Context context) {
        if (isNativeVideoAd()) {
            return true;
        }
        // A non-video ad counts as available when it has either a main image or at least one
        // multi-image URL.
        return !TextUtils.isEmpty(mContentImg) || (mMultiImg != null && !mMultiImg.isEmpty());
    }

    @Override
    public int getDownloadStatus() {
        return mCurrentStatus;
    }

    @Override
    public int getDownloadProgress() {
        return mDownloadProgress;
    }

    @Override
    @Nullable
    public View getVideoView(Activity activity) {
        // The activity argument is not used. The SDK supplies its own ad view.
        return mTTDrawFeedAd != null ? mTTDrawFeedAd.getAdView() : null;
    }

    @Override
    public void bindView(ViewGroup viewGroup, final int adPos) {
        super.bindView(viewGroup, adPos);
        // A null group is passed to the superclass but then ignored, and any earlier binding is
        // kept.
        if (viewGroup == null) {
            return;
        }

        attachedViewGroup = viewGroup;
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(viewGroup);

        List<View> creativeViewList = new ArrayList<>();
        // Callers can attach a list of button views under this tag. Those views are registered as
        // creative views, and their clicks arrive through onAdCreativeClick.
        if (viewGroup.getTag(R.id.id_csj_btn_list) != null) {
            creativeViewList.addAll((List)viewGroup.getTag(R.id.id_csj_btn_list));
        }

        mTTDrawFeedAd.registerViewForInteraction(viewGroup, clickViewList, creativeViewList,
                new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                // Plain clicks and creative clicks both record a click for the same position.
                clickStatistics(adPos);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                clickStatistics(adPos);
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                exposureStatistics(adPos);
            }
        });
    }

    @Override
    public void changeDownloadStatus() {
        if (mTTDrawFeedAd != null && mTTDrawFeedAd.getDownloadStatusController() != null) {
            // The SDK controller decides what the toggle does. Any resulting state change arrives
            // through the download callbacks above.
            mTTDrawFeedAd.getDownloadStatusController().changeDownloadStatus();
        }
    }

    @Override
    public void setAppDownloadStatusListener(IAppDownloadStatusListener listener) {
        if (ttAppDownloadListener != null) {
            mTTDrawFeedAd.setDownloadListener(ttAppDownloadListener);
        }
        mDownloadStatusListener = listener;
    }

    @Override
    @Nullable
    public int getAdvertiserLogo() {
        // This returns a drawable resource id for the advertiser logo, not a view.
        return R.mipmap.ad_logo_csj;
    }

    @Override
    public String getAdvertiserName() {
        return "穿山甲广告";
    }
}
