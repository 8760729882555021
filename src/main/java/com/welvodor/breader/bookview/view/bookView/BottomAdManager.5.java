package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;
import android.graphics.Color;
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
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the bottom ad slot of the book view. Each ad source has its own container, inflated from
 * a ViewStub on first use and kept in a field. Showing one source hides the containers of the
 * other sources in the same group: large ads or three-image ads.
 */
public class BottomAdManager {

    /**
     * Held weakly so this manager does not keep the activity alive. The Lenovo methods return
     * early once it has been cleared.
     */
    private WeakReference<Activity> mActivityWeakReference;
    /**
     * All ViewStubs are looked up in this view, so it must be set before any show method runs.
     */
    private ViewGroup mBottomAdRootView;

    private View mBigAdContent;
    private View mBigBwtAdContent;
    private View mBigDmAdContent;

    private View mThreeAdContent;
    private View mBKFLAdContainer;


    // VIVO广告容器
    private View mVivoAdContainer;
    private View mVivoThreeAdContainer;
    // 京东广告容器
    private View mJDAdContainer;
    private View mJDThreeAdContainer;
    private View mBKBRAdContainer;
    private View mBKLRAdContainer;
    private View mUBIXAdContainer;
    // Lenovo广告容器
    private View mLENOVOAdContainer;
    private View mLenovoThreeAdContainer;
    // GDT广告容器
    private View mGDTAdContainer;
    private View mGDTExpressAdContainer;
    private View mGDTThreeAdContainer;
    // BKOW广告容器
    private View mBKOWAdContainer;
    private View mOWThreeAdContainer;
    // 小米广告容器
    private View mXiaoMiAdContainer;
    private View mMIThreeAdContainer;

    /**
     * These wrappers are replaced on every show call and always refer to the most recently shown
     * content.
     */
    private LinearLayout mGDTLargeAdContentWrapper;
    private ViewGroup mLenovoLargeAdContentWrapper;
    private ViewGroup mLenovoThreeAdContentWrapper;

    /**
     * Shows a large GDT native ad. The other large containers are hidden first so only one large
     * ad is visible at a time.
     */
    private void showLargeGDTAd(CachedNativeAd cachedNativeAd) {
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
        if (mLENOVOAdContainer != null) {
            mLENOVOAdContainer.setVisibility(View.GONE);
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
        // A ViewStub replaces itself when inflated and can be inflated only once. A second lookup
        // by the stub id would fail, so the inflated view is kept in the field and reused.
        if (mGDTAdContainer == null) {
            mGDTAdContainer = ((ViewStub) mBottomAdRootView.findViewById(R.id.book_view_bottom_gdt_ad_big)).inflate();
        }
        mGDTAdContainer.setVisibility(View.VISIBLE);

        NativeAdContainer adContainer = mGDTAdContainer.findViewById(R.id.gdt_ad_content);
        // Fully transparent, so the theme set on the inner wrapper shows through.
        adContainer.setBackgroundColor(Color.parseColor("#00000000"));

        mGDTLargeAdContentWrapper = mGDTAdContainer.findViewById(R.id.gdt_ad_content_wrapper);

        FrameLayout adClickWrapper = mGDTAdContainer.findViewById(R.id.bv_gdt_ad_click_wrapper);
        adClickWrapper.setVisibility(View.VISIBLE);

        FrameLayout shakeAdContainer = mGDTAdContainer.findViewById(R.id.bottom_gdt_shake_ad_container);
        handleShakeAdView(shakeAdContainer, cachedNativeAd);

        setBottomAdTheme(mGDTLargeAdContentWrapper);
        setAdContentArea(adClickWrapper, mGDTLargeAdContentWrapper, cachedNativeAd);
        initLargeBottomAdClose(mGDTLargeAdContentWrapper);

        TextView titleView = mGDTAdContainer.findViewById(R.id.tv_title);
        TextView descView = mGDTAdContainer.findViewById(R.id.tv_desc);
        TextView actionView = mGDTAdContainer.findViewById(R.id.tv_btn);
        LinearLayout logoContent = mGDTAdContainer.findViewById(R.id.ad_logo_content);
        logoContent.setVisibility(View.VISIBLE);
        ImageView logImg = mGDTAdContainer.findViewById(R.id.ad_logo_img);

        // 获取开发者信息页和隐私页面view
        AdDeveloperInfoView authorView = mGDTAdContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = mGDTAdContainer.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        descView.setVisibility(View.VISIBLE);

        // With app info present, the developer and privacy views take the place of the description
        // line.
        if (cachedNativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.GONE);
            authorView.setData(cachedNativeAd.mApkInfo);
            privacyView.setData(mActivityWeakReference, cachedNativeAd.mApkInfo);
        }

        logImg.setImageResource(cachedNativeAd.getAdvertiserLogo());
        // App ads get a "download now" label; all other ads get "view details".
        actionView.setText(cachedNativeAd.isAppAd() ? "立即下载" : "查看详情");

        // An empty title leaves the view's current text untouched. Because the container is
        // reused, that text can come from an earlier ad.
        if (!TextUtils.isEmpty(cachedNativeAd.mTitle)) {
            if (titleView != null) {
                titleView.setText(cachedNativeAd.mTitle);
            }
            if (titleView != null) {
                titleView.setTextColor(BookTheme.getFontColor());
            }
        }

        if (!TextUtils.isEmpty(cachedNativeAd.mDesc)) {
            if (descView != null) {
                descView.setText(cachedNativeAd.mDesc);
                descView.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }
        ImageView adImg = mGDTAdContainer.findViewById(R.id.gdt_ad_img);
        MediaView mediaView = mGDTAdContainer.findViewById(R.id.gdt_ad_video);

        // Video ads play in the MediaView and hide the image. Other ads load the content image
        // with 4dp rounded corners.
        if (cachedNativeAd.isNativeVideoAd()) {//加载视频
            mediaView.setVisibility(View.VISIBLE);
            adImg.setVisibility(View.GONE);
        } else {
            mediaView.setVisibility(View.GONE);
            adImg.setVisibility(View.VISIBLE);
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), cachedNativeAd.mContentImg, adImg);
        }

        // These views are handed to the GDT SDK as the clickable area of the ad.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mGDTLargeAdContentWrapper);
        clickViews.add(actionView);
        clickViews.add(adClickWrapper);

        List<ImageView> images = new ArrayList<>();
        images.add(adImg);
        cachedNativeAd.bindViewWithGDT(mActivityWeakReference.get(),
                adContainer, mediaView,
                clickViews, images,
                cachedNativeAd.adPosItem.getAdPos());

    }

    /**
     * Shows a three-image Lenovo ad. Does nothing once the activity is gone. Only the other
     * three-image containers are hidden here.
     */
    private void showLenovoThreeAd(CachedNativeAd cachedNativeAd) {
        if (isEmptyActivityWeakReference()) {
            return;
        }
        if (mVivoThreeAdContainer != null) {
            mVivoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mOWThreeAdContainer != null) {
            mOWThreeAdContainer.setVisibility(View.GONE);
        }

        if (mThreeAdContent != null) {
            mThreeAdContent.setVisibility(View.GONE);
        }
        if (mJDThreeAdContainer != null) {
            mJDThreeAdContainer.setVisibility(View.GONE);
        }
        if (mGDTThreeAdContainer != null) {
            mGDTThreeAdContainer.setVisibility(View.GONE);
        }
        if (mMIThreeAdContainer != null) {
            mMIThreeAdContainer.setVisibility(View.GONE);
        }

        // Inflated once from its stub, like the large containers.
        if (mLenovoThreeAdContainer == null) {
            mLenovoThreeAdContainer = ((ViewStub) mBottomAdRootView.findViewById(R.id.vs_book_view_lenovo_bottom_ad_three)).inflate();
        }
        mLenovoThreeAdContainer.setVisibility(View.VISIBLE);
        AdInfoBean.AdPosItem adPosItem = cachedNativeAd.adPosItem;

        FrameLayout adAddContent = (FrameLayout) mLenovoThreeAdContainer.findViewById(R.id.bottom_lenovo_three_ad_container);
        // The child layout is inflated fresh on every call with no parent. It is attached later
        // through the view returned by bindAdToView.
        mLenovoThreeAdContentWrapper = (ViewGroup) LayoutInflater.from(mActivityWeakReference.get()).inflate(R.layout.book_view_bottom_lenovo_child_ad_three_layout, null);
        //广告内容
        FrameLayout contentParent = (FrameLayout) mLenovoThreeAdContentWrapper.findViewById(R.id.lenovo_bottom_three_ad_content_parent);
        // 广告内容容器，用于设置主题
        RelativeLayout adContent = (RelativeLayout) mLenovoThreeAdContentWrapper.findViewById(R.id.lenovo_bottom_three_ad_content_wrapper);
        ImageView imageView1 = mLenovoThreeAdContentWrapper.findViewById(R.id.iv_img_1);
        ImageView imageView2 = mLenovoThreeAdContentWrapper.findViewById(R.id.iv_img_2);
        ImageView imageView3 = mLenovoThreeAdContentWrapper.findViewById(R.id.iv_img_3);
        ImageView logImg = (ImageView) mLenovoThreeAdContentWrapper.findViewById(R.id.ad_logo_img);
        TextView actionView = mLenovoThreeAdContentWrapper.findViewById(R.id.tv_btn);
        actionView.setText(cachedNativeAd.isAppAd() ? "立即下载"
                : "查看详情");
        LinearLayout logoContent = mLenovoThreeAdContentWrapper.findViewById(R.id.ad_logo_content);
        logoContent.setVisibility(View.VISIBLE);
        View mBottomShadowView = mLenovoThreeAdContentWrapper.findViewById(R.id.mBottomShadowView);
        View mTopShadowView = mLenovoThreeAdContentWrapper.findViewById(R.id.mTopShadowView);
        // 获取开发者信息页和隐私页面view
        AdDeveloperInfoView authorView = (AdDeveloperInfoView) mLenovoThreeAdContentWrapper.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = (AdDeveloperPrivacyView) mLenovoThreeAdContentWrapper.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (cachedNativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            // The developer text is drawn in white. The top and bottom shadow views appear only
            // together with it.
            authorView.updateFontColor(R.color.white);
            authorView.setData(cachedNativeAd.mApkInfo);
            privacyView.setVisibility(View.VISIBLE);
            privacyView.setData(mActivityWeakReference, cachedNativeAd.mApkInfo);
            mBottomShadowView.setVisibility(View.VISIBLE);
            mTopShadowView.setVisibility(View.VISIBLE);
        }

        logImg.setImageResource(cachedNativeAd.getAdvertiserLogo());

        List<String> multiImg = cachedNativeAd.mMultiImg;
        // With no images, adImgException handles the ad and the method returns before anything is
        // bound or attached.
        if (multiImg == null || multiImg.size() == 0) {
            adImgException(cachedNativeAd);
            return;
        }

        // At most three images are used, and extra URLs are ignored. With fewer than three, the
        // remaining image views stay as inflated, since the layout is new on each call.
        for (int i = 0; i < multiImg.size(); i++) {
            if (i == 3) {
                break;
            }
            ImageView currentImg = null;
            if (i == 0) {
                currentImg = imageView1;
            }
            if (i == 1) {
                currentImg = imageView2;
            }
            if (i == 2) {
                currentImg = imageView3;
            }
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), cachedNativeAd.mMultiImg.get(i), currentImg);
        }

        // The ad passed here must be a LenovoNativeAd; any other type throws ClassCastException.
        LenovoNativeAd lenovoNativeAd = (LenovoNativeAd) cachedNativeAd;
        LXNativeRenderData lxNativeRenderData = lenovoNativeAd.getLxNativeData();
        // Without render data nothing is attached: no close handling, theme, content area or
        // bindViewWithLenovo call.
        if (lxNativeRenderData != null) {
            FrameLayout.LayoutParams lenovoLayoutParam = new FrameLayout.LayoutParams(0, 0);
            List<View> lenovoClickView = new ArrayList<>();
            lenovoClickView.add(imageView1);
            lenovoClickView.add(imageView2);
            lenovoClickView.add(imageView3);
            lenovoClickView.add(actionView);
            lenovoClickView.add(mLenovoThreeAdContentWrapper);
            View lenovoView = lxNativeRenderData.bindAdToView(mLenovoThreeAdContentWrapper,
                    lenovoClickView, lenovoLayoutParam);

            // Cleared first so the new ad view replaces the previous one instead of stacking under
            // it.
            adAddContent.removeAllViews();
            adAddContent.addView(lenovoView);
            initThreeBottomAdClose(adContent);
            setBottomAdTheme(adContent);
            setAdContentArea(adContent, contentParent, cachedNativeAd);
            cachedNativeAd.bindViewWithLenovo(mActivityWeakReference.get(), adPosItem.getAdPos());
        }
    }

    /**
     * Shows a large Lenovo ad. Does nothing once the activity is gone. Hides every other large
     * container, including GDT, and inflates a new child layout each time.
     */
    private void showLargeLenovoAd(CachedNativeAd cachedNativeAd) {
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

        // Inflated once from its stub and reused on later calls.
        if (mLENOVOAdContainer == null) {
            mLENOVOAdContainer = ((ViewStub) mBottomAdRootView.findViewById(R.id.book_view_bottom_lenovo_ad_big)).inflate();
        }
        mLENOVOAdContainer.setVisibility(View.VISIBLE);

        FrameLayout adAddContent = (FrameLayout) mLENOVOAdContainer.findViewById(R.id.lenovo_ad_add_content);

        mLenovoLargeAdContentWrapper = (ViewGroup) LayoutInflater.from(mActivityWeakReference.get()).inflate(R.layout.bottom_lenovo_big_child_ad_layout, null);

        //广告内容
        FrameLayout contentParent = (FrameLayout) mLenovoLargeAdContentWrapper.findViewById(R.id.lenovo_bottom_ad_content_parent);
        // 广告内容容器，用于设置主题
        LinearLayout adContent = (LinearLayout) mLenovoLargeAdContentWrapper.findViewById(R.id.lenovo_bottom_ad_content_wrapper);
        TextView titleView = mLenovoLargeAdContentWrapper.findViewById(R.id.tv_title);
        TextView descView = mLenovoLargeAdContentWrapper.findViewById(R.id.tv_desc);
        TextView actionView = mLenovoLargeAdContentWrapper.findViewById(R.id.tv_btn);
        LinearLayout logoContent = mLenovoLargeAdContentWrapper.findViewById(R.id.ad_logo_content);
        // 获取开发者信息页和隐私页面view
        AdDeveloperInfoView authorView = (AdDeveloperInfoView) mLenovoLargeAdContentWrapper.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = (AdDeveloperPrivacyView) mLenovoLargeAdContentWrapper.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        // The description starts visible and is hidden only when app info is present.
        descView.setVisibility(View.VISIBLE);

        if (cachedNativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.GONE);
            authorView.setData(cachedNativeAd.mApkInfo);
            privacyView.setData(mActivityWeakReference, cachedNativeAd.mApkInfo);
        }

        logoContent.setVisibility(View.VISIBLE);
        ImageView logoView = (ImageView) mLenovoLargeAdContentWrapper.findViewById(R.id.ad_logo_img);
        logoView.setImageResource(cachedNativeAd.getAdvertiserLogo());

        actionView.setText(cachedNativeAd.isAppAd() ? "立即下载"
                : "查看详情");

        // An empty title leaves the current text in place. Here the layout is new on each call, so
        // that is the layout's own default.
        if (!TextUtils.isEmpty(cachedNativeAd.mTitle)) {
            if (titleView != null) {
                titleView.setText(cachedNativeAd.mTitle);
            }
            if (titleView != null) {
                titleView.setTextColor(BookTheme.getFontColor());
            }
        }

        if (!TextUtils.isEmpty(cachedNativeAd.mDesc)) {
            if (descView != null) {
                descView.setText(cachedNativeAd.mDesc);
                descView.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        ImageView adImg = (ImageView) mLenovoLargeAdContentWrapper.findViewById(R.id.lenovo_ad_img);
        FrameLayout videoContainer = mLenovoLargeAdContentWrapper.findViewById(R.id.lenovo_ad_video);
        // The video view is requested for every ad. It is used only when the ad is a video ad and
        // the view is non-null; otherwise the image path runs.
        View videoView = cachedNativeAd.getVideoView(mActivityWeakReference.get());
        if (cachedNativeAd.isNativeVideoAd() && videoView != null) {
            videoContainer.setVisibility(View.VISIBLE);
            adImg.setVisibility(View.GONE);
            // Cleared so a video view from an earlier bind is not kept beside the new one.
            videoContainer.removeAllViews();
            videoContainer.addView(videoView);
        } else {
            videoContainer.setVisibility(View.GONE);
            adImg.setVisibility(View.VISIBLE);
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(),
                    cachedNativeAd.mContentImg, adImg);
        }

        // Image, video area, whole wrapper and action button are all passed to the Lenovo SDK as
        // clickable.
        List<View> lenovoClickView = new ArrayList<>();
        lenovoClickView.add(adImg);
        lenovoClickView.add(videoContainer);
        lenovoClickView.add(mLenovoLargeAdContentWrapper);
        lenovoClickView.add(actionView);
        LenovoNativeAd lenovoNativeAd = (LenovoNativeAd) cachedNativeAd;
        LXNativeRenderData lxNativeRenderData = lenovoNativeAd.getLxNativeData();
        FrameLayout.LayoutParams lenovoLayoutParam = new FrameLayout.LayoutParams(0, 0);
        // Without render data the wrapper is never attached, so close, theme and content area are
        // skipped.
        if (lxNativeRenderData != null) {
            View lenovoView = lxNativeRenderData.bindAdToView(mLenovoLargeAdContentWrapper,
                    lenovoClickView, lenovoLayoutParam);
            // Replaces whatever earlier ad view the container held.
            adAddContent.removeAllViews();
            adAddContent.addView(lenovoView);
            initLargeBottomAdClose(adContent);
            setBottomAdTheme(adContent);
            setAdContentArea(contentParent, adContent, cachedNativeAd);
        }
        // Called whether or not render data was present, unlike the three-image path, which binds
        // only inside its null check.
        cachedNativeAd.bindViewWithLenovo(mActivityWeakReference.get(), cachedNativeAd.adPosItem.getAdPos());
    }

}
