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
import android.widget.TextView;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;
import com.qq.e.ads.nativ.MediaView;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部广告管理器
 **/
public class BottomAdManager {
    /**
     * Weak so this manager does not keep a finished activity alive. Each provider has its own
     * container, and at most one of them is shown at a time.
     */
    private WeakReference<Activity> mActivityWeakReference;
    //大图广告的VIEW
    private ViewGroup mBottomAdRootView;
    private View mBigAdContent;
    private View mBigBwtAdContent;
    private View mBigDmAdContent;
    private View mLENOVOAdContainer;//联想
    private View mGDTAdContainer;//广点通
    private View mGDTExpressAdContainer;//广点通模板
    private View mJDAdContainer;//京东
    private View mBKBRAdContainer;
    private View mBKFLAdContainer;
    private View mBKOWAdContainer;
    private View mBKLRAdContainer;
    private View mUBIXAdContainer;//Ubix广告
    private View mVivoAdContainer;//VIVO广告
    private View mXiaoMiAdContainer;//小米广告
    private LinearLayout mFlLargeAdContentWrapper;
    private LinearLayout mVivoLargeAdContentWrapper;

    // 底部Ad布局
    private void showVivoLargeAd(final CachedNativeAd cachedAd) {
        // Returns before touching any view; the get() calls later in this method rely on this
        // check having passed.
        if (isEmptyActivityWeakReference()) {//防止被回收导致的奔溃
            return;
        }
        // Every other container is hidden before this one is shown. A new container field has to
        // be added to the hide list of each show method, or two ads can be visible at once.
        if (mBigAdContent != null) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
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
        if (mVivoAdContainer == null) {
            // A ViewStub can be inflated only once and then leaves the hierarchy. The inflated
            // view is kept in the field, so this branch runs only for the first vivo ad.
            ViewStub stub = (ViewStub) mBottomAdRootView.findViewById(R.id.book_view_bottom_vivo_ad_big);
            mVivoAdContainer = stub.inflate();
        }
        mVivoAdContainer.setVisibility(View.VISIBLE);
        //绑定数据，视频。
        VivoNativeAdContainer vivoNativeAdContainer = mVivoAdContainer.findViewById(R.id.vivo_ad_content);
        mVivoLargeAdContentWrapper = mVivoAdContainer.findViewById(R.id.vivo_ad_content_wrapper);
        initLargeBottomAdVIVOClose(mVivoLargeAdContentWrapper);
        setBottomAdTheme(mVivoLargeAdContentWrapper);
        setAdContentArea(vivoNativeAdContainer, mVivoLargeAdContentWrapper, cachedAd);

        //信息流部分数据。
        TextView vivoTitle = mVivoAdContainer.findViewById(R.id.tv_title);
        TextView vivoDesc = mVivoAdContainer.findViewById(R.id.tv_desc);
        TextView vivoClick = mVivoAdContainer.findViewById(R.id.tv_btn);

        LinearLayout vivoAdLogoContent = mVivoAdContainer.findViewById(R.id.ad_logo_content);
        vivoAdLogoContent.setVisibility(View.VISIBLE);
        ImageView vivoAdLogoImg = mVivoAdContainer.findViewById(R.id.ad_logo_img);
        AdDeveloperInfoView vivoAdDeveloperInfoView = mVivoAdContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView vivoAdPrivacyInfoView = mVivoAdContainer.findViewById(R.id.float_ad_privacy_view);

        // The container is reused across ads, so visibility is reset to the no-apk state first:
        // description shown, developer and privacy rows hidden. Apk info swaps the description for
        // those two rows.
        vivoAdDeveloperInfoView.setVisibility(View.GONE);
        vivoAdPrivacyInfoView.setVisibility(View.GONE);
        vivoDesc.setVisibility(View.VISIBLE);
        if (cachedAd.mApkInfo != null) {
            vivoAdDeveloperInfoView.setVisibility(View.VISIBLE);
            vivoAdPrivacyInfoView.setVisibility(View.VISIBLE);
            vivoDesc.setVisibility(View.GONE);
            vivoAdDeveloperInfoView.setData(cachedAd.mApkInfo);
            vivoAdPrivacyInfoView.setData(mActivityWeakReference, cachedAd.mApkInfo);
        }

        vivoAdLogoImg.setImageResource(cachedAd.getAdvertiserLogo());
        // App ads get a download label; all others get a details label.
        String btnStr = cachedAd.isAppAd() ? "立即下载" : "查看详情";
        vivoClick.setText(btnStr);

        // With an empty title, the TextView keeps the text and color set for the previous ad shown
        // in this container.
        if (!TextUtils.isEmpty(cachedAd.mTitle)) {
            if (vivoTitle != null) {
                vivoTitle.setText(cachedAd.mTitle);
            }
            if (vivoTitle != null) {
                vivoTitle.setTextColor(BookTheme.getFontColor());
            }
        }

        // With an empty description, the previous ad's description text and color stay in place.
        if (!TextUtils.isEmpty(cachedAd.mDesc)) {
            if (vivoDesc != null) {
                vivoDesc.setText(cachedAd.mDesc);
            }
            if (vivoDesc != null) {
                vivoDesc.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        ImageView vivo_ad_img = mVivoAdContainer.findViewById(R.id.vivo_ad_img);
        NativeVideoView vivo_ad_video = mVivoAdContainer.findViewById(R.id.vivo_ad_video);

        // Video ads show the NativeVideoView, which is also passed to bindViewWithVIVO. Image ads
        // instead load mContentImg with 4dp rounded corners.
        if (cachedAd.isNativeVideoAd()) {
            vivo_ad_video.setVisibility(View.VISIBLE);
            vivo_ad_img.setVisibility(View.GONE);
        } else {
            vivo_ad_video.setVisibility(View.GONE);
            vivo_ad_img.setVisibility(View.VISIBLE);
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), cachedAd.mContentImg, vivo_ad_img);
        }

        //广告位部分处理。
        cachedAd.bindViewWithVIVO(mActivityWeakReference.get(), vivoNativeAdContainer, vivo_ad_video, cachedAd.adPosItem.getAdPos());
    }

    // 底部Ad布局
    private void showFlVideoAd(final CachedNativeAd cachedAd) {
        if (isEmptyActivityWeakReference()) {
            return;
        }
        // The ad supplies its own root view, and the bottom layout is built inside it.
        final ViewGroup rootView = cachedAd.getRootView(mActivityWeakReference.get());
        // Returns before any container is hidden, so a missing root leaves the previously shown ad
        // on screen.
        if (rootView == null) {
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
        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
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
        if (mBKFLAdContainer == null) {
            // The same container is shared with showFlLargeAd, so whichever method runs first
            // inflates it, and later calls reuse it.
            ViewStub stub = (ViewStub) mBottomAdRootView.findViewById(R.id.book_view_bottom_fl_ad_big);
            mBKFLAdContainer = stub.inflate();
        }
        mBKFLAdContainer.setVisibility(View.VISIBLE);
        //广告位
        final FrameLayout adShowContentView = (FrameLayout) mBKFLAdContainer.findViewById(R.id.fl_ad_show_ad_contain);
        LayoutInflater layoutInflater = mActivityWeakReference.get().getLayoutInflater();
        //广告view
        View gdtView = layoutInflater.inflate(R.layout.book_view_bottom_fl_ad_big_layout, rootView, true);
        //整个信息流的范围
        final FrameLayout adContent = gdtView.findViewById(R.id.fl_ad_content);

        mFlLargeAdContentWrapper = (LinearLayout) gdtView.findViewById(R.id.fl_ad_content_wrapper);
        initLargeBottomAdClose(mFlLargeAdContentWrapper);
        setBottomAdTheme(mFlLargeAdContentWrapper);
        //广告区域处理。
        setAdContentArea(adContent, mFlLargeAdContentWrapper, cachedAd);

        final TextView gdtTitle = gdtView.findViewById(R.id.tv_title);
        final TextView gdtDesc = gdtView.findViewById(R.id.tv_desc);
        final TextView gdtClick = gdtView.findViewById(R.id.tv_btn);

        LinearLayout adLogoContent = gdtView.findViewById(R.id.ad_logo_content);
        AdDeveloperInfoView floatAdDeveloperInfoView = gdtView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView floatAdPrivacyInfoView = gdtView.findViewById(R.id.float_ad_privacy_view);

        floatAdDeveloperInfoView.setVisibility(View.GONE);
        floatAdPrivacyInfoView.setVisibility(View.GONE);
        gdtDesc.setVisibility(View.VISIBLE);
        if (cachedAd.mApkInfo != null) {
            floatAdDeveloperInfoView.setVisibility(View.VISIBLE);
            floatAdPrivacyInfoView.setVisibility(View.VISIBLE);
            gdtDesc.setVisibility(View.GONE);
            floatAdDeveloperInfoView.setData(cachedAd.mApkInfo);
            floatAdPrivacyInfoView.setData(mActivityWeakReference, cachedAd.mApkInfo);
        }

        adLogoContent.setVisibility(View.VISIBLE);
        ImageView adLogoImg = gdtView.findViewById(R.id.ad_logo_img);
        adLogoImg.setImageResource(cachedAd.getAdvertiserLogo());

        String btnStr = cachedAd.isAppAd() ? "立即下载" : "查看详情";
        gdtClick.setText(btnStr);

        if (!TextUtils.isEmpty(cachedAd.mTitle)) {
            if (gdtTitle != null) {
                gdtTitle.setText(cachedAd.mTitle);
            }
            if (gdtTitle != null) {
                gdtTitle.setTextColor(BookTheme.getFontColor());
            }
        }

        if (!TextUtils.isEmpty(cachedAd.mDesc)) {
            if (gdtDesc != null) {
                gdtDesc.setText(cachedAd.mDesc);
            }
            if (gdtDesc != null) {
                gdtDesc.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        ImageView ad_img = gdtView.findViewById(R.id.fl_ad_img);
        ad_img.setVisibility(View.GONE);
        MediaView gdt_media_view = gdtView.findViewById(R.id.gdt_media_view);
        gdt_media_view.setVisibility(View.GONE);
        FrameLayout fl_ad_video = gdtView.findViewById(R.id.fl_ad_video);
        fl_ad_video.setVisibility(View.VISIBLE);
        // Emptied first so repeated calls do not stack video views. A null video view leaves the
        // frame visible but empty.
        fl_ad_video.removeAllViews();
        View videoView = cachedAd.getVideoView(mActivityWeakReference.get());
        if (videoView != null) {
            fl_ad_video.addView(videoView);
        }

        //设置点击跳转区域。
        List<View> clipview = new ArrayList<>();
        clipview.add(gdtView);
        //整个信息流布局。
        clipview.add(adContent);
        //广告位部分处理。
        cachedAd.bindViewWithFl(mActivityWeakReference.get(), gdtView, clipview, 0, 0, cachedAd.adPosItem.getAdPos());
        // Clearing the slot first leaves only the current ad's root in it and detaches a root
        // added earlier. addView would throw if rootView still had a parent.
        adShowContentView.removeAllViews();
        adShowContentView.addView(rootView);
    }

    // 底部Ad布局
    private void showFlLargeAd(final CachedNativeAd cachedAd) {
        if (isEmptyActivityWeakReference()) {
            return;
        }
        // The ad supplies its own root view, and the bottom layout is inflated into it.
        final ViewGroup rootView = cachedAd.getRootView(mActivityWeakReference.get());
        // Returns before any container is hidden, so a missing root leaves the previously shown ad
        // on screen.
        if (rootView == null) {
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
        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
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
        if (mBKFLAdContainer == null) {
            ViewStub stub = (ViewStub) mBottomAdRootView.findViewById(R.id.book_view_bottom_fl_ad_big);
            mBKFLAdContainer = stub.inflate();
        }
        mBKFLAdContainer.setVisibility(View.VISIBLE);
        //广告位
        final FrameLayout adShowContentView = mBKFLAdContainer.findViewById(R.id.fl_ad_show_ad_contain);
        LayoutInflater layoutInflater = mActivityWeakReference.get().getLayoutInflater();
        // Inflated with a null parent and then added, so the layout_* attributes on the layout's
        // root are not applied and rootView's default layout params are used.
        rootView.addView(layoutInflater.inflate(R.layout.book_view_bottom_fl_ad_big_layout, null));
        //信息流布局。
        final FrameLayout adContent = (FrameLayout) rootView.findViewById(R.id.fl_ad_content);

        mFlLargeAdContentWrapper = (LinearLayout) rootView.findViewById(R.id.fl_ad_content_wrapper);
        initLargeBottomAdClose(mFlLargeAdContentWrapper);
        setBottomAdTheme(mFlLargeAdContentWrapper);
        //广告区域处理。
        setAdContentArea(adContent, mFlLargeAdContentWrapper, cachedAd);

        final TextView gdtTitle = rootView.findViewById(R.id.tv_title);
        final TextView gdtDesc = rootView.findViewById(R.id.tv_desc);
        final TextView gdtClick = rootView.findViewById(R.id.tv_btn);

        LinearLayout adLogoContent = rootView.findViewById(R.id.ad_logo_content);
        AdDeveloperInfoView floatAdDeveloperInfoView = rootView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView floatAdPrivacyInfoView = rootView.findViewById(R.id.float_ad_privacy_view);

        floatAdDeveloperInfoView.setVisibility(View.GONE);
        floatAdPrivacyInfoView.setVisibility(View.GONE);
        gdtDesc.setVisibility(View.VISIBLE);
        if (cachedAd.mApkInfo != null) {
            floatAdDeveloperInfoView.setVisibility(View.VISIBLE);
            floatAdPrivacyInfoView.setVisibility(View.VISIBLE);
            gdtDesc.setVisibility(View.GONE);
            floatAdDeveloperInfoView.setData(cachedAd.mApkInfo);
            floatAdPrivacyInfoView.setData(mActivityWeakReference, cachedAd.mApkInfo);
        }

        adLogoContent.setVisibility(View.VISIBLE);
        ImageView adLogoImg = rootView.findViewById(R.id.ad_logo_img);
        adLogoImg.setImageResource(cachedAd.getAdvertiserLogo());

        String btnStr = cachedAd.isAppAd() ? "立即下载" : "查看详情";
        gdtClick.setText(btnStr);

        if (!TextUtils.isEmpty(cachedAd.mTitle)) {
            if (gdtTitle != null) {
                gdtTitle.setText(cachedAd.mTitle);
            }
            if (gdtTitle != null) {
                gdtTitle.setTextColor(BookTheme.getFontColor());
            }
        }

        if (!TextUtils.isEmpty(cachedAd.mDesc)) {
            if (gdtDesc != null) {
                gdtDesc.setText(cachedAd.mDesc);
            }
            if (gdtDesc != null) {
                gdtDesc.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        FrameLayout fl_ad_video = rootView.findViewById(R.id.fl_ad_video);
        // Image ads hide the video frame and show the image view instead.
        fl_ad_video.setVisibility(View.GONE);
        final ImageView ad_img = rootView.findViewById(R.id.fl_ad_img);
        // Clears any earlier drawable so no old image shows while Glide loads the new one.
        ad_img.setImageResource(0);
        ad_img.setVisibility(View.VISIBLE);
        GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), cachedAd.mContentImg, ad_img);

        //设置点击跳转区域。
        List<View> clipview = new ArrayList<>();
        clipview.add(ad_img);
        clipview.add(gdtClick);
        clipview.add(gdtDesc);
        clipview.add(gdtTitle);
        clipview.add(adContent);

        //广告位部分处理。
        cachedAd.bindViewWithFl(mActivityWeakReference.get(), rootView, clipview, R.id.gdt_media_view, R.id.fl_ad_img, cachedAd.adPosItem.getAdPos());
        adShowContentView.removeAllViews();
        adShowContentView.addView(rootView);
    }
}
