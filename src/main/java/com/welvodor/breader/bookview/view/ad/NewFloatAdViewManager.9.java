package com.welvodor.breader.bookview.view.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.bumptech.glide.Glide;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页贴片广告管理类
 */
public class NewFloatAdViewManager {
    private WeakReference<Activity> mWeakReferenceActivity;
    private View mFloatAdPageContainer;
    private View mSplashAdWrapper;
    private View mJDAdWrapper;
    private View mGDTAdWrapper;
    private View mLenovoAdWrapper;
    private View mVIVOAdWrapper;
    private View mBKBRCommonAdWrapper;
    private View mFLAdWrapper;
    private View mLRAdWrapper;
    private View mOWAdWrapper;
    private View mCsjExpressAdWrapper;
    private View mUBIXAdWrapper;
    private View mXiaoMiAdWrapper;
    private View mCsjLiveAdWrapper;
    private View mCommonAdWrapper;
    private View mCommonBwtAdWrapper;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsFlipNextPage;

    /**
     * Shows a video ad in the FL wrapper. Any missing prerequisite (activity gone, null ad, no SDK
     * root view) dismisses the panel with animOut(false) rather than leaving a stale or empty card
     * on screen.
     */
    private void showFlVideoAd(boolean isFlipNextPage, CachedNativeAd nativeAd, boolean adShowAnim) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            animOut(false);
            return;
        }
        if (nativeAd == null) {
            animOut(false);
            return;
        }
        ViewGroup nativeAdRootView = nativeAd.getRootView(mWeakReferenceActivity.get());
        if (nativeAdRootView == null) {
            animOut(false);
            return;
        }
        // Stored only after every early return has passed, so a failed show leaves the previous
        // flip direction in place.
        this.mIsFlipNextPage = isFlipNextPage;
        if (adShowAnim) {
            animIn();
        }
        // Only one wrapper may be visible at a time. Every other wrapper is hidden first; wrappers
        // never inflated are still null and are skipped.
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
        }
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        // A ViewStub can be inflated only once, and it leaves the hierarchy afterwards. The
        // inflated view is cached here, and later calls must reuse it instead of looking the stub
        // up again.
        if (mFLAdWrapper == null) {
            mFLAdWrapper = ((ViewStub) mFloatAdPageContainer.findViewById(R.id.new_bv_float_fl_ad_stub)).inflate();
        }
        mFLAdWrapper.setVisibility(View.VISIBLE);
        FrameLayout showContainer = (FrameLayout) mFLAdWrapper.findViewById(R.id.bv_fl_ad_show_ad_contain);
        // With attachToRoot true, inflate returns nativeAdRootView itself, so every lookup below
        // searches inside the SDK's root view.
        View flAdView = mWeakReferenceActivity.get().getLayoutInflater()
                .inflate(R.layout.new_book_view_float_fl_ad_layout, nativeAdRootView, true);
        TextView singleBtn = flAdView.findViewById(R.id.btn_single_page);
        CardView flCardView = flAdView.findViewById(R.id.bv_fl_ad_card);//最外层卡片容器
        FrameLayout clickView = flAdView.findViewById(R.id.bv_fl_ad_container);
        AdDeveloperInfoView infoView = flCardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = flCardView.findViewById(R.id.float_ad_privacy_view);
        // The views are reused between ads. Developer and privacy info is reset to hidden and
        // shown again only when this ad carries mApkInfo.
        infoView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if(nativeAd.mApkInfo!=null){
            infoView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            infoView.updateFontColor(R.color.white);
            infoView.setData(nativeAd.mApkInfo);
            privacyView.setData(mWeakReferenceActivity,nativeAd.mApkInfo);
        }
        moveAdContainerLocation(mFLAdWrapper, nativeAd.adPosItem);
        // Theme index defaults to 1 and also indexes BookTheme.floatADTxtColor below, so it must
        // stay within that array.
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(flCardView, themeIndex);
        flCardView.findViewById(R.id.float_fl_ad_close).setOnClickListener(mOnClickListener);
        singleBtn.setText(nativeAd.getBtnDesc());

        ImageView advertiserLogo = (ImageView) flAdView.findViewById(R.id.advertiser_logo);
        View adLogo = flAdView.findViewById(R.id.ad_logo);
        View adIcon = flAdView.findViewById(R.id.ad_view);
        // Forced visible on every show because the same views are reused for each ad.
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adIcon.setVisibility(View.VISIBLE);
        advertiserLogo.setImageResource(nativeAd.getAdvertiserLogo());

        ImageView appLogo = (ImageView) flAdView.findViewById(R.id.app_logo);
        String logoUrl = nativeAd.mIconUrl;
        // Falls back from the icon to the content image. If both are empty, the logo is hidden
        // rather than showing the previous ad's image.
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = nativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogo.setVisibility(View.VISIBLE);
            // Glide rejects a destroyed activity, so the load is skipped when the activity is no
            // longer running.
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(),
                                Tools.dipToPixel(5f), 0))
                        .into(appLogo);
            }
        } else {
            appLogo.setVisibility(View.GONE);
        }

        TextView adTitle = (TextView)flAdView.findViewById(R.id.ad_title);
        adTitle.setText(nativeAd.mDesc);

        TextView textView = (TextView) flAdView.findViewById(R.id.ad_desc);
        adTitle.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        textView.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        // Caps the description so it leaves 110dp for the rest of the row. For example, a 1080px
        // screen at density 3 gives 1080 - 330 = 750px.
        textView.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110f));
        if (TextUtils.isEmpty(nativeAd.getTitle())) {
            textView.setText(R.string.book_view_ad_desc);
        } else {
            textView.setText(nativeAd.getTitle());
        }

        // This layout shows video only; the static image and the GDT MediaView stay hidden.
        ImageView nativeImg = (ImageView) flAdView.findViewById(R.id.ad_fl_native_img);
        nativeImg.setVisibility(View.GONE);

        MediaView gdtMediaView = (MediaView) flAdView.findViewById(R.id.gdt_media_view);
        gdtMediaView.setVisibility(View.GONE);

        FrameLayout videoContainer = (FrameLayout) flAdView.findViewById(R.id.ad_fl_native_video);
        videoContainer.setVisibility(View.VISIBLE);
        resizeView(videoContainer);
        // Clears the previous ad's video. If the ad supplies no video view, the container stays
        // visible but empty.
        videoContainer.removeAllViews();
        View nativeVideoAdView = nativeAd.getVideoView(mWeakReferenceActivity.get());
        if (nativeVideoAdView != null) {
            videoContainer.addView(nativeVideoAdView);
        }
        //确定该广告位是否允许误点
        boolean requestMisTouch = AdMisTouchDB.getInstance().couldMisAdTouch(nativeAd.adPosItem);
        // The reward button's visibility follows the mis-touch decision and is set before the
        // click views are bound.
        hideRewardButton(requestMisTouch);
        // When mis-touch is allowed, clickView becomes clickable and joins the click list. Any
        // touch on the card area then counts as an ad click, records the click time, and closes
        // the panel.
        if (requestMisTouch) {
            clickView.setClickable(true);
            nativeAd.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd cachedNativeAd) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(cachedNativeAd.adPosItem);
                    //延迟100ms退出动画
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
            List<View> clickViews = new ArrayList<>();
            clickViews.add(nativeImg);
            clickViews.add(adTitle);
            clickViews.add(singleBtn);
            clickViews.add(textView);
            clickViews.add(clickView);
            clickViews.add(flCardView);
            nativeAd.bindViewWithFl(mWeakReferenceActivity.get(), flAdView, clickViews, 0, 0, nativeAd.adPosItem.getAdPos());
        } else {
            // Without mis-touch, clickView is neither clickable nor bound, so only the listed
            // content views trigger the ad.
            clickView.setClickable(false);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(nativeImg);
            clickViews.add(adTitle);
            clickViews.add(singleBtn);
            clickViews.add(textView);
            clickViews.add(flCardView);
            nativeAd.bindViewWithFl(mWeakReferenceActivity.get(), flAdView, clickViews, 0, 0, nativeAd.adPosItem.getAdPos());
        }
        // Only one ad root may sit in the container. Clearing it first also detaches a root left
        // from the previous show, since addView throws for a view that already has a parent.
        showContainer.removeAllViews();
        showContainer.addView(nativeAdRootView);
    }

    /**
     * Shows a GDT native ad (video or image) in the GDT wrapper. It follows the same hide-others
     * and lazy-inflate rules as showFlVideoAd. Here the entry animation runs only when
     * isAppearTopBottom is set.
     */
    private void showCommonGdtNativeAd(boolean isFlipNextPage, CachedNativeAd nativeAd, boolean isAppearTopBottom) {
        if (mWeakReferenceActivity == null
                || mWeakReferenceActivity.get() == null) {
            animOut(false);
            return;
        }
        if (nativeAd == null) {
            animOut(false);
            return;
        }
        this.mIsFlipNextPage = isFlipNextPage;
        if (isAppearTopBottom) {
            animIn();
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        // Inflated once and cached; a second inflate of the same stub is not possible.
        if (mGDTAdWrapper == null) {
            mGDTAdWrapper = ((ViewStub) mFloatAdPageContainer.findViewById(R.id.new_bv_float_gdt_ad_stub)).inflate();
        }
        mGDTAdWrapper.setVisibility(View.VISIBLE);
        NativeAdContainer gdtNativeAdContainer = (NativeAdContainer) mGDTAdWrapper.findViewById(R.id.bv_gdt_ad_container);
        TextView singleBtn = (TextView) mGDTAdWrapper.findViewById(R.id.btn_single_page);
        CardView gdtCardView = (CardView) mGDTAdWrapper.findViewById(R.id.bv_gdt_ad_card);
        AdDeveloperInfoView infoView = gdtCardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = gdtCardView.findViewById(R.id.float_ad_privacy_view);
        infoView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if(nativeAd.mApkInfo!=null){
            infoView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            infoView.updateFontColor(R.color.white);
            infoView.setData(nativeAd.mApkInfo);
            privacyView.setData(mWeakReferenceActivity,nativeAd.mApkInfo);
        }
        LinearLayout gdtClickView = (LinearLayout) mGDTAdWrapper.findViewById(R.id.bv_gdt_ad_linear);
        // Here only the inner linear layout is repositioned, not the whole wrapper.
        moveAdContainerLocation(gdtClickView, nativeAd.adPosItem);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(gdtCardView, themeIndex);
        gdtCardView.findViewById(R.id.float_gdt_ad_close).setOnClickListener(mOnClickListener);
        singleBtn.setText(nativeAd.getBtnDesc());

        ImageView advertiserLogo = (ImageView) mGDTAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mGDTAdWrapper.findViewById(R.id.ad_logo);
        View adIcon = mGDTAdWrapper.findViewById(R.id.ad_view);
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adIcon.setVisibility(View.VISIBLE);
        advertiserLogo.setImageResource(nativeAd.getAdvertiserLogo());

        ImageView appLogo = (ImageView) mGDTAdWrapper.findViewById(R.id.app_logo);
        String logoUrl = nativeAd.mIconUrl;
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = nativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogo.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(),
                                Tools.dipToPixel(5f), 0))
                        .into(appLogo);
            }
        } else {
            appLogo.setVisibility(View.GONE);
        }

        TextView adTitle = (TextView) mGDTAdWrapper.findViewById(R.id.ad_title);
        adTitle.setText(nativeAd.mDesc);

        TextView textView = (TextView) mGDTAdWrapper.findViewById(R.id.ad_desc);
        adTitle.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        textView.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        textView.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110f));
        if (TextUtils.isEmpty(nativeAd.getTitle())) {
            textView.setText(R.string.book_view_ad_desc);
        } else {
            textView.setText(nativeAd.getTitle());
        }

        MediaView mediaView = (MediaView) mGDTAdWrapper.findViewById(R.id.ad_gdt_native_video);
        resizeView(mediaView);

        final ImageView imageView = (ImageView) mGDTAdWrapper.findViewById(R.id.ad_gdt_native_img);
        // Clears the previous creative so it does not flash while the new image loads or after a
        // switch to video.
        imageView.setImageResource(0);

        List<ImageView> clickableImgs = new ArrayList<>();
        clickableImgs.add(imageView);
        // A video ad plays in the MediaView and hides the image. An image ad hides the MediaView
        // and sizes the image for vertical or horizontal artwork before loading it.
        if (nativeAd.isNativeVideoAd()) {
            mediaView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            mediaView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            if (isVerticalAd(nativeAd)) {
                resizeSingleVerticalView(imageView, true);
            } else {
                resizeView(imageView);
            }

            if (activityRunning(mWeakReferenceActivity.get())) {
                // Only the top corners are rounded, with a radius of 6 px, so the image meets the
                // text block below without a gap.
                Glide.with(mWeakReferenceActivity.get())
                        .load(nativeAd.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(),
                                6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(imageView);
            }
        }

        View gdtClickWrapper = mGDTAdWrapper.findViewById(R.id.bv_gdt_ad_click_wrapper);
        boolean isRequest = AdMisTouchDB.getInstance().couldMisAdTouch(nativeAd.adPosItem);
        hideRewardButton(isRequest);
        // With mis-touch allowed, the whole card and the click wrapper are bound as click areas.
        // The listener then records the click time and closes the panel after 100ms.
        if (isRequest) {
            gdtClickWrapper.setClickable(true);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(gdtCardView);
            clickViews.add(gdtClickWrapper);
            nativeAd.bindViewWithGDT(mWeakReferenceActivity.get(), gdtNativeAdContainer, mediaView, clickViews, clickableImgs, nativeAd.adPosItem.getAdPos());
            nativeAd.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd cachedNativeAd) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(cachedNativeAd.adPosItem);
                    //延迟100ms退出动画
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
        } else {
            // Without mis-touch, only the linear content area is bound, and the wrapper is made
            // non-clickable.
            gdtClickWrapper.setClickable(false);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(gdtClickView);
            nativeAd.bindViewWithGDT(mWeakReferenceActivity.get(), gdtNativeAdContainer, mediaView, clickViews, clickableImgs, nativeAd.adPosItem.getAdPos());
        }
    }

}
