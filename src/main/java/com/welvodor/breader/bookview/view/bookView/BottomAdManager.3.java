package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one bottom large ad at a time inside mBottomAdRootView. Each show method hides every other
 * provider's container, then inflates its own ViewStub on first use and fills it.
 */
public class BottomAdManager {
    /**
     * 底部大图广告根布局，各广告的ViewStub都在其中
     */
    private ViewGroup mBottomAdRootView;

    /**
     * Held weakly so the manager does not keep the activity alive. Every show method returns
     * before touching any view once the activity is gone.
     */
    private WeakReference<Activity> mActivityWeakReference;

    /**
     * The only ad this class destroys itself. It is kept so the next UBIX ad can release it.
     */
    private CachedNativeAd mLatestUBIXNativeAd;

    private ViewGroup mUBIXLargeAdContentWrapper;

    //小米底部大图广告
    private View mXiaoMiAdContainer;

    //BKBR底部大图广告
    private View mBKBRAdContainer;

    /**
     * 广点通底部大图广告
     */
    private View mGDTAdContainer;

    /**
     * ubix底部大图广告
     */
    private View mUBIXAdContainer;

    /**
     * VIVO底部大图广告
     */
    private View mVivoAdContainer;
    /**
     * LENOVO底部大图广告
     */
    private View mLENOVOAdContainer;

    /**
     * 京东底部大图广告
     */
   private View mJDAdContainer;

    private View mBigAdContent;

    private View mBigBwtAdContent;

    private View mBigDmAdContent;

    //BKBR大图广告内容容器
    private LinearLayout mBKBRLargeAdContentWrapper;

    //BKFL底部大图广告
    private View mBKFLAdContainer;

    //BKLR底部大图广告
    private View mBKLRAdContainer;

    //BKOW底部大图广告
    private View mBKOWAdContainer;

    /**
     * 广点通模板广告view
     */
    private View mGDTExpressAdContainer;

    //小米大图广告内容容器
    private LinearLayout mXiaoMiLargeAdContentWrapper;

    private void showMiLargeAd(CachedNativeAd ad) {
        // Returns before hiding anything, so a cleared activity leaves the current views as they
        // are.
        if (isEmptyActivityWeakReference()) {
            return;
        }
        // Hides every other provider's container, so only the Xiaomi container is visible after
        // this call.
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
        if (mBigAdContent != null) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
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

        // ViewStub.inflate() works only once, because the stub replaces itself in the hierarchy.
        // The inflated container is therefore cached, and the stub is looked up only while the
        // field is still null.
        if (mXiaoMiAdContainer == null) {
            ViewStub vsXiaoMiAd = mBottomAdRootView.findViewById(R.id.vs_book_view_xiaomi_ad_big);
            mXiaoMiAdContainer = vsXiaoMiAd.inflate();
        }
        mXiaoMiAdContainer.setVisibility(View.VISIBLE);

        ViewGroup mContent = mXiaoMiAdContainer.findViewById(R.id.frame_big_ad_content);
        ImageView bigAdImg;
        //容器布局
        mXiaoMiLargeAdContentWrapper = mXiaoMiAdContainer.findViewById(R.id.ad_content_container);
        initLargeBottomAdClose(mXiaoMiLargeAdContentWrapper);
        setBottomAdTheme(mXiaoMiLargeAdContentWrapper);
        setAdContentArea(mContent, mXiaoMiLargeAdContentWrapper, ad);

        LinearLayout adLogoContent;//广告logo
        ImageView adLogoImg;//广告主logo图片
        TextView tvTitle;
        TextView tvDesc;
        TextView btnText;

        adLogoContent = mXiaoMiAdContainer.findViewById(R.id.ad_logo_content);
        // The logo image is looked up inside the content frame, while the logo wrapper is looked
        // up in the whole container.
        adLogoImg = mContent.findViewById(R.id.ad_logo_img);

        tvTitle = mXiaoMiAdContainer.findViewById(R.id.tv_title);
        tvDesc = mXiaoMiAdContainer.findViewById(R.id.tv_desc);
        btnText = mXiaoMiAdContainer.findViewById(R.id.tv_btn);
        String str;
        // App ads get a download label; every other ad gets a details label.
        if (ad.isAppAd()) {
            str = "立即下载";
        } else {
            str = "查看详情";
        }
        btnText.setText(str);

        adLogoContent.setVisibility(View.VISIBLE);
        adLogoImg.setImageResource(ad.getAdvertiserLogo());
        bigAdImg = mXiaoMiAdContainer.findViewById(R.id.big_ad_img);
        // Clears the previous ad's image in the reused container, so the old creative is not shown
        // while Glide loads the new one.
        bigAdImg.setImageResource(0);
        bigAdImg.setVisibility(View.VISIBLE);
        GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mContentImg, bigAdImg);
        // A missing content image URL is reported after the load attempt, not instead of it.
        if (TextUtils.isEmpty(ad.mContentImg)) {
            adImgException(ad);
        }

        // Title and description are written only when non-empty. An empty value leaves whatever
        // text the reused view already holds.
        if (!TextUtils.isEmpty(ad.mTitle) && tvTitle != null) {
            tvTitle.setText(ad.mTitle);
            tvTitle.setTextColor(BookTheme.getFontColor());
        }
        if (!TextUtils.isEmpty(ad.mDesc) && tvDesc != null) {
            tvDesc.setText(ad.mDesc);
            tvDesc.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
        }

        // Binding runs last, after every view in the container has been filled.
        ad.bindViewWithXiaoMi(mActivityWeakReference.get(), mContent, ad.adPosItem.getAdPos());
    }


    /**
     * 展示UBIX底部大图广告
     */
    private void showUBIXAd(CachedNativeAd ad) {
        // The previous UBIX ad is destroyed before it is replaced, even when the activity is gone
        // and nothing is shown. The new ad is still stored, so the next call or teardown can
        // destroy it.
        if (mLatestUBIXNativeAd != null) {
            mLatestUBIXNativeAd.adDestroy();
        }
        mLatestUBIXNativeAd = ad;
        if (isEmptyActivityWeakReference()) {
            return;
        }

        // Hides every other provider's container, so only the UBIX container is visible after this
        // call.
        if (mBigAdContent != null) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }
        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
        }
        if (mGDTAdContainer != null) {
            mGDTAdContainer.setVisibility(View.GONE);
        }
        if (mLENOVOAdContainer != null) {
            mLENOVOAdContainer.setVisibility(View.GONE);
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
        if (mJDAdContainer != null) {
            mJDAdContainer.setVisibility(View.GONE);
        }

        if (mGDTExpressAdContainer != null) {
            mGDTExpressAdContainer.setVisibility(View.GONE);
        }
        if (mXiaoMiAdContainer != null) {
            mXiaoMiAdContainer.setVisibility(View.GONE);
        }

        if (mUBIXAdContainer == null) {
            ViewStub vsUBIXAd = mBottomAdRootView.findViewById(R.id.book_view_bottom_ubix_ad_big);
            mUBIXAdContainer = vsUBIXAd.inflate();
        }
        mUBIXAdContainer.setVisibility(View.VISIBLE);

        FrameLayout mContent = mUBIXAdContainer.findViewById(R.id.ubix_ad_add_content);
        FrameLayout mUBIXAdContentParent;
        LinearLayout adContentWrapper;

        // A new child layout is inflated with no parent on every UBIX show. It is not added to
        // mContent here; it is passed to bindViewWithUBIX together with mContent.
        mUBIXLargeAdContentWrapper = (ViewGroup) LayoutInflater.from(mActivityWeakReference.get()).inflate(R.layout.bottom_ubix_big_child_ad_layout, null);
        mUBIXAdContentParent = mUBIXLargeAdContentWrapper.findViewById(R.id.ubix_bottom_ad_content_parent);
        adContentWrapper = mUBIXLargeAdContentWrapper.findViewById(R.id.ubix_bottom_ad_content_wrapper);

        TextView tvTitle;
        TextView tvDesc;
        TextView btnText;
        ImageView bigAdImg;
        FrameLayout bigAdVideo;
        LinearLayout adLogoContent;//广告logo
        AdDeveloperInfoView adDeveloperInfoView;
        AdDeveloperPrivacyView adDeveloperPrivacyView;

        tvTitle = mUBIXLargeAdContentWrapper.findViewById(R.id.tv_title);

        tvDesc = mUBIXLargeAdContentWrapper.findViewById(R.id.tv_desc);
        btnText = mUBIXLargeAdContentWrapper.findViewById(R.id.tv_btn);
        adLogoContent = mUBIXLargeAdContentWrapper.findViewById(R.id.ad_logo_content);
        adDeveloperInfoView = mUBIXLargeAdContentWrapper.findViewById(R.id.float_ad_author_view);
        adDeveloperPrivacyView = mUBIXLargeAdContentWrapper.findViewById(R.id.float_ad_privacy_view);

        // Resets to the default layout first: developer and privacy views hidden, description
        // shown. When mApkInfo is present, they take the description's place.
        adDeveloperInfoView.setVisibility(View.GONE);
        adDeveloperPrivacyView.setVisibility(View.GONE);
        tvDesc.setVisibility(View.VISIBLE);
        if (ad.mApkInfo != null) {
            adDeveloperInfoView.setVisibility(View.VISIBLE);
            adDeveloperPrivacyView.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.GONE);

            adDeveloperInfoView.setData(ad.mApkInfo);
            adDeveloperPrivacyView.setData(mActivityWeakReference, ad.mApkInfo);
        }

        adLogoContent.setVisibility(View.VISIBLE);
        ImageView adLogoImg = mUBIXLargeAdContentWrapper.findViewById(R.id.ad_logo_img);
        adLogoImg.setImageResource(ad.getAdvertiserLogo());

        // Same label rule as the Xiaomi path.
        btnText.setText(ad.isAppAd()?"立即下载":"查看详情");

        if(!TextUtils.isEmpty(ad.mTitle)) {
            if(tvTitle != null) {
                tvTitle.setText(ad.mTitle);
            }
            if(tvTitle != null) {
                tvTitle.setTextColor(BookTheme.getFontColor());
            }
        }
        if(!TextUtils.isEmpty(ad.mDesc)) {
            if(tvDesc != null) {
                tvDesc.setText(ad.mDesc);
            }
            if(tvDesc != null) {
                tvDesc.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        bigAdImg = mUBIXLargeAdContentWrapper.findViewById(R.id.ubix_ad_img);
        bigAdVideo = mUBIXLargeAdContentWrapper.findViewById(R.id.ubix_ad_video);

        // The video view is requested before the video check. The image path is used when the ad
        // is not a native video or when the SDK returns no view.
        View videoView = ad.getVideoView(bigAdVideo);
        if (!ad.isNativeVideoAd() || videoView == null) {
            bigAdImg.setVisibility(View.VISIBLE);
            bigAdVideo.setVisibility(View.GONE);
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mContentImg, bigAdImg);
        } else {
            bigAdVideo.setVisibility(View.VISIBLE);
            // Removes the previous video before the new one is added, so the frame never holds
            // two.
            bigAdVideo.removeAllViews();
            bigAdImg.setVisibility(View.GONE);
            // A view can have only one parent, and addView throws IllegalStateException if it
            // already has one. So the SDK video view is detached from wherever it was last placed
            // before it is moved here.
            if(videoView.getParent() != null) {
                ((ViewGroup)videoView.getParent()).removeView(videoView);
            }
            // The video fills the width, keeps its own height and is centred in the frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER;
            videoView.setLayoutParams(layoutParams);
            bigAdVideo.addView(videoView);
        }

        // Views collected here are stored as a tag under id_common_click_btn_list on the wrapper
        // and are also handed to the SDK bind call.
        List<View> list = new ArrayList<>();
        list.add(mUBIXLargeAdContentWrapper);
        list.add(tvTitle);
        list.add(mUBIXAdContentParent);
        list.add(tvDesc);
        list.add(bigAdImg);
        mUBIXLargeAdContentWrapper.setTag(R.id.id_common_click_btn_list,list);

        ad.bindViewWithUBIX(mActivityWeakReference.get(), list, mContent, mUBIXLargeAdContentWrapper,ad.adPosItem.getAdPos());
        // Close button, theme and content area are applied to the freshly inflated wrapper after
        // binding.
        initLargeBottomAdClose(adContentWrapper);
        setBottomAdTheme(adContentWrapper);
        setAdContentArea(mUBIXAdContentParent,adContentWrapper,ad);
    }

    //展示BKBR底部大图广告
    private void showBKBRLargeAd(CachedNativeAd ad) {
        if (isEmptyActivityWeakReference()) {
            return;
        }
        // Hides every other provider's container, so only the BKBR container is visible after this
        // call.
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
        if (mBigAdContent != null) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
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

        if (mBKBRAdContainer == null) {
            // Inflates the BKBR stub (vs_book_view_bottom_bkbr_ad_big) only on first use.
            ViewStub vsXiaoMiAd = mBottomAdRootView.findViewById(R.id.vs_book_view_bottom_bkbr_ad_big);
            mBKBRAdContainer = vsXiaoMiAd.inflate();
        }
        mBKBRAdContainer.setVisibility(View.VISIBLE);

        ViewGroup mContent = mBKBRAdContainer.findViewById(R.id.frame_big_ad_content);
        //容器布局
        mBKBRLargeAdContentWrapper = mBKBRAdContainer.findViewById(R.id.ad_content_container);
        initLargeBottomAdClose(mBKBRLargeAdContentWrapper);
        setBottomAdTheme(mBKBRLargeAdContentWrapper);
        setAdContentArea(mContent, mBKBRLargeAdContentWrapper, ad);

        LinearLayout adLogoContent;//广告logo
        ImageView adLogoImg;//广告主logo图片
        TextView tvTitle;
        TextView tvDesc;
        TextView btnText;

        adLogoContent = mBKBRAdContainer.findViewById(R.id.ad_logo_content);
        // The logo image is looked up inside the content frame, while the logo wrapper is looked
        // up in the whole container.
        adLogoImg = mContent.findViewById(R.id.ad_logo_img);

        tvTitle = mBKBRAdContainer.findViewById(R.id.tv_title);
        tvDesc = mBKBRAdContainer.findViewById(R.id.tv_desc);
        btnText = mBKBRAdContainer.findViewById(R.id.tv_btn);

        FrameLayout adVideoContainer = mBKBRAdContainer.findViewById(R.id.adx_big_ad_video);

        // Same label rule as the Xiaomi path.
        btnText.setText(ad.isAppAd()?"立即下载":"查看详情");

        AdDeveloperInfoView adDeveloperInfoView = mBKBRAdContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adDeveloperPrivacyView = mBKBRAdContainer.findViewById(R.id.float_ad_privacy_view);

        // Same reset as the UBIX path, needed here because the BKBR views are reused across ads.
        adDeveloperInfoView.setVisibility(View.GONE);
        adDeveloperPrivacyView.setVisibility(View.GONE);
        tvDesc.setVisibility(View.VISIBLE);
        if (ad.mApkInfo != null) {
            adDeveloperInfoView.setVisibility(View.VISIBLE);
            adDeveloperPrivacyView.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.GONE);

            adDeveloperInfoView.setData(ad.mApkInfo);
            adDeveloperPrivacyView.setData(mActivityWeakReference, ad.mApkInfo);
        }

        adLogoContent.setVisibility(View.VISIBLE);
        adLogoImg.setImageResource(ad.getAdvertiserLogo());
        ImageView bigAdImg = mBKBRAdContainer.findViewById(R.id.big_ad_img);
        bigAdImg.setImageResource(0);
        // The BKBR container is reused between ads, so the last ad's image and video views are
        // cleared before the new ad is bound.
        adVideoContainer.removeAllViews();

        if(!TextUtils.isEmpty(ad.mTitle)) {
            if(tvTitle != null) {
                tvTitle.setText(ad.mTitle);
            }
            if(tvTitle != null) {
                tvTitle.setTextColor(BookTheme.getFontColor());
            }
        }
        if(!TextUtils.isEmpty(ad.mDesc)) {
            if(tvDesc != null) {
                tvDesc.setText(ad.mDesc);
            }
            if(tvDesc != null) {
                tvDesc.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        // Same click-list rule as the UBIX path, but the tag goes on mContent, and the list holds
        // mContent instead of a separate wrapper.
        List<View> list = new ArrayList<>();
        list.add(mContent);
        list.add(tvTitle);
        list.add(tvDesc);
        list.add(bigAdImg);
        mContent.setTag(R.id.id_common_click_btn_list,list);

        ad.bindViewWithBKBR(mActivityWeakReference.get(), mContent, list,ad.adPosItem.getAdPos());

        // Video ads replace the still image with the SDK video view. All other ads show the
        // content image with 4dp rounded corners.
        if (ad.isNativeVideoAd()) {
            View videoView = ad.getVideoView(mActivityWeakReference.get());
            if (videoView != null) {
                adVideoContainer.setVisibility(View.VISIBLE);
                bigAdImg.setVisibility(View.GONE);
                adVideoContainer.addView(videoView);
            }
        } else {
            adVideoContainer.setVisibility(View.GONE);
            bigAdImg.setVisibility(View.VISIBLE);
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mContentImg, bigAdImg);
            // An empty content URL is reported through adImgException after the image load is
            // started.
            if (TextUtils.isEmpty(ad.mContentImg)) {
                adImgException(ad);
            }
        }

    }
}
