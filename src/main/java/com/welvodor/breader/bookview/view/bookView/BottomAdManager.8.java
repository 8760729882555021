package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one large bottom-of-page ad at a time. Each container is inflated from a ViewStub on first
 * use, and every show method hides all the others first, so only the current ad type stays
 * visible.
 */
public class BottomAdManager {

    /**
     * Parent that holds the ViewStubs. Each stub is looked up here only once, because an inflated
     * stub is replaced in the hierarchy and can no longer be found by its id.
     */
    private ViewGroup mBottomAdRootView;

    /**
     * Held weakly so an ad on screen does not keep the Activity alive. Each show method checks it
     * first and does nothing once it has been cleared.
     */
    private WeakReference<Activity> mActivityWeakReference;

    private View mBKBRAdContainer;

    private View mBKFLAdContainer;

    private View mBKLRAdContainer;

    private View mBKOWAdContainer;

    private View mBigAdContent;

    private View mBigDmAdContent;

    private View mGDTAdContainer;

    private View mGDTExpressAdContainer;

    private View mJDAdContainer;

    private View mLENOVOAdContainer;

    private View mUBIXAdContainer;

    private View mVivoAdContainer;

    private View mXiaoMiAdContainer;

    private LinearLayout mCommonLargeAdContentWrapper;

    private LinearLayout mLRLargeAdContentWrapper;


    /**
     * Replaced by a freshly inflated layout on every OW show, so any reference to the previous one
     * is stale after the next call.
     */
    private ViewGroup mOWLargeAdContentWrapper;

    private View mBigBwtAdContent;

    /**
     * Fills the LR container from the cached ad and binds it through bindViewWithLR. Views inside
     * the container are reused from the previous ad, so visibility and content are reset here
     * rather than assumed.
     */
    private void showLargeLrAd(CachedNativeAd cachedNativeAd) {
        if (isEmptyActivityWeakReference()) return;

        //大图显示们
        if (mBigAdContent != null) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }

        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }

        //隐藏其它的广告
        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
        }

        if (mLENOVOAdContainer != null) {
            mLENOVOAdContainer.setVisibility(View.GONE);
        }

        if (mGDTAdContainer != null) {
            mGDTAdContainer.setVisibility(View.GONE);
        }

        if (mJDAdContainer != null) {
            mJDAdContainer.setVisibility(View.GONE);
        }

        if (mBKBRAdContainer != null) {
            mBKBRAdContainer.setVisibility(View.GONE);
        }

        if (mBKFLAdContainer != null) {
            mBKFLAdContainer.setVisibility(View.GONE);
        }
        if (mBKOWAdContainer != null) {
            mBKOWAdContainer.setVisibility(View.GONE);
        }
        if (mUBIXAdContainer != null) {
            mUBIXAdContainer.setVisibility(View.GONE);
        }
        if (mGDTExpressAdContainer != null) {
            mGDTExpressAdContainer.setVisibility(View.GONE);
        }
        if (mXiaoMiAdContainer != null) {
            mXiaoMiAdContainer.setVisibility(View.GONE);
        }
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }
        // A ViewStub can be inflated only once; the cached field is the only way back to the
        // container on later calls.
        if (mBKLRAdContainer == null) {
            ViewStub adViewStub = (ViewStub) mBottomAdRootView.findViewById(R.id.book_view_bottom_lr_ad_big);
            mBKLRAdContainer = adViewStub.inflate();
        }

        mBKLRAdContainer.setVisibility(View.VISIBLE);
        FrameLayout lrAdContentLayout = (FrameLayout) mBKLRAdContainer.findViewById(R.id.lr_ad_content);
        mLRLargeAdContentWrapper = (LinearLayout) mBKLRAdContainer.findViewById(R.id.lr_ad_content_wrapper);

        initLargeBottomAdClose(mLRLargeAdContentWrapper);
        setBottomAdTheme(mLRLargeAdContentWrapper);
        setAdContentArea(lrAdContentLayout, mLRLargeAdContentWrapper, cachedNativeAd);

        TextView titleTv = (TextView) mBKLRAdContainer.findViewById(R.id.tv_title);
        TextView desTv = (TextView) mBKLRAdContainer.findViewById(R.id.tv_desc);
        TextView btnTipTv = (TextView) mBKLRAdContainer.findViewById(R.id.tv_btn);
        LinearLayout ad_logo_content = (LinearLayout) mBKLRAdContainer.findViewById(R.id.ad_logo_content);
        ad_logo_content.setVisibility(View.VISIBLE);
        ImageView adLogoImgv = (ImageView) mBKLRAdContainer.findViewById(R.id.ad_logo_img);
        AdDeveloperInfoView mAdDeveloperInfoView = mBKLRAdContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView mAdDeveloperPrivacyView = mBKLRAdContainer.findViewById(R.id.float_ad_privacy_view);
        // Reset before applying this ad, because the same views may still show the previous ad's
        // developer info. App ads (mApkInfo present) show developer and privacy info in place of
        // the description.
        mAdDeveloperInfoView.setVisibility(View.GONE);
        mAdDeveloperPrivacyView.setVisibility(View.GONE);
        desTv.setVisibility(View.VISIBLE);
        if (cachedNativeAd.mApkInfo != null) {
            mAdDeveloperInfoView.setVisibility(View.VISIBLE);
            mAdDeveloperPrivacyView.setVisibility(View.VISIBLE);
            desTv.setVisibility(View.GONE);
            mAdDeveloperInfoView.setData(cachedNativeAd.mApkInfo);
            mAdDeveloperPrivacyView.setData(mActivityWeakReference, cachedNativeAd.mApkInfo);
        }
        adLogoImgv.setImageResource(cachedNativeAd.getAdvertiserLogo());
        // App ads read "立即下载" (download now); all others read "查看详情" (view details).
        btnTipTv.setText(cachedNativeAd.isAppAd() ? "立即下载" : "查看详情");
        if (!TextUtils.isEmpty(cachedNativeAd.mTitle)) {
            if (titleTv != null) {
                titleTv.setText(cachedNativeAd.mTitle);
            }
            if (titleTv != null) {
                titleTv.setTextColor(BookTheme.getFontColor());
            }
        }
        if (!TextUtils.isEmpty(cachedNativeAd.mDesc)) {
            if (desTv != null) {
                desTv.setText(cachedNativeAd.mDesc);
                desTv.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        ImageView imgvLrAdPic = (ImageView) mBKLRAdContainer.findViewById(R.id.lr_ad_img);
        FrameLayout lrAdVideo = (FrameLayout) mBKLRAdContainer.findViewById(R.id.lr_ad_video);
        if (cachedNativeAd.isNativeVideoAd()) {
            lrAdVideo.setVisibility(View.VISIBLE);
            imgvLrAdPic.setVisibility(View.GONE);
            // Clears the previous ad's video view so the views do not stack inside the reused
            // frame.
            lrAdVideo.removeAllViews();
            View adView = cachedNativeAd.getVideoView(lrAdContentLayout.getContext());
            if (adView != null) {
                lrAdVideo.addView(adView);
            }
        } else {
            lrAdVideo.setVisibility(View.GONE);
            imgvLrAdPic.setVisibility(View.VISIBLE);
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), cachedNativeAd.mContentImg, imgvLrAdPic);
        }
        cachedNativeAd.bindViewWithLR(mActivityWeakReference.get(), lrAdContentLayout, cachedNativeAd.adPosItem.getAdPos());
    }

    /**
     * Fills the OW container and binds it through bindViewWithOW. Unlike LR, the inner content is
     * inflated anew on every call and swapped into owAdContentLayout.
     */
    private void showLargeOwAd(CachedNativeAd cachedNativeAd) {
        if (isEmptyActivityWeakReference()) return;

        //大图显示们
        if (mBigAdContent != null) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }

        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }

        //隐藏其它的广告
        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
        }

        if (mLENOVOAdContainer != null) {
            mLENOVOAdContainer.setVisibility(View.GONE);
        }

        if (mGDTAdContainer != null) {
            mGDTAdContainer.setVisibility(View.GONE);
        }

        if (mJDAdContainer != null) {
            mJDAdContainer.setVisibility(View.GONE);
        }

        if (mBKBRAdContainer != null) {
            mBKBRAdContainer.setVisibility(View.GONE);
        }

        if (mBKFLAdContainer != null) {
            mBKFLAdContainer.setVisibility(View.GONE);
        }

        if (mBKLRAdContainer != null) {
            mBKLRAdContainer.setVisibility(View.GONE);
        }

        if (mUBIXAdContainer != null) {
            mUBIXAdContainer.setVisibility(View.GONE);
        }

        if (mGDTExpressAdContainer != null) {
            mGDTExpressAdContainer.setVisibility(View.GONE);
        }
        if (mXiaoMiAdContainer != null) {
            mXiaoMiAdContainer.setVisibility(View.GONE);
        }
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }
        if (mBKOWAdContainer == null) {
            ViewStub adViewStub = (ViewStub) mBottomAdRootView.findViewById(R.id.book_view_bottom_ow_ad_big);
            mBKOWAdContainer = adViewStub.inflate();
        }
        mBKOWAdContainer.setVisibility(View.VISIBLE);
        FrameLayout owAdContentLayout = (FrameLayout) mBKOWAdContainer.findViewById(R.id.ow_ad_content);

        // Inflated with a null parent, so it is detached until addView below. The views looked up
        // from it belong to this new copy, not to the previous ad's.
        mOWLargeAdContentWrapper = (ViewGroup) LayoutInflater.from(mActivityWeakReference.get()).inflate(R.layout.bottom_ow_big_child_ad_layout, null);
        FrameLayout owAdContentLayoutParent = (FrameLayout) mOWLargeAdContentWrapper.findViewById(R.id.ow_ad_content_parent);
        LinearLayout owAdContentLayoutWrapper = (LinearLayout) mOWLargeAdContentWrapper.findViewById(R.id.ow_ad_content_wrapper);

        TextView titleTv = (TextView) mOWLargeAdContentWrapper.findViewById(R.id.tv_title);
        TextView desTv = (TextView) mOWLargeAdContentWrapper.findViewById(R.id.tv_desc);
        TextView btnTipTv = (TextView) mOWLargeAdContentWrapper.findViewById(R.id.tv_btn);
        LinearLayout ad_logo_content = (LinearLayout) mOWLargeAdContentWrapper.findViewById(R.id.ad_logo_content);
        ad_logo_content.setVisibility(View.VISIBLE);
        ImageView adLogoImgv = (ImageView) mOWLargeAdContentWrapper.findViewById(R.id.ad_logo_img);
        AdDeveloperInfoView mAdDeveloperInfoView = mOWLargeAdContentWrapper.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView mAdDeveloperPrivacyView = mOWLargeAdContentWrapper.findViewById(R.id.float_ad_privacy_view);
        mAdDeveloperInfoView.setVisibility(View.GONE);
        mAdDeveloperPrivacyView.setVisibility(View.GONE);
        desTv.setVisibility(View.VISIBLE);
        if (cachedNativeAd.mApkInfo != null) {
            mAdDeveloperInfoView.setVisibility(View.VISIBLE);
            mAdDeveloperPrivacyView.setVisibility(View.VISIBLE);
            desTv.setVisibility(View.GONE);
            mAdDeveloperInfoView.setData(cachedNativeAd.mApkInfo);
            mAdDeveloperPrivacyView.setData(mActivityWeakReference, cachedNativeAd.mApkInfo);
        }
        adLogoImgv.setImageResource(cachedNativeAd.getAdvertiserLogo());
        btnTipTv.setText(cachedNativeAd.isAppAd() ? "立即下载" : "查看详情");

        if (!TextUtils.isEmpty(cachedNativeAd.mTitle)) {
            if (titleTv != null) {
                titleTv.setText(cachedNativeAd.mTitle);
            }
            if (titleTv != null) {
                titleTv.setTextColor(BookTheme.getFontColor());
            }
        }
        if (!TextUtils.isEmpty(cachedNativeAd.mDesc)) {
            if (desTv != null) {
                desTv.setText(cachedNativeAd.mDesc);
                desTv.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        ImageView imgvLrAdPic = (ImageView) mOWLargeAdContentWrapper.findViewById(R.id.ow_ad_img);
        FrameLayout lrAdVideo = (FrameLayout) mOWLargeAdContentWrapper.findViewById(R.id.ow_ad_media);
        if (cachedNativeAd.isNativeVideoAd()) {
            lrAdVideo.setVisibility(View.VISIBLE);
            imgvLrAdPic.setVisibility(View.GONE);
        } else {
            lrAdVideo.setVisibility(View.GONE);
            imgvLrAdPic.setVisibility(View.VISIBLE);
        }
        // Drops the previous bitmap before Glide loads the new one, so the old image does not show
        // while loading. The image is loaded even for video ads, where the ImageView is GONE.
        imgvLrAdPic.setImageResource(0);
        GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), cachedNativeAd.mContentImg, imgvLrAdPic);

        // Views handed to bindViewWithOW along with the media frame lrAdVideo and the root
        // wrapper.
        ArrayList<View> viewArrayList = new ArrayList<>();
        viewArrayList.add(titleTv);
        viewArrayList.add(imgvLrAdPic);
        viewArrayList.add(desTv);
        viewArrayList.add(owAdContentLayoutParent);
        viewArrayList.add(owAdContentLayoutWrapper);
        // Removes the previous OW wrapper so only this ad's layout is inside the container.
        owAdContentLayout.removeAllViews();
        owAdContentLayout.addView(mOWLargeAdContentWrapper);

        // Runs after the wrapper is attached, so close, theme and content-area setup apply to
        // views already in owAdContentLayout.
        initLargeBottomAdClose(owAdContentLayoutWrapper);
        setBottomAdTheme(owAdContentLayoutWrapper);
        setAdContentArea(owAdContentLayoutParent, owAdContentLayoutWrapper, cachedNativeAd);
        cachedNativeAd.bindViewWithOW(mActivityWeakReference.get(),
                mOWLargeAdContentWrapper, lrAdVideo, viewArrayList, cachedNativeAd.adPosItem.getAdPos());
    }

    /**
     * Fills the common large ad container and binds it through bindView. CSJ live ads get a live
     * badge and the "进入直播" (enter live) button. Other ads show a video view or a rounded image.
     */
    private void showLargeAd(CachedNativeAd cachedNativeAd) {
        if (isEmptyActivityWeakReference()) return;

        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
        }

        if (mLENOVOAdContainer != null) {
            mLENOVOAdContainer.setVisibility(View.GONE);
        }

        if (mGDTAdContainer != null) {
            mGDTAdContainer.setVisibility(View.GONE);
        }

        if (mJDAdContainer != null) {
            mJDAdContainer.setVisibility(View.GONE);
        }

        if (mBKBRAdContainer != null) {
            mBKBRAdContainer.setVisibility(View.GONE);
        }

        if (mBKFLAdContainer != null) {
            mBKFLAdContainer.setVisibility(View.GONE);
        }

        if (mBKLRAdContainer != null) {
            mBKLRAdContainer.setVisibility(View.GONE);
        }

        if (mBKOWAdContainer != null) {
            mBKOWAdContainer.setVisibility(View.GONE);
        }

        if (mUBIXAdContainer != null) {
            mUBIXAdContainer.setVisibility(View.GONE);
        }

        if (mGDTExpressAdContainer != null) {
            mGDTExpressAdContainer.setVisibility(View.GONE);
        }
        if (mXiaoMiAdContainer != null) {
            mXiaoMiAdContainer.setVisibility(View.GONE);
        }
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }

        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }

        // Same single-inflate rule as the other stubs: once inflated, the stub id is gone from
        // mBottomAdRootView.
        if (mBigAdContent == null) {
            ViewStub bigAdViewStub = (ViewStub) mBottomAdRootView.findViewById(R.id.vs_book_view_bottom_ad_big);
            mBigAdContent = bigAdViewStub.inflate();
        }

        mBigAdContent.setVisibility(View.VISIBLE);
        ViewGroup bigAdContentLayout = (ViewGroup) mBigAdContent.findViewById(R.id.frame_big_ad_content);
        mCommonLargeAdContentWrapper = (LinearLayout) mBigAdContent.findViewById(R.id.ad_content_container);

        //shake
        FrameLayout shakeContainerView = (FrameLayout) mBigAdContent.findViewById(R.id.bottom_common_shake_ad_container);
        // Runs on every show, whatever the ad type, so the shake container is set up or cleared
        // for the current ad.
        handleShakeAdView(shakeContainerView, cachedNativeAd);
        initLargeBottomAdClose(mCommonLargeAdContentWrapper);
        setBottomAdTheme(mCommonLargeAdContentWrapper);
        setAdContentArea(bigAdContentLayout, mCommonLargeAdContentWrapper, cachedNativeAd);

        LinearLayout ad_logo_content = (LinearLayout) mBigAdContent.findViewById(R.id.ad_logo_content);
        ImageView adLogoImgv = (ImageView) bigAdContentLayout.findViewById(R.id.ad_logo_img);
        TextView titleTv = (TextView) mBigAdContent.findViewById(R.id.tv_title);
        TextView desTv = (TextView) mBigAdContent.findViewById(R.id.tv_desc);
        TextView btnTipTv = (TextView) mBigAdContent.findViewById(R.id.tv_btn);
        View bottomLiveAdContainer = (View) mBigAdContent.findViewById(R.id.bottom_live_ad_container);
        ImageView livePic = (ImageView) mBigAdContent.findViewById(R.id.big_live_ad_img);
        ad_logo_content.setVisibility(View.VISIBLE);
        AdDeveloperInfoView mAdDeveloperInfoView = mBigAdContent.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView mAdDeveloperPrivacyView = mBigAdContent.findViewById(R.id.float_ad_privacy_view);
        mAdDeveloperInfoView.setVisibility(View.GONE);
        mAdDeveloperPrivacyView.setVisibility(View.GONE);
        desTv.setVisibility(View.VISIBLE);
        if (cachedNativeAd.mApkInfo != null) {
            mAdDeveloperInfoView.setVisibility(View.VISIBLE);
            mAdDeveloperPrivacyView.setVisibility(View.VISIBLE);
            desTv.setVisibility(View.GONE);
            mAdDeveloperInfoView.setData(cachedNativeAd.mApkInfo);
            mAdDeveloperPrivacyView.setData(mActivityWeakReference, cachedNativeAd.mApkInfo);
        }
        adLogoImgv.setImageResource(cachedNativeAd.getAdvertiserLogo());
        ImageView picture = (ImageView) mBigAdContent.findViewById(R.id.big_ad_img);
        RelativeLayout videoContainer = (RelativeLayout) mBigAdContent.findViewById(R.id.big_ad_video);
        // Clears the previous ad's video and image up front, because both the live and non-live
        // branches reuse these views.
        videoContainer.removeAllViews();
        picture.setImageResource(0);
        Trace.d("ad.mContentImg :" + cachedNativeAd.mContentImg);
        // Only ads that are both CSJ native and live take this branch. Any other live ad falls
        // through to the video or image path.
        if (cachedNativeAd.isCSJNativeAd() && cachedNativeAd.isLiveAd()) {
            bottomLiveAdContainer.setVisibility(View.VISIBLE);
            String mIconUrl = cachedNativeAd.mIconUrl;
            // Falls back to the content image when there is no icon URL, so the round live avatar
            // still has a source.
            if (TextUtils.isEmpty(mIconUrl)) {
                mIconUrl = cachedNativeAd.mContentImg;
            }
            ((RequestBuilder) Glide.with(mActivityWeakReference.get()).load(mIconUrl).transform(new GlideCircleTransform())).into(livePic);
            btnTipTv.setText("进入直播");
        } else {
            bottomLiveAdContainer.setVisibility(View.GONE);
            if (cachedNativeAd.isNativeVideoAd()) {
                Trace.d("视频广告");
                View videoView = cachedNativeAd.getVideoView(mActivityWeakReference.get());
                if (videoView != null) {
                    videoContainer.setVisibility(View.VISIBLE);
                    picture.setVisibility(View.GONE);
                    videoContainer.addView(videoView);
                }
            } else {
                Trace.d("图片广告");
                videoContainer.setVisibility(View.GONE);
                picture.setVisibility(View.VISIBLE);
                Trace.d("ad.mContentImg :" + cachedNativeAd.mContentImg);
                GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), cachedNativeAd.mContentImg, picture);
                // The load is still attempted above. An empty content image is then also reported
                // through adImgException.
                if (TextUtils.isEmpty(cachedNativeAd.mContentImg)) {
                    adImgException(cachedNativeAd);
                }
            }
            btnTipTv.setText(cachedNativeAd.isAppAd() ? "立即下载" : "查看详情");
        }

        if (!TextUtils.isEmpty(cachedNativeAd.mTitle)) {
            if (titleTv != null) {
                titleTv.setText(cachedNativeAd.mTitle);
                titleTv.setTextColor(BookTheme.getFontColor());
            }
        }
        if (!TextUtils.isEmpty(cachedNativeAd.mDesc)) {
            if (desTv != null) {
                desTv.setText(cachedNativeAd.mDesc);
                desTv.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        // bindView receives only the layout and the ad position. This list reaches it as a tag
        // under id_common_click_btn_list, so the tag has to be set before bindView runs.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(bigAdContentLayout);
        clickViews.add(titleTv);
        clickViews.add(desTv);
        clickViews.add(picture);
        clickViews.add(bottomLiveAdContainer);
        bigAdContentLayout.setTag(R.id.id_common_click_btn_list, clickViews);

        cachedNativeAd.bindView(bigAdContentLayout, cachedNativeAd.adPosItem.getAdPos());
    }

}
