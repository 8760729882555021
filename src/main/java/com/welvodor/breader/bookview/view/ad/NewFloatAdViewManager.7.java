package com.welvodor.breader.bookview.view.ad;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Drives the floating ad overlay. Each ad source has its own wrapper view, inflated lazily from a
 * stub, and each show method hides all other wrappers before revealing its own.
 */
public class NewFloatAdViewManager {

    private View mFloatAdPageContainer;
    private View mCommonAdWrapper;//普通广告
    private WeakReference<Activity> mWeakReferenceActivity;


    private View mFLAdWrapper;
    private View mLRAdWrapper;
    private View mOWAdWrapper;

    private View mCsjExpressAdWrapper;
    /** UBIX SDK */
    private View mUBIXAdWrapper;
    /** 小米SDK */
    private View mXiaoMiAdWrapper;
    /** VIVO SDK */
    private View mVIVOAdWrapper;
    /** GDT SDK */
    private View mGDTAdWrapper;
    /** BKBR SDK */
    private View mBKBRCommonAdWrapper;
    private View mCommonBwtAdWrapper;
    /** 京东SDK */
    private View mJDAdWrapper;
    /** 联想SDK */
    private View mLenovoAdWrapper;
    /** 穿山甲直播 */
    private View mCsjLiveAdWrapper;

    /**
     * Holds the flip direction passed to the most recent show call that got past its
     * preconditions.
     */
    private boolean mIsFlipNextPage;

    /** 闪屏广告 */
    private View mSplashAdWrapper;

    /**
     * Bound to the main looper, so delayed dismissals always run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows an ad in the LR layout. If the activity is gone or the ad is null, the overlay is
     * dismissed and no view is touched. Otherwise every other wrapper is hidden, so that only the
     * LR wrapper is visible afterwards.
     */
    private void showLrAd(boolean isFlipNextPage, CachedNativeAd mCachedNativeAd, boolean needShowAnim) {
        Activity activity = mWeakReferenceActivity != null ? mWeakReferenceActivity.get() : null;
        if (activity == null || mCachedNativeAd == null) {
            animOut(false);
            return;
        }
        // The flip direction is stored only after both preconditions pass. An early return keeps
        // the value from the previous call.
        mIsFlipNextPage = isFlipNextPage;
        if (needShowAnim) {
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

        // A ViewStub can be inflated only once, and inflation takes the stub out of the hierarchy,
        // so a second lookup of the stub id finds nothing. The inflated wrapper is therefore
        // cached here and reused for every later LR ad. mFloatAdPageContainer must already be set
        // before the first call.
        if (mLRAdWrapper == null) {
            ViewStub stub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_lr_ad_stub);
            mLRAdWrapper = stub.inflate();
        }
        mLRAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout adClickContainer = mLRAdWrapper.findViewById(R.id.bv_lr_ad_container);
        TextView btnSinglePage = mLRAdWrapper.findViewById(R.id.btn_single_page);
        CardView adCardView = mLRAdWrapper.findViewById(R.id.bv_lr_ad_card);

        //插入信息流广告作者信息
        AdDeveloperInfoView authorView = adCardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacy = adCardView.findViewById(R.id.float_ad_privacy_view);
        // The wrapper is reused across ads, so the author and privacy views are reset to hidden
        // first. They are shown again only when the ad carries apk info.
        authorView.setVisibility(View.GONE);
        privacy.setVisibility(View.GONE);
        if (mCachedNativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacy.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(mCachedNativeAd.mApkInfo);
            privacy.setData(mWeakReferenceActivity, mCachedNativeAd.mApkInfo);
        }

        FrameLayout adContainer = mLRAdWrapper.findViewById(R.id.bv_lr_child_ad_container);
        moveAdContainerLocation(adContainer, mCachedNativeAd.adPosItem);

        ToolsPreferences.getPreferences("SettingThemeNight", false);
        // The theme index defaults to 1. It indexes BookTheme.floatADTxtColor below, so a stored
        // value must stay within that array.
        int currentThemeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adCardView, currentThemeIndex);
        View btnClose = adCardView.findViewById(R.id.float_lr_ad_close);
        btnClose.setOnClickListener(mOnClickListener);
        btnSinglePage.setText(mCachedNativeAd.getBtnDesc());

        ImageView advertiserLogo = mLRAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mLRAdWrapper.findViewById(R.id.ad_logo);
        View adView = mLRAdWrapper.findViewById(R.id.ad_view);
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(mCachedNativeAd.getAdvertiserLogo());

        ImageView logoView = mLRAdWrapper.findViewById(R.id.app_logo);
        String appLogo = mCachedNativeAd.mIconUrl;
        // The app icon falls back to the content image. If both are empty, the logo view is
        // hidden.
        if (TextUtils.isEmpty(appLogo)) {
            appLogo = mCachedNativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(appLogo)) {
            logoView.setVisibility(View.VISIBLE);
            // Glide.with throws for a destroyed activity. The logo is loaded only while the
            // activity is still running; otherwise the logo view stays visible without a new
            // image.
            if(activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(appLogo).transform(
                    new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5f), 0)).into(logoView);
            }
        } else {
            logoView.setVisibility(View.GONE);
        }

        TextView adTitleTextView = mLRAdWrapper.findViewById(R.id.ad_title);
        adTitleTextView.setText(mCachedNativeAd.mDesc);
        TextView descView = mLRAdWrapper.findViewById(R.id.ad_desc);

        adTitleTextView.setTextColor(BookTheme.floatADTxtColor[currentThemeIndex]);
        descView.setTextColor(BookTheme.floatADTxtColor[currentThemeIndex]);

        // For example, a 1080 px screen at density 3 gives 1080 - 330 = 750 px of maximum width
        // for the description.
        descView.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110f));
        // An empty or null title falls back to the default ad description string.
        if (TextUtils.isEmpty(mCachedNativeAd.getTitle())) {
            descView.setText(R.string.book_view_ad_desc);
        } else {
            descView.setText(mCachedNativeAd.getTitle());
        }

        FrameLayout adNativeVideo = mLRAdWrapper.findViewById(R.id.ad_lr_native_video);
        // Clears the video and image left by the previous ad shown in this reused wrapper.
        adNativeVideo.removeAllViews();
        ImageView adImageView = mLRAdWrapper.findViewById(R.id.ad_lr_native_img);
        adImageView.setImageResource(0);
        if (mCachedNativeAd.isNativeVideoAd()) {
            adImageView.setVisibility(View.GONE);
            adNativeVideo.setVisibility(View.VISIBLE);
            if(mCachedNativeAd.isVerticalAd()) {
                // A vertical video gets a 200 dp high, 9:16 wide box.
                resizeVerticalView(adNativeVideo, 200);
            } else {
                resizeView(adNativeVideo);
            }
            // getVideoView may return null. The video container then stays visible but empty, and
            // the image stays hidden.
            View videoView = mCachedNativeAd.getVideoView(adContainer.getContext());
            if (videoView != null) {
                adNativeVideo.addView(videoView);
            }
        } else {
            adNativeVideo.setVisibility(View.GONE);
            adImageView.setVisibility(View.VISIBLE);
            // The image path uses the local isVerticalAd check, while the video path asks the ad
            // itself.
            if (isVerticalAd(mCachedNativeAd)) {
                resizeSingleVerticalView(adImageView, true);
            } else {
                resizeView(adImageView);
            }
            if(activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(mCachedNativeAd.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(adImageView);
            }
        }

        // The mis-touch decision controls three things. It decides whether the outer container
        // takes clicks, which container the ad is bound to, and whether a click listener is
        // installed that records the click time and the bottom-ad mis-touch.
        boolean couldMisAdTouch = AdMisTouchDB.getInstance().couldMisAdTouch(mCachedNativeAd.adPosItem);
        hideRewardButton(couldMisAdTouch);

        if (couldMisAdTouch) {
            adClickContainer.setClickable(true);
            mCachedNativeAd.bindViewWithLR(mWeakReferenceActivity.get(), adClickContainer, mCachedNativeAd.adPosItem.getAdPos());

            mCachedNativeAd.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(ad.adPosItem);
                    // The handler runs on the main looper, so the overlay is dismissed on the UI
                    // thread 100 ms after the ad reports a click.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
        } else {
            adClickContainer.setClickable(false);
            // Without mis-touch, the ad is bound to the inner child container only, and the outer
            // container is set not clickable.
            mCachedNativeAd.bindViewWithLR(mWeakReferenceActivity.get(), adContainer, mCachedNativeAd.adPosItem.getAdPos());
        }
    }

    /**
     * Shows an ad in the OW layout, with the same preconditions and hiding order as the LR
     * variant. The difference is that binding gets an explicit list of clickable views plus the
     * video container.
     */
    private void showOWAd(boolean isFlipNextPage, CachedNativeAd mCachedNativeAd, boolean needShowAnim) {
        Activity activity = mWeakReferenceActivity != null ? mWeakReferenceActivity.get() : null;
        if (activity == null || mCachedNativeAd == null) {
            animOut(false);
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (needShowAnim) {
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

        if (mOWAdWrapper == null) {
            ViewStub stub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_ow_ad_stub);
            mOWAdWrapper = stub.inflate();
        }
        mOWAdWrapper.setVisibility(View.VISIBLE);

        TextView btnSinglePage = mOWAdWrapper.findViewById(R.id.btn_single_page);
        CardView adCardView = mOWAdWrapper.findViewById(R.id.bv_ow_ad_card);

        //插入信息流广告作者信息
        AdDeveloperInfoView authorView = adCardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacy = adCardView.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacy.setVisibility(View.GONE);
        if (mCachedNativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacy.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(mCachedNativeAd.mApkInfo);
            privacy.setData(mWeakReferenceActivity, mCachedNativeAd.mApkInfo);
        }

        FrameLayout adContainer = mOWAdWrapper.findViewById(R.id.bv_ow_child_ad_container);
        FrameLayout adClickContainer = mOWAdWrapper.findViewById(R.id.bv_ow_ad_container);
        moveAdContainerLocation(adContainer, mCachedNativeAd.adPosItem);

        ToolsPreferences.getPreferences("SettingThemeNight", false);
        int currentThemeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adCardView, currentThemeIndex);
        View btnClose = adCardView.findViewById(R.id.float_ow_ad_close);
        btnClose.setOnClickListener(mOnClickListener);
        btnSinglePage.setText(mCachedNativeAd.getBtnDesc());

        ImageView advertiserLogo = mOWAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mOWAdWrapper.findViewById(R.id.ad_logo);
        View adView = mOWAdWrapper.findViewById(R.id.ad_view);
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(mCachedNativeAd.getAdvertiserLogo());

        ImageView logoView = mOWAdWrapper.findViewById(R.id.app_logo);
        String appLogo = mCachedNativeAd.mIconUrl;
        if (TextUtils.isEmpty(appLogo)) {
            appLogo = mCachedNativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(appLogo)) {
            logoView.setVisibility(View.VISIBLE);
            if(activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(appLogo).transform(
                    new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5f), 0)).into(logoView);
            }
        } else {
            logoView.setVisibility(View.GONE);
        }

        TextView adTitleTextView = mOWAdWrapper.findViewById(R.id.ad_title);
        adTitleTextView.setText(mCachedNativeAd.mDesc);
        TextView descView = mOWAdWrapper.findViewById(R.id.ad_desc);

        adTitleTextView.setTextColor(BookTheme.floatADTxtColor[currentThemeIndex]);
        descView.setTextColor(BookTheme.floatADTxtColor[currentThemeIndex]);

        descView.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110f));
        if (TextUtils.isEmpty(mCachedNativeAd.getTitle())) {
            descView.setText(R.string.book_view_ad_desc);
        } else {
            descView.setText(mCachedNativeAd.getTitle());
        }

        ImageView adImageView = mOWAdWrapper.findViewById(R.id.ad_ow_native_img);
        FrameLayout adVideoContainer = mOWAdWrapper.findViewById(R.id.ad_ow_native_video);
        adImageView.setImageResource(0);
        adImageView.setVisibility(View.VISIBLE);
        if (isVerticalAd(mCachedNativeAd)) {
            resizeSingleVerticalView(adImageView, true);
        } else {
            resizeView(adImageView);
        }
        // The content image is always loaded into adImageView and sized first, even for a video
        // ad. In that case it is simply hidden. The video container is handed to bindViewWithOW
        // rather than filled here.
        if (mCachedNativeAd.isNativeVideoAd()) {
            adVideoContainer.setVisibility(View.VISIBLE);
            adImageView.setVisibility(View.GONE);
        } else {
            adVideoContainer.setVisibility(View.GONE);
            adImageView.setVisibility(View.VISIBLE);
        }
        if(activityRunning(mWeakReferenceActivity.get())) {
            Glide.with(mWeakReferenceActivity.get())
                    .load(mCachedNativeAd.mContentImg)
                    .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(adImageView);
        }
        boolean couldMisAdTouch = AdMisTouchDB.getInstance().couldMisAdTouch(mCachedNativeAd.adPosItem);
        hideRewardButton(couldMisAdTouch);

        if (couldMisAdTouch) {
            adClickContainer.setClickable(true);

            // In the mis-touch branch the outer click container is added to the clickable views.
            // The branch below leaves it out and keeps the other four views.
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(adTitleTextView);
            clickViews.add(adClickContainer);
            clickViews.add(adImageView);
            clickViews.add(btnSinglePage);
            clickViews.add(adContainer);
            mCachedNativeAd.bindViewWithOW(mWeakReferenceActivity.get(), adClickContainer, adVideoContainer, clickViews, mCachedNativeAd.adPosItem.getAdPos());

            mCachedNativeAd.setClickListener(new INativeAdClickListener() {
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
        } else {
            adClickContainer.setClickable(false);
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(adTitleTextView);
            clickViews.add(adImageView);
            clickViews.add(btnSinglePage);
            clickViews.add(adContainer);
            mCachedNativeAd.bindViewWithOW(mWeakReferenceActivity.get(), adClickContainer, adVideoContainer, clickViews, mCachedNativeAd.adPosItem.getAdPos());
        }
    }

    /**
     * Sets a 9:16 box from a height given in dp. For example, 200 dp on a density-3 screen gives a
     * height of 600 px and a width of (int)(0.5625 * 600) = 337 px. The view must already have
     * layout params.
     */
    private void resizeVerticalView(View adImageView, int height) {
        int dp = Tools.dipToPixel(height);
        adImageView.getLayoutParams().width = (int) (0.5625f * dp);
        adImageView.getLayoutParams().height = dp;
    }
}
