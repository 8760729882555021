package com.welvodor.breader.bookview.view.ad;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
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
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 阅读器浮层广告
 */
public class NewFloatAdViewManager {
    private View mFloatAdPageContainer;// 浮层广告父view

    private View mBKBRCommonAdWrapper;
    private View mCommonAdWrapper;
    private View mCommonBwtAdWrapper;
    private View mCsjExpressAdWrapper;
    private View mCsjLiveAdWrapper;
    private View mFLAdWrapper;
    private View mGDTAdWrapper;
    private View mJDAdWrapper;
    private View mLRAdWrapper;
    private View mLenovoAdWrapper;
    private View mOWAdWrapper;
    private View mSplashAdWrapper;
    private View mUBIXAdWrapper;
    private View mVIVOAdWrapper;
    private View mXiaoMiAdWrapper;

    /**
     * Posts to the main looper, so delayed animations run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> mWeakReferenceActivity;
    private boolean mIsFlipNextPage = false;
    private boolean mAnimDisappear = false;

    private FloatAdListener mListener;

    /**
     * 显示BKBR广告
     */
    private void showBKBRAd(boolean isNextPage, CachedNativeAd ad, boolean isAnim) {
        // Nothing is shown once the activity is gone or the ad is null.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }

        if (ad == null) {
            return;
        }

        // Kept so the reward callback animates out in the same direction the page was flipped.
        mIsFlipNextPage = isNextPage;

        if (isAnim) {
            animIn();
        }

        // The wrappers share one float container, so every other ad layout is hidden before the
        // BKBR one is shown. Only one ad may be visible at a time.
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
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

        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }

        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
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
        if (null != mXiaoMiAdWrapper) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }

        if (null != mCsjLiveAdWrapper) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        // The stub is inflated only on first use and the result is cached in this field, because
        // once inflated a ViewStub is replaced in the hierarchy and its id can no longer be found.
        // This requires mFloatAdPageContainer to be set beforehand.
        if (mBKBRCommonAdWrapper == null) {
            View viewStub = (View) mFloatAdPageContainer.findViewById(R.id.new_bv_float_bkbr_ad_stub);
            mBKBRCommonAdWrapper = ((ViewStub) viewStub).inflate();
        }
        mBKBRCommonAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout adContainer = (FrameLayout) mBKBRCommonAdWrapper.findViewById(R.id.bv_bkbr_ad_container);
        TextView btn_single_page = mBKBRCommonAdWrapper.findViewById(R.id.btn_single_page);

        LinearLayout adLayout = mBKBRCommonAdWrapper.findViewById(R.id.bv_bkbr_ad_linear);
        moveAdContainerLocation(adLayout, ad.adPosItem);

        CardView adCard = mBKBRCommonAdWrapper.findViewById(R.id.bv_bkbr_ad_card);
        FrameLayout adVideo = mBKBRCommonAdWrapper.findViewById(R.id.adx_ad_video);



        // Developer info and privacy views are hidden by default and shown only when the ad
        // carries apk info.
        AdDeveloperInfoView authorView = adCard.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adCard.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (null != ad.mApkInfo) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }

        ToolsPreferences.getPreferences("SettingThemeNight", false);
        int theme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);

        //卡片背景颜色
        setLayoutBg(adCard, theme);

        adCard.findViewById(R.id.float_bkbr_ad_close).setOnClickListener(mOnClickListener);

        btn_single_page.setText(ad.getBtnDesc());

        //顶部广告相关布局部分显示
        ImageView advertiserLogoView = mBKBRCommonAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mBKBRCommonAdWrapper.findViewById(R.id.ad_logo);
        View adView = mBKBRCommonAdWrapper.findViewById(R.id.ad_view);

        advertiserLogoView.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        int logo = ad.getAdvertiserLogo();
        advertiserLogoView.setImageResource(logo);
        ImageView appLogoView = (ImageView) mBKBRCommonAdWrapper.findViewById(R.id.app_logo);
        String iconUrl = ad.mIconUrl;
        // With no icon URL, the content image is used as the app logo. If both are empty, the logo
        // view is left as it was.
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = ad.mContentImg;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            appLogoView.setVisibility(View.VISIBLE);
            // Glide loads are skipped when activityRunning reports the activity is not running,
            // since Glide rejects a destroyed Activity.
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(iconUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0)).into(appLogoView);
            }
        }

        TextView adTitle = (TextView) mBKBRCommonAdWrapper.findViewById(R.id.ad_title);
        // The title view shows mDesc, and the description view below shows getTitle().
        String title = ad.mDesc;
        adTitle.setText(title);

        TextView adDesc = (TextView) mBKBRCommonAdWrapper.findViewById(R.id.ad_desc);

        // The theme index from preferences, 1 if unset, indexes floatADTxtColor directly. It must
        // stay within that array's bounds.
        adTitle.setTextColor(BookTheme.floatADTxtColor[theme]);
        adDesc.setTextColor(BookTheme.floatADTxtColor[theme]);
        // The text width is capped at screen width minus 110 dp. For example, if 110 dp is 330 px
        // on a 1080 px screen, the cap is 750 px.
        adDesc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        // An empty ad title falls back to the default description string.
        if (TextUtils.isEmpty(ad.getTitle())) {
            adDesc.setText(R.string.book_view_ad_desc);
        } else {
            adDesc.setText(ad.getTitle());
        }



        ImageView contentImg = (ImageView) adContainer.findViewById(R.id.br_ad_img);
        // The image view is reused, so the previous ad's picture is cleared before the new one
        // loads.
        contentImg.setImageResource(0);
        contentImg.setVisibility(View.VISIBLE);
        if (isVerticalAd(ad)) {
            resizeSingleVerticalView(contentImg, true);
        } else {
            resizeView(contentImg);
        }

        ad.setClickListener(new INativeAdClickListener() {
            @Override
            public void onClick(CachedNativeAd ad) {

            }

            @Override
            public void onAdRewardSuceess() {
                mAnimDisappear = true;
                animOut(mIsFlipNextPage);

                if (null != mListener) {
                    mListener.taskFinish();
                }
            }
        });

        boolean isCouldAdMis = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);

        hideRewardButton(isCouldAdMis);

        // If a mis-touch is allowed, the whole adContainer becomes clickable and is the bind root.
        // Otherwise only adLayout is the root, and adContainer is set not clickable.
        if (isCouldAdMis) {
            adContainer.setClickable(true);
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(btn_single_page);
            viewList.add(contentImg);
            viewList.add(adLayout);
            viewList.add(adVideo);
            viewList.add(adContainer);
            ad.bindViewWithBKBR(mWeakReferenceActivity.get(), adContainer, viewList, ad.adPosItem.getAdPos());

            // This listener is set after the reward listener above, and only in the mis-touch
            // branch.
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    //记录广告点击时间
                    AdMisTouchDB.getInstance().updateClickTime();

                    recordBottomAdMisTouch(ad.adPosItem);
                    //点击后退出动画
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);

                }
            });
        } else {
            adContainer.setClickable(false);

            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(btn_single_page);
            viewList.add(contentImg);
            viewList.add(adVideo);
            viewList.add(adLayout);
            ad.bindViewWithBKBR(mWeakReferenceActivity.get(), adLayout, viewList, ad.adPosItem.getAdPos());
        }

        // The wrapper is reused between ads, so a previous ad's video view is removed before a new
        // one is added.
        adVideo.removeAllViews();
        if (ad.isNativeVideoAd()) {
            //视频广告
            View videoView = ad.getVideoView(mWeakReferenceActivity.get());
            Trace.d("videoView:" + videoView);
            // With no video view returned, the content image made visible above remains, and
            // adVideo keeps its earlier visibility.
            if (videoView != null) {
                adVideo.setVisibility(View.VISIBLE);
                contentImg.setVisibility(View.GONE);
                adVideo.addView(videoView);
            }
        } else {
            //非视频广告显示图片
            adVideo.setVisibility(View.GONE);
            contentImg.setVisibility(View.VISIBLE);

            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(ad.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(contentImg);
            }
        }

    }

}
