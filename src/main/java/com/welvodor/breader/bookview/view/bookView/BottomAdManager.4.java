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
import android.widget.VideoView;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the bottom ad area of the book content page. Each provider's layout sits behind a
 * ViewStub and is inflated on first use. Later calls reuse it. Showing one provider's ad first
 * hides every other container of the same slot type (three-image or large), so only one is visible
 * at a time.
 */
public class BottomAdManager {
    // 书籍内容页底部通用广告根布局
    private ViewGroup mBottomAdRootView;

    /**
     * Held weakly so this manager does not keep the Activity alive. Both JD methods return early
     * when the reference is empty, before touching any view.
     */
    private WeakReference<Activity> mActivityWeakReference;

    private View mBigAdContent;
    private View mBigDmAdContent;
    private View mBigBwtAdContent;

    // 底部三图广告布局
    private View mGDTThreeAdContainer;
    private View mJDThreeAdContainer;
    private View mOWThreeAdContainer;
    private View mMIThreeAdContainer;
    private View mVivoThreeAdContainer;
    private View mLenovoThreeAdContainer;
    private View mThreeAdContent;
    private RelativeLayout mGDTThreeAdContentWrapper;
    private ViewGroup mJDThreeAdContentWrapper;

    // 底部大图广告布局
    private View mGDTAdContainer;

    private View mJDAdContainer;
    private VideoView mJDAdVideo;

    private View mVivoAdContainer;
    private View mLENOVOAdContainer;
    private View mBKBRAdContainer;
    private View mBKFLAdContainer;
    private View mBKLRAdContainer;
    private View mBKOWAdContainer;
    private View mUBIXAdContainer;
    private View mGDTExpressAdContainer;
    private View mXiaoMiAdContainer;
    private ViewGroup mJDLargeAdContentWrapper;

    /**
     * Shows a JD three-image ad. A fresh child layout is inflated for every ad, bound, and swapped
     * into the cached container.
     */
    private void showJDThreeAd(CachedNativeAd nativeAd) {
        if (isEmptyActivityWeakReference()) {
            return;
        }

        // 隐藏不需要显示的ad
        if (mOWThreeAdContainer != null) {
            mOWThreeAdContainer.setVisibility(View.GONE);
        }
        if (mVivoThreeAdContainer != null) {
            mVivoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mGDTThreeAdContainer != null) {
            mGDTThreeAdContainer.setVisibility(View.GONE);
        }
        if (mLenovoThreeAdContainer != null) {
            mLenovoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mThreeAdContent != null) {
            mThreeAdContent.setVisibility(View.GONE);
        }
        if (mMIThreeAdContainer != null) {
            mMIThreeAdContainer.setVisibility(View.GONE);
        }

        if (mJDThreeAdContainer == null) {
            // A ViewStub can be inflated only once and is then replaced in the hierarchy. The
            // inflated view is kept in this field, and later calls reuse it instead of looking the
            // stub up again.
            mJDThreeAdContainer = ((ViewStub) mBottomAdRootView.findViewById(R.id.vs_book_view_jd_bottom_ad_three)).inflate();
        }
        mJDThreeAdContainer.setVisibility(View.VISIBLE);

        AdInfoBean.AdPosItem adPosItem = nativeAd.adPosItem;

        FrameLayout adContainer = mJDThreeAdContainer.findViewById(R.id.bottom_jd_three_ad_container);

        // Inflated with no parent, so it is a new view for each ad. It is attached only after
        // binding, once the container has been emptied.
        mJDThreeAdContentWrapper = (ViewGroup) LayoutInflater.from(mActivityWeakReference.get()).inflate(R.layout.book_view_bottom_jd_child_ad_three_layout, null);
        FrameLayout adContentParent = mJDThreeAdContentWrapper.findViewById(R.id.jd_bottom_three_ad_content_parent);
        LinearLayout adContentWrapper = mJDThreeAdContentWrapper.findViewById(R.id.jd_bottom_three_ad_content_wrapper);
        ImageView mImgOne = mJDThreeAdContentWrapper.findViewById(R.id.iv_img_1);
        ImageView mImgTwo = mJDThreeAdContentWrapper.findViewById(R.id.iv_img_2);
        ImageView mImgThree = mJDThreeAdContentWrapper.findViewById(R.id.iv_img_3);
        ImageView mAdvertiserLogoImg = mJDThreeAdContentWrapper.findViewById(R.id.ad_logo_img);
        TextView mBtnTextView = mJDThreeAdContentWrapper.findViewById(R.id.tv_btn);
        mBtnTextView.setText(nativeAd.isAppAd() ? "立即下载" : "查看详情");

        // 广告标志
        LinearLayout adLogoContent = mJDThreeAdContentWrapper.findViewById(R.id.ad_logo_content);
        adLogoContent.setVisibility(View.VISIBLE);
        mAdvertiserLogoImg.setImageResource(nativeAd.getAdvertiserLogo());

        // With no image URLs the ad is never bound. The container has already been made visible,
        // and close, theme and content-area setup are skipped.
        List<String> imgList = nativeAd.mMultiImg;
        if (imgList == null || imgList.size() == 0) {
            adImgException(nativeAd);
            return;
        }

        // 图片获取
        for (int i = 0; i < imgList.size(); i++) {
            // At most three images are used. For example, five URLs fill only the first three
            // views, and with two URLs the third view gets no image.
            if (i == 3) {
                break;
            }

            // Maps index 0, 1, 2 to the first, second and third image view.
            ImageView imgView = i == 0 ? mImgOne : null;
            imgView = i == 1 ? mImgTwo : imgView;
            imgView = i == 2 ? mImgThree : imgView;
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), nativeAd.mMultiImg.get(i), imgView);
        }

        List<View> list = new ArrayList<>();
        list.add(mJDThreeAdContentWrapper);
        list.add(mImgThree);
        list.add(mImgOne);
        list.add(mImgTwo);
        list.add(mBtnTextView);

        // The clickable views are attached to the wrapper as a tag before bindView runs. The list
        // includes the wrapper itself, so the whole card is in it.
        mJDThreeAdContentWrapper.setTag(R.id.id_common_click_btn_list, list);
        nativeAd.bindView(mActivityWeakReference.get(), mJDThreeAdContentWrapper, adPosItem.getAdPos());

        // Drops the previous ad's wrapper so the container only ever holds the current one.
        adContainer.removeAllViews();
        adContainer.addView(mJDThreeAdContentWrapper);

        initThreeBottomAdClose(adContentWrapper);
        setBottomAdTheme(adContentWrapper);
        setAdContentArea(adContentWrapper, adContentParent, nativeAd);
    }

    /**
     * Shows a JD large ad. It hides every other large-ad container first, then fills a freshly
     * inflated child layout for the cached JD container.
     */
    private void showJDLargeAd(CachedNativeAd nativeAd) {
        if (isEmptyActivityWeakReference()) {
            return;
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
        if (mUBIXAdContainer != null) {
            mUBIXAdContainer.setVisibility(View.GONE);
        }
        if (mGDTExpressAdContainer != null) {
            mGDTExpressAdContainer.setVisibility(View.GONE);
        }
        if (mXiaoMiAdContainer != null) {
            mXiaoMiAdContainer.setVisibility(View.GONE);
        }

        if (mJDAdContainer == null) {
            mJDAdContainer = ((ViewStub) mBottomAdRootView.findViewById(R.id.book_view_bottom_jd_ad_big)).inflate();
        }
        mJDAdContainer.setVisibility(View.VISIBLE);

        FrameLayout adContainer = mJDAdContainer.findViewById(R.id.jd_ad_add_content);
        mJDLargeAdContentWrapper = (ViewGroup) LayoutInflater.from(mActivityWeakReference.get()).inflate(R.layout.bottom_jd_big_child_ad_layout, null);
        FrameLayout adContentParent = mJDLargeAdContentWrapper.findViewById(R.id.jd_bottom_ad_content_parent);
        LinearLayout adContentWrapper = mJDLargeAdContentWrapper.findViewById(R.id.jd_bottom_ad_content_wrapper);

        FrameLayout shakeContainer = mJDLargeAdContentWrapper.findViewById(R.id.bottom_jd_shake_ad_container);

        TextView titleView = mJDLargeAdContentWrapper.findViewById(R.id.tv_title);
        TextView descView = mJDLargeAdContentWrapper.findViewById(R.id.tv_desc);
        TextView btnView = mJDLargeAdContentWrapper.findViewById(R.id.tv_btn);

        LinearLayout adLogoContent = mJDLargeAdContentWrapper.findViewById(R.id.ad_logo_content);
        ImageView adLogoImg = mJDLargeAdContentWrapper.findViewById(R.id.ad_logo_img);

        // 开发者信息
        AdDeveloperInfoView authorView = mJDLargeAdContentWrapper.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = mJDLargeAdContentWrapper.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);

        descView.setVisibility(View.VISIBLE);
        // An app ad with package info shows developer and privacy rows in place of the
        // description. Otherwise the description stays visible.
        if (nativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.GONE);

            authorView.setData(nativeAd.mApkInfo);
            privacyView.setData(mActivityWeakReference, nativeAd.mApkInfo);
        }

        // 广告标志
        adLogoContent.setVisibility(View.VISIBLE);
        adLogoImg.setImageResource(nativeAd.getAdvertiserLogo());

        // 按钮文案
        btnView.setText(nativeAd.isAppAd() ? "立即下载" : "查看详情");

        // Title text and colour are only set when a title exists, so an empty title leaves the
        // layout's default.
        if (!TextUtils.isEmpty(nativeAd.mTitle)) {
            if (titleView != null) {
                titleView.setText(nativeAd.mTitle);
            }
            if (titleView != null) {
                titleView.setTextColor(BookTheme.getFontColor());
            }
        }
        if (!TextUtils.isEmpty(nativeAd.mDesc) && descView != null) {
            descView.setText(nativeAd.mDesc);
            descView.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
        }

        ImageView jdAdImg = mJDLargeAdContentWrapper.findViewById(R.id.jd_ad_img);
        mJDAdVideo = mJDLargeAdContentWrapper.findViewById(R.id.jd_ad_video);
        // A video ad shows the VideoView and never loads the still image. That same VideoView is
        // handed to bindViewWithJD below.
        if (nativeAd.isNativeVideoAd()) {
            mJDAdVideo.setVisibility(View.VISIBLE);
            jdAdImg.setVisibility(View.GONE);
        } else {
            mJDAdVideo.setVisibility(View.GONE);
            jdAdImg.setVisibility(View.VISIBLE);
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), nativeAd.mContentImg, jdAdImg);
        }

        List<View> clickView = new ArrayList<>();
        clickView.add(mJDLargeAdContentWrapper);
        clickView.add(titleView);
        clickView.add(descView);
        clickView.add(jdAdImg);
        clickView.add(mJDAdVideo);

        Trace.d(" nativeAd.bindViewWithJD");
        // Binding happens before the wrapper is placed in the container.
        nativeAd.bindViewWithJD(mActivityWeakReference.get(), mJDLargeAdContentWrapper, mJDAdVideo, clickView, nativeAd.adPosItem.getAdPos());
        adContainer.removeAllViews();
        adContainer.addView(mJDLargeAdContentWrapper);

        handleShakeAdView(shakeContainer, nativeAd);
        initLargeBottomAdClose(adContentWrapper);
        setBottomAdTheme(adContentWrapper);
        setAdContentArea(adContentParent, adContentWrapper, nativeAd);
    }

    /**
     * Shows a GDT three-image ad. Unlike the JD path, it reuses the views inside the inflated
     * layout on every call rather than inflating a new child. Shake, theme, close and content area
     * are set up before the image check, so they apply even when the ad has no images.
     */
    private void showGDTThreeAd(CachedNativeAd nativeAd) {
        if (mVivoThreeAdContainer != null) {
            mVivoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mOWThreeAdContainer != null) {
            mOWThreeAdContainer.setVisibility(View.GONE);
        }
        if (mLenovoThreeAdContainer != null) {
            mLenovoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mThreeAdContent != null) {
            mThreeAdContent.setVisibility(View.GONE);
        }
        if (mJDThreeAdContainer != null) {
            mJDThreeAdContainer.setVisibility(View.GONE);
        }
        if (mMIThreeAdContainer != null) {
            mMIThreeAdContainer.setVisibility(View.GONE);
        }

        if (mGDTThreeAdContainer == null) {
            mGDTThreeAdContainer = ((ViewStub) mBottomAdRootView.findViewById(R.id.vs_book_view_gdt_bottom_ad_three)).inflate();
        }
        mGDTThreeAdContainer.setVisibility(View.VISIBLE);

        FrameLayout mThreeShakeContainer = mGDTThreeAdContainer.findViewById(R.id.bottom_three_gdt_shake_ad_container);
        handleShakeAdView(mThreeShakeContainer, nativeAd);

        AdInfoBean.AdPosItem adPosItem = nativeAd.adPosItem;

        // This local NativeAdContainer has the same name as the large-ad field. The field is not
        // touched here.
        NativeAdContainer mGDTAdContainer = mGDTThreeAdContainer.findViewById(R.id.bottom_gdt_three_ad_container);
        mGDTThreeAdContentWrapper = mGDTThreeAdContainer.findViewById(R.id.bottom_gdt_three_ad_container_wrapper);
        FrameLayout mGDTAdClickWrapper = mGDTThreeAdContainer.findViewById(R.id.bv_gdt_ad_click_wrapper);
        mGDTAdClickWrapper.setVisibility(View.VISIBLE);
        setBottomAdTheme(mGDTThreeAdContentWrapper);
        setAdContentArea(mGDTAdClickWrapper, mGDTThreeAdContentWrapper, nativeAd);

        initThreeBottomAdClose(mGDTThreeAdContentWrapper);

        ImageView mImgOne = mGDTThreeAdContainer.findViewById(R.id.iv_img_1);
        ImageView mImgTwo = mGDTThreeAdContainer.findViewById(R.id.iv_img_2);
        ImageView mImgThree = mGDTThreeAdContainer.findViewById(R.id.iv_img_3);
        ImageView mAdvertiserLogoImg = mGDTThreeAdContainer.findViewById(R.id.ad_logo_img);
        TextView mBtnTextView = mGDTThreeAdContainer.findViewById(R.id.tv_btn);
        mBtnTextView.setText(nativeAd.isAppAd() ? "立即下载" : "查看详情");
        // 广告标志
        LinearLayout adLogoContent = mGDTThreeAdContainer.findViewById(R.id.ad_logo_content);
        adLogoContent.setVisibility(View.VISIBLE);

        // gdt
        View mBottomShadowView = mGDTThreeAdContainer.findViewById(R.id.mBottomShadowView);
        View mTopShadowView = mGDTThreeAdContainer.findViewById(R.id.mTopShadowView);

        // 开发者信息
        AdDeveloperInfoView authorView = mGDTThreeAdContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = mGDTThreeAdContainer.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        // With package info, the author text is set to white and the top and bottom shadow views
        // are shown with it.
        if (nativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);

            authorView.setData(nativeAd.mApkInfo);
            privacyView.setVisibility(View.VISIBLE);
            privacyView.setData(mActivityWeakReference, nativeAd.mApkInfo);

            mBottomShadowView.setVisibility(View.VISIBLE);
            mTopShadowView.setVisibility(View.VISIBLE);
        }

        // 广告标志
        mAdvertiserLogoImg.setImageResource(nativeAd.getAdvertiserLogo());

        List<String> imgList = nativeAd.mMultiImg;

        // With no image URLs this returns before bindViewWithGDT, so the ad is shown but never
        // bound.
        if (imgList == null || imgList.size() == 0) {
            adImgException(nativeAd);
            return;
        }

        // 图片获取
        for (int i = 0; i < imgList.size(); i++) {
            // Same three-image cap as the JD path. Because these image views are reused, a view
            // beyond the list's size receives no new load.
            if (i == 3) {
                break;
            }

            ImageView imgView = i == 0 ? mImgOne : null;
            imgView = i == 1 ? mImgTwo : imgView;
            imgView = i == 2 ? mImgThree : imgView;
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), nativeAd.mMultiImg.get(i), imgView);
        }

        List<View> list = new ArrayList<>();
        list.add(mBtnTextView);
        list.add(mImgOne);
        list.add(mImgTwo);
        list.add(mImgThree);
        list.add(mGDTAdContainer);
        list.add(mGDTAdClickWrapper);

        // The three image views are passed again, separately from the clickable list, as their own
        // argument to bindViewWithGDT.
        List<ImageView> templateAdImageViews = new ArrayList<>();
        templateAdImageViews.add(mImgOne);
        templateAdImageViews.add(mImgTwo);
        templateAdImageViews.add(mImgThree);

        nativeAd.bindViewWithGDT(mActivityWeakReference.get(), mGDTAdContainer, null, list, templateAdImageViews, adPosItem.getAdPos());
    }
}
