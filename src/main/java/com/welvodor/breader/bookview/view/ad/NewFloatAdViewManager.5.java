package com.welvodor.breader.bookview.view.ad;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import com.bumptech.glide.Glide;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.adn.csjad.CsjNativeAd;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages the floating ad panel shown over book pages. Each ad source has its own wrapper,
 * inflated from a ViewStub inside mFloatAdPageContainer. Each show method hides every other
 * inflated wrapper, so only one is visible at a time.
 */
public class NewFloatAdViewManager {

    private View mBKBRCommonAdWrapper;
    private View mCommonAdWrapper;
    private View mCommonBwtAdWrapper;
    private View mCsjExpressAdWrapper;
    private View mCsjLiveAdWrapper;
    private View mFLAdWrapper;
    private View mFloatAdPageContainer;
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
     * Bound to the main looper, so the delayed close after a click runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Every show method returns without doing anything when this reference or its activity is
     * null.
     */
    private WeakReference<Activity> mWeakReferenceActivity;

    /** VideoView */
    private VideoView mJDVideoView;

    /** 取消自动关闭任务 */
    private boolean mCancelled = false;

    /** 是不是翻页触发广告 */
    private boolean mIsFlipNextPage;

    /**
     * Auto-close timer: 5000 ms total with 1000 ms ticks. Ticks do nothing; after 5 s it closes
     * the panel with animOut(false). The one instance is reused by onStartTimeClose and
     * onCancelTimeClose.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            Trace.d("任务完成");
            animOut(false);
        }
    };

    /** 显示广告 */
    private void showJDNativeAd(boolean isNextPage, final CachedNativeAd favoriteNativeAd, boolean isOnPageSelectedTriggerAd) {
        // Does nothing when the activity is gone or the ad is null.
        if ((mWeakReferenceActivity != null) && (mWeakReferenceActivity.get() != null)
                && (favoriteNativeAd != null)) {
            // Set before animIn() so the flip direction is known by the time the panel animates.
            mIsFlipNextPage = isNextPage;
            if (isOnPageSelectedTriggerAd) {
                animIn();
            }

            // 隐藏其他广告视图
            if (mGDTAdWrapper != null) {
                mGDTAdWrapper.setVisibility(View.GONE);
            }
            if (mVIVOAdWrapper != null) {
                mVIVOAdWrapper.setVisibility(View.GONE);
            }
            if (mCommonAdWrapper != null) {
                mCommonAdWrapper.setVisibility(View.GONE);
            }
            if (mCommonBwtAdWrapper != null) {
                mCommonBwtAdWrapper.setVisibility(View.GONE);
            }
            if (mSplashAdWrapper != null) {
                mSplashAdWrapper.setVisibility(View.GONE);
            }
            if (mLenovoAdWrapper != null) {
                mLenovoAdWrapper.setVisibility(View.GONE);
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

            // A ViewStub can be inflated only once, after which it leaves the hierarchy. The
            // wrapper is therefore cached in the field and inflated only while the field is null.
            if (mJDAdWrapper == null) {
                ViewStub viewStub = (ViewStub) mFloatAdPageContainer.findViewById(R.id.new_bv_float_jd_ad_stub);
                mJDAdWrapper = viewStub.inflate();
            }

            mJDAdWrapper.setVisibility(View.VISIBLE);

            // 查找view
            FrameLayout adContainer = mJDAdWrapper.findViewById(R.id.bv_jd_ad_container);
            LayoutInflater layoutInflater = LayoutInflater.from(mWeakReferenceActivity.get());
            // A fresh child view is built on every call. Any previous one is cleared from
            // adContainer before this one is added.
            ViewGroup floatAdView = (ViewGroup)layoutInflater.inflate(R.layout.new_book_view_float_jd_child_ad_layout, null);
            FrameLayout forceAdContainer = floatAdView.findViewById(R.id.bv_jd_child_force_ad_container);
            TextView singlePageBtn = floatAdView.findViewById(R.id.btn_single_page);
            LinearLayout adLinearLayout = floatAdView.findViewById(R.id.bv_jd_child_ad_linear);
            moveAdContainerLocation(adLinearLayout, favoriteNativeAd.adPosItem);

            CardView adCardView = floatAdView.findViewById(R.id.bv_jd_ad_card);
            AdDeveloperInfoView developerInfoView = adCardView.findViewById(R.id.float_ad_author_view);
            AdDeveloperPrivacyView developerPrivacyView = adCardView.findViewById(R.id.float_ad_privacy_view);
            developerInfoView.setVisibility(View.GONE);
            developerPrivacyView.setVisibility(View.GONE);

            int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            // Both developer views were just hidden; they are shown only when the ad carries app
            // info.
            if (favoriteNativeAd.mApkInfo != null) {
                developerInfoView.setVisibility(View.VISIBLE);
                developerPrivacyView.setVisibility(View.VISIBLE);
                developerInfoView.updateFontColor(R.color.white);
                developerInfoView.setData(favoriteNativeAd.mApkInfo);
                developerPrivacyView.setData(mWeakReferenceActivity, favoriteNativeAd.mApkInfo);
            }
            FrameLayout jdAvShakeView = floatAdView.findViewById(R.id.float_jd_shake_ad_container);

            setLayoutBg(adCardView, themeIndex);

            // 广告关闭按钮
            View adCloseBtn = adCardView.findViewById(R.id.float_jd_ad_close);
            adCloseBtn.setOnClickListener(mOnClickListener);
            singlePageBtn.setText(favoriteNativeAd.getBtnDesc());

            // ad view
            ImageView advertiserLogo = floatAdView.findViewById(R.id.advertiser_logo); // 广告平台Logo
            View adLogo = floatAdView.findViewById(R.id.ad_logo); // 广告标识+文字
            View adView = floatAdView.findViewById(R.id.ad_view); // 广告标识
            View mAdvertiserLogo = floatAdView.findViewById(R.id.m_advertiser_logo);
            // Not every layout has this view. When present it is forced to a 15 by 15 dp square.
            if (mAdvertiserLogo != null) {
                ViewGroup.LayoutParams ps = mAdvertiserLogo.getLayoutParams();
                ps.width = Tools.dipToPixel(15);
                ps.height = Tools.dipToPixel(15);
                mAdvertiserLogo.setLayoutParams(ps);
            }
            advertiserLogo.setVisibility(View.VISIBLE);
            adLogo.setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);
            advertiserLogo.setImageResource(favoriteNativeAd.getAdvertiserLogo());

            // 应用图标，没有时用广告图片
            ImageView appLogo = floatAdView.findViewById(R.id.app_logo);
            // Uses the icon URL, or the content image when the icon URL is empty. If both are
            // empty, appLogo is left as the layout defines it.
            String appUrl = favoriteNativeAd.mIconUrl;
            if (TextUtils.isEmpty(appUrl)) {
                appUrl = favoriteNativeAd.mContentImg;
            }
            if (!TextUtils.isEmpty(appUrl)) {
                appLogo.setVisibility(View.VISIBLE);
                // Glide rejects a destroyed activity, so the load is skipped unless
                // activityRunning passes.
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get()).load(appUrl).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0)).into(appLogo);
                }
            }

            // 标题
            TextView adTitle = floatAdView.findViewById(R.id.ad_title);
            adTitle.setText(favoriteNativeAd.mDesc);

            // 副标题
            TextView adDesc = floatAdView.findViewById(R.id.ad_desc);
            adTitle.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
            adDesc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
            // Leaves 110 dp for the rest of the row. For example, on a 1080 px wide screen at
            // density 3 the limit is 1080 - 330 = 750 px.
            int adDescMaxWidth = Tools.getScreenWidth() - Tools.dipToPixel(110);
            adDesc.setMaxWidth(adDescMaxWidth);
            if (TextUtils.isEmpty(favoriteNativeAd.getTitle())) {
                adDesc.setText(R.string.book_view_ad_desc);
            } else {
                adDesc.setText(favoriteNativeAd.getTitle());
            }

            // 图片/视频
            ImageView adImage = (ImageView)floatAdView.findViewById(R.id.jd_ad_img);
            mJDVideoView = (VideoView) floatAdView.findViewById(R.id.jd_ad_video);

            // Clears the image first so a video ad never shows a stale picture.
            adImage.setImageResource(0);
            if (favoriteNativeAd.isNativeVideoAd()) {
                mJDVideoView.setVisibility(View.VISIBLE);
                adImage.setVisibility(View.GONE);
                if (isVerticalAd(favoriteNativeAd)) {
                    resizeSingleVerticalView(mJDVideoView, true);
                } else {
                    resizeView(mJDVideoView);
                }
            } else {
                mJDVideoView.setVisibility(View.GONE);
                adImage.setVisibility(View.VISIBLE);
                if (isVerticalAd(favoriteNativeAd)) {
                    resizeSingleVerticalView(adImage, true);
                } else {
                    resizeView(adImage);
                }
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get()).load(favoriteNativeAd.mContentImg).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(adImage);
                }
            }

            // 是否允许误触
            boolean isMisAdTouch = AdMisTouchDB.getInstance().couldMisAdTouch(favoriteNativeAd.adPosItem);
            hideRewardButton(isMisAdTouch);

            // Mis-touch mode: forceAdContainer is added to the click list, so a wider area counts
            // as an ad click. The panel's own click and touch listeners are cleared so they do not
            // take those touches.
            if (isMisAdTouch) {
                floatAdView.setOnClickListener(null);
                floatAdView.setOnTouchListener(null);
                favoriteNativeAd.setClickListener(new INativeAdClickListener() {
                    @Override
                    public void onClick(CachedNativeAd nativeAd) {
                        // Records the click time and the mis-touch first, then closes the panel
                        // 100 ms later rather than inside the callback.
                        AdMisTouchDB.getInstance().updateClickTime();
                        recordBottomAdMisTouch(nativeAd.adPosItem);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animOut(false);
                            }
                        }, 100);
                    }
                });
                List<View> adClickViewList = new ArrayList<>();
                adClickViewList.add(forceAdContainer);
                adClickViewList.add(singlePageBtn);
                adClickViewList.add(adImage);
                adClickViewList.add(mJDVideoView);
                adClickViewList.add(adLinearLayout);

                favoriteNativeAd.bindViewWithJD(mWeakReferenceActivity.get(), floatAdView, mJDVideoView, adClickViewList, favoriteNativeAd.adPosItem.getAdPos());
                adContainer.removeAllViews();
                adContainer.addView(floatAdView);
            } else {
                // Normal mode: forceAdContainer is left out of the click list, and taps elsewhere
                // on the panel close it instead of clicking the ad.
                List<View> adClickViewList = new ArrayList<>();
                adClickViewList.add(singlePageBtn);
                adClickViewList.add(adImage);
                adClickViewList.add(mJDVideoView);
                adClickViewList.add(adLinearLayout);

                // The list is attached as a tag before binding.
                floatAdView.setTag(R.id.id_common_click_btn_list, adClickViewList);

                // In both branches the view is bound before it is added to adContainer.
                favoriteNativeAd.bindViewWithJD(mWeakReferenceActivity.get(), floatAdView, mJDVideoView, adClickViewList, favoriteNativeAd.adPosItem.getAdPos());
                adContainer.removeAllViews();
                adContainer.addView(floatAdView);

                // Returns true, so the panel consumes every touch that reaches it. On ACTION_UP,
                // an x left of half the screen width calls animOut(true) and anything else calls
                // animOut(false). For example, on a 1080 px screen, x < 540 counts as the left
                // half. The half width uses integer division, and getX() is relative to this view.
                floatAdView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if (motionEvent.getX() < (Tools.getScreenWidth() / 2)) {
                                animOut(true);
                            } else {
                                animOut(false);
                            }
                        }

                        return true;
                    }
                });
            }
        }
    }

    /** 显示穿山甲模板广告 */
    private void showCsjExpressAd(boolean isNextPage, CachedNativeAd btNativeAd, boolean isOnPageSelectedTriggerAd) {
        // Same guard and wrapper switching as the JD path. Unlike that path, the ad view is taken
        // from the wrapper and reused rather than inflated fresh.
        if ((mWeakReferenceActivity != null) && (mWeakReferenceActivity.get() != null)
                && (btNativeAd != null)) {
            mIsFlipNextPage = isNextPage;
            if (isOnPageSelectedTriggerAd) {
                animIn();
            }

            // 隐藏其他广告视图
            if (mGDTAdWrapper != null) {
                mGDTAdWrapper.setVisibility(View.GONE);
            }
            if (mVIVOAdWrapper != null) {
                mVIVOAdWrapper.setVisibility(View.GONE);
            }
            if (mCommonAdWrapper != null) {
                mCommonAdWrapper.setVisibility(View.GONE);
            }
            if (mCommonBwtAdWrapper != null) {
                mCommonBwtAdWrapper.setVisibility(View.GONE);
            }
            if (mSplashAdWrapper != null) {
                mSplashAdWrapper.setVisibility(View.GONE);
            }
            if (mLenovoAdWrapper != null) {
                mLenovoAdWrapper.setVisibility(View.GONE);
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
            if (mJDAdWrapper != null) {
                mJDAdWrapper.setVisibility(View.GONE);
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

            // Inflated once and cached, for the same ViewStub reason as the JD wrapper.
            if (mCsjExpressAdWrapper == null) {
                ViewStub viewStub = (ViewStub) mFloatAdPageContainer.findViewById(R.id.new_bv_float_csj_ad_express_stub);
                mCsjExpressAdWrapper = viewStub.inflate();
            }

            mCsjExpressAdWrapper.setVisibility(View.VISIBLE);

            // 查找view
            FrameLayout adContainer = mCsjExpressAdWrapper.findViewById(R.id.bv_csj_ad_express_container);
            FrameLayout adContainerWrapper = mCsjExpressAdWrapper.findViewById(R.id.bv_csj_child_express_ad_container_wrapper);
            FrameLayout floatAdView = mCsjExpressAdWrapper.findViewById(R.id.bv_csj_child_express_ad_container);

            ImageView csjAdCloseBtn = mCsjExpressAdWrapper.findViewById(R.id.float_csj_express_ad_close);
            csjAdCloseBtn.setOnClickListener(mOnClickListener);

            int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            setLayoutBg(adContainer, themeIndex);

            // 绑定view
            ((CsjNativeAd)btNativeAd).setListener(new CsjNativeAd.ExpressErrorListener() {
                @Override
                public void expressError() {
                    animOut(false);
                }
            });
            btNativeAd.bindView(floatAdView, btNativeAd.adPosItem.getAdPos());
        }
    }

    /**
     * Clears mCancelled so that a later onCancelTimeClose stops this run.
     */
    private void onStartTimeClose() {
        mCancelled = false;
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    /**
     * Only the first cancel after a start stops the timer; repeated calls just log until
     * onStartTimeClose runs again.
     */
    private void onCancelTimeClose() {
        if (mCancelled) {
            Trace.d("任务取消过");
        } else {
            Trace.d("任务取消了");
            mCancelled = true;
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }
    }
}
