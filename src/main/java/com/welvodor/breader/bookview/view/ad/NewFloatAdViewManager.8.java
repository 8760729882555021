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
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills, shows and binds the float ad layouts of the reader page, hiding the
 * other ad wrappers while one of them is shown.
 */
public class NewFloatAdViewManager {
    private View mCsjLiveAdWrapper;
    private View mGDTAdWrapper;
    private View mCsjExpressAdWrapper;
    private View mJDAdWrapper;
    private View mUBIXAdWrapper;
    private View mCommonBwtAdWrapper;
    private View mCommonAdWrapper;
    private View mLenovoAdWrapper;
    private View mBKBRCommonAdWrapper;
    private View mSplashAdWrapper;
    private View mFLAdWrapper;
    private View mVIVOAdWrapper;
    private View mXiaoMiAdWrapper;
    private View mLRAdWrapper;
    private View mOWAdWrapper;

    /**
     * Posts go to the main looper, so delayed hides run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private View mFloatAdPageContainer;
    /**
     * The activity is held weakly, so every use checks get() before touching it.
     */
    private WeakReference<Activity> mWeakReferenceActivity;

    /**
     * Records whether the last ad that was shown was inserted for the next page.
     */
    private boolean mIsFlipNextPage;


    /**
     * 展示VIVO广告
     *
     * @param isNextPage 是否为下一页插入广告
     * @param ad         展示的广告对象
     */
    private void showVIVOAd(boolean isNextPage, CachedNativeAd ad, boolean showAnim) {
        // With no live activity or no ad, the float is animated out and no state is changed.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            animOut(false);
            return;
        }
        // This is set only after the guard passes, so a rejected ad leaves the previous page
        // direction in place.
        mIsFlipNextPage = isNextPage;
        if (showAnim) {
            animIn();
        }

        ViewStub stubCard = null;

        // Every other wrapper that has been inflated is hidden so that only one float ad layout is
        // visible at a time. Wrappers that are still null were never inflated and need no hiding.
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
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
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
        if(mXiaoMiAdWrapper != null){
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }

        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }

        // A ViewStub can inflate only once and then leaves the view tree, so the inflated wrapper
        // is cached here and the stub is looked up only while the field is still null.
        if (mVIVOAdWrapper == null) {
            stubCard = mFloatAdPageContainer.findViewById(R.id.new_bv_float_vivo_ad_stub);
            mVIVOAdWrapper = stubCard.inflate();
        }

        mVIVOAdWrapper.setVisibility(View.VISIBLE);

        VivoNativeAdContainer nativeAdContainer = mVIVOAdWrapper.findViewById(R.id.bv_vivo_ad_container);

        TextView btnSinglePage = mVIVOAdWrapper.findViewById(R.id.btn_single_page);
        CardView cardAdShow = mVIVOAdWrapper.findViewById(R.id.bv_vivo_ad_card);
        AdDeveloperInfoView adDeveloperInfoView = cardAdShow.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = cardAdShow.findViewById(R.id.float_ad_privacy_view);
        // The wrapper is reused across ads, so the developer and privacy rows are reset to GONE
        // first. They show only when this ad carries mApkInfo.
        adDeveloperInfoView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adDeveloperInfoView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            adDeveloperInfoView.updateFontColor(R.color.white);
            adDeveloperInfoView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }
        VivoNativeAdContainer childNativeAdContainer = mVIVOAdWrapper.findViewById(R.id.bv_vivo_child_ad_container);
        // Only the inner child container is repositioned for the ad position. The FL method moves
        // its whole wrapper instead.
        moveAdContainerLocation(childNativeAdContainer, ad.adPosItem);

        ToolsPreferences.getPreferences("SettingThemeNight", false);
        // The theme index defaults to 1 when it was never saved. It picks the background and the
        // text colour from BookTheme.floatADTxtColor.
        int theme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(cardAdShow, theme);

        View btnClose = cardAdShow.findViewById(R.id.float_vivo_ad_close);
        btnClose.setOnClickListener(mOnClickListener);
        btnSinglePage.setText(ad.getBtnDesc());

        ImageView advertiserLogo = mVIVOAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mVIVOAdWrapper.findViewById(R.id.ad_logo);
        View adView = mVIVOAdWrapper.findViewById(R.id.ad_view);
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(ad.getAdvertiserLogo());

        ImageView imgAppLogo = mVIVOAdWrapper.findViewById(R.id.app_logo);
        // The app logo falls back to the content image when there is no icon URL. It is hidden
        // only when both are empty.
        String appIconUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(appIconUrl)) {
            appIconUrl = ad.mContentImg;
        }
        if (TextUtils.isEmpty(appIconUrl)) {
            imgAppLogo.setVisibility(View.GONE);
        } else {
            imgAppLogo.setVisibility(View.VISIBLE);
            // Glide is only started while the activity is running, because Glide rejects a
            // destroyed activity.
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(appIconUrl).transform(
                        new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0)).into(imgAppLogo);
            }
        }

        TextView btnTitle = mVIVOAdWrapper.findViewById(R.id.ad_title);
        btnTitle.setText(ad.mDesc);

        TextView btnDesc = mVIVOAdWrapper.findViewById(R.id.ad_desc);
        btnTitle.setTextColor(BookTheme.floatADTxtColor[theme]);

        btnDesc.setTextColor(BookTheme.floatADTxtColor[theme]);
        // 设置最大显示宽度
        btnDesc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        // An empty ad title falls back to the default description string.
        if (TextUtils.isEmpty(ad.getTitle())) {
            btnDesc.setText(R.string.book_view_ad_desc);
        } else {
            btnDesc.setText(ad.getTitle());
        }
        NativeVideoView videoView = mVIVOAdWrapper.findViewById(R.id.ad_vivo_native_video);
        resizeView(videoView); // 设置视频控件显示区域大小
        ImageView imgAd = mVIVOAdWrapper.findViewById(R.id.ad_vivo_native_img);
        // 清除上一次的图片
        imgAd.setImageResource(0);
        // A video ad shows the video view and hides the image. An image ad does the reverse and
        // sizes the image as either vertical or landscape.
        if (ad.isNativeVideoAd()) {
            videoView.setVisibility(View.VISIBLE);
            imgAd.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.GONE);
            imgAd.setVisibility(View.VISIBLE);
            boolean isVerticalAd = isVerticalAd(ad);
            if (isVerticalAd) {
                resizeSingleVerticalView(imgAd, true);
            } else {
                resizeView(imgAd); // 设置视频控件和图片显示区域一致
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                    .load(ad.mContentImg)
                    .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(imgAd);
            }
        }
        // When couldMisAdTouch allows it, the whole outer container becomes clickable and is bound
        // to the ad. Otherwise only the inner child container is bound and the outer one is made
        // non-clickable.
        boolean isShowReward = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);

        hideRewardButton(isShowReward);

        // On click, the click time and the touch are recorded before the float is hidden.
        if (isShowReward) {
            nativeAdContainer.setClickable(true);
            ad.bindViewWithVIVO(mWeakReferenceActivity.get(), nativeAdContainer, videoView, ad.adPosItem.getAdPos());
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(ad.adPosItem);
                    // The hide runs 100 ms after the click, on the main-looper handler.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
        } else {
            nativeAdContainer.setClickable(false);
            ad.bindViewWithVIVO(mWeakReferenceActivity.get(), childNativeAdContainer, videoView, ad.adPosItem.getAdPos());
        }
    }

    /**
     * 展示FL广告
     *
     * @param isNextPage 是否为下一页插入广告
     * @param ad         展示的广告对象
     */
    private void showFlImgAd(boolean isNextPage, CachedNativeAd ad, boolean showAnim) {
        // With no live activity or no ad, the float is animated out before any state changes.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            animOut(false);
            return;
        }
        ViewGroup parent = ad.getRootView(mWeakReferenceActivity.get());
        // An ad that yields no root view is not shown, and mIsFlipNextPage keeps its earlier
        // value.
        if (parent == null) {
            animOut(false);
            return;
        }
        mIsFlipNextPage = isNextPage;
        if (showAnim) {
            animIn();
        }
        ViewStub stubCard = null;
        // Every other inflated wrapper is hidden so that only the FL layout stays visible.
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
        if(mXiaoMiAdWrapper != null){
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }

        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }

        if (mFLAdWrapper == null) {
            stubCard = mFloatAdPageContainer.findViewById(R.id.new_bv_float_fl_ad_stub);
            mFLAdWrapper = stubCard.inflate();
        }

        mFLAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout childAdRootContent = mFLAdWrapper.findViewById(R.id.bv_fl_ad_show_ad_contain);
        // A fresh float layout is inflated into the ad's root view on every call, so all later
        // lookups go through parent rather than mFLAdWrapper.
        View rootView = mWeakReferenceActivity.get().getLayoutInflater().inflate(R.layout.new_book_view_float_fl_ad_layout, null);
        parent.addView(rootView);
        TextView btnSinglePage = parent.findViewById(R.id.btn_single_page);
        CardView cardAdShow = parent.findViewById(R.id.bv_fl_ad_card);
        FrameLayout nativeAdContainer = parent.findViewById(R.id.bv_fl_ad_container);
        AdDeveloperInfoView adDeveloperInfoView = cardAdShow.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = cardAdShow.findViewById(R.id.float_ad_privacy_view);
        adDeveloperInfoView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adDeveloperInfoView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            adDeveloperInfoView.updateFontColor(R.color.white);
            adDeveloperInfoView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }
        // The whole FL wrapper is positioned for the ad position, not just an inner container.
        moveAdContainerLocation(mFLAdWrapper, ad.adPosItem);

        ToolsPreferences.getPreferences("SettingThemeNight", false);
        // The theme index defaults to 1 when it was never saved and indexes
        // BookTheme.floatADTxtColor.
        int theme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(cardAdShow, theme);

        View btnClose = cardAdShow.findViewById(R.id.float_fl_ad_close);
        btnClose.setOnClickListener(mOnClickListener);
        btnSinglePage.setText(ad.getBtnDesc());

        ImageView advertiserLogo = parent.findViewById(R.id.advertiser_logo);
        View adLogo = parent.findViewById(R.id.ad_logo);
        View adView = parent.findViewById(R.id.ad_view);
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(ad.getAdvertiserLogo());

        ImageView imgAppLogo = parent.findViewById(R.id.app_logo);
        // The icon falls back to the content image, and the logo is hidden when both are empty.
        String appIconUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(appIconUrl)) {
            appIconUrl = ad.mContentImg;
        }
        if (TextUtils.isEmpty(appIconUrl)) {
            imgAppLogo.setVisibility(View.GONE);
        } else {
            imgAppLogo.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(appIconUrl).transform(
                        new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0)).into(imgAppLogo);
            }
        }

        TextView btnTitle = parent.findViewById(R.id.ad_title);
        btnTitle.setText(ad.mDesc);

        TextView btnDesc = parent.findViewById(R.id.ad_desc);
        btnTitle.setTextColor(BookTheme.floatADTxtColor[theme]);

        btnDesc.setTextColor(BookTheme.floatADTxtColor[theme]);
        // 设置最大显示宽度
        btnDesc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            btnDesc.setText(R.string.book_view_ad_desc);
        } else {
            btnDesc.setText(ad.getTitle());
        }
        FrameLayout videoView = parent.findViewById(R.id.ad_fl_native_video);
        // FL ads here are always shown as images, so the video frame stays hidden.
        videoView.setVisibility(View.GONE);
        ImageView imgAd = parent.findViewById(R.id.ad_fl_native_img);
        // 清除上一次的图片
        imgAd.setImageResource(0);
        imgAd.setVisibility(View.VISIBLE);
        // Vertical images get their own sizing, and the others match the video area.
        boolean isVerticalAd = isVerticalAd(ad);
        if (isVerticalAd) {
            resizeSingleVerticalView(imgAd, true);
        } else {
            resizeView(imgAd);
        }
        if (activityRunning(mWeakReferenceActivity.get())) {
            Glide.with(mWeakReferenceActivity.get())
                .load(ad.mContentImg)
                .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                .into(imgAd);
        }

        boolean isShowReward = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);

        hideRewardButton(isShowReward);

        if (isShowReward) {
            nativeAdContainer.setClickable(true);
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(ad.adPosItem);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
            // Here the native container is added as an extra click target. The other branch leaves
            // it out, so taps on it are not sent to the ad.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(imgAd);
            clickViews.add(btnTitle);
            clickViews.add(btnSinglePage);
            clickViews.add(btnDesc);
            clickViews.add(nativeAdContainer);
            clickViews.add(cardAdShow);
            ad.bindViewWithFl(mWeakReferenceActivity.get(), parent, clickViews, R.id.gdt_media_view, R.id.ad_fl_native_img, ad.adPosItem.getAdPos());
        } else {
            nativeAdContainer.setClickable(false);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(imgAd);
            clickViews.add(btnTitle);
            clickViews.add(btnSinglePage);
            clickViews.add(btnDesc);
            clickViews.add(cardAdShow);
            ad.bindViewWithFl(mWeakReferenceActivity.get(), parent, clickViews, R.id.gdt_media_view, R.id.ad_fl_native_img, ad.adPosItem.getAdPos());
        }
        // Old content is cleared first so that only this call's ad root ends up inside the FL
        // wrapper.
        childAdRootContent.removeAllViews();
        childAdRootContent.addView(parent);
    }
}
