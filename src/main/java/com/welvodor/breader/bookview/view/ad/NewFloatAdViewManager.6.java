package com.welvodor.breader.bookview.view.ad;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.utils.AdSplashUtils;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.rewardvideo.RewardVideoManager;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one float ad at a time over the book pages. Each ad network has its own wrapper, inflated
 * lazily from a ViewStub, and every show method hides all the other wrappers before showing its
 * own.
 */
public class NewFloatAdViewManager {
    private View mBKBRCommonAdWrapper;

    private View mCommonAdWrapper;
    private View mCommonBwtAdWrapper;
    private View mVIVOAdWrapper;
    private View mGDTAdWrapper;
    private View mLenovoAdWrapper;
    private View mJDAdWrapper;
    private View mSplashAdWrapper;
    private View mFloatAdPageContainer;
    private View mFLAdWrapper;
    private View mLRAdWrapper;
    private View mOWAdWrapper;
    private View mCsjExpressAdWrapper;
    private View mUBIXAdWrapper;
    private View mXiaoMiAdWrapper;
    private View mCsjLiveAdWrapper;
    private boolean mIsFlipNextPage;

    private WeakReference<Activity> mWeakReferenceActivity;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    
    private boolean mSplashShow = false;
    private View mRewardAdContainer;

    // 展示开屏广告
    private void showFloatSplashAd(boolean isFlipNextPage, CachedAd ad, boolean needAnim) {
        // Any pending auto-close from an earlier ad is cancelled first. The timer is restarted by
        // onStartTimeClose once this ad is laid out.
        onCancelTimeClose();
        // With no activity or no ad, the float page is animated out rather than left open and
        // empty.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            animOut(false);
            return;
        }

        if (ad == null) {
            animOut(false);
            return;
        }
        mIsFlipNextPage = isFlipNextPage;

        if (needAnim) {
            animIn();
        }

        // Every other network's wrapper is hidden so that only the splash wrapper is visible. A
        // wrapper left out of this list would stay visible underneath.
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
        if (mLenovoAdWrapper != null){
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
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
        if (mBKBRCommonAdWrapper != null) {
            Trace.d("展示广告数据，需要隐藏布局");
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
            // The adx video container is also emptied, so a video view from an earlier ad does not
            // stay attached while its wrapper is hidden.
            FrameLayout wrapperVideoView = mBKBRCommonAdWrapper.findViewById(R.id.adx_ad_video);
            wrapperVideoView.removeAllViews();
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }

        if(mUBIXAdWrapper!=null){
            mUBIXAdWrapper.setVisibility(View.GONE);

        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }

        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }

        // A ViewStub leaves the hierarchy once inflated, so a second findViewById for the stub
        // would return null. The inflated wrapper is kept in the field and reused after that.
        if (mSplashAdWrapper == null) {
            ViewStub firstViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_splash_ad_stub);
            mSplashAdWrapper = firstViewStub.inflate();
        }

        mSplashAdWrapper.setVisibility(View.VISIBLE);
        mSplashAdWrapper.findViewById(R.id.book_view_splash_close).setOnClickListener(mOnClickListener);

        AdInfoBean.AdPosItem adItem = ad.adPosItem;

        final FrameLayout adContainer = mSplashAdWrapper.findViewById(R.id.book_view_splash_ad_container);
        final CardView adCardView = mSplashAdWrapper.findViewById(R.id.book_view_splash_card);
        adContainer.removeAllViews();

        // This assumes every ad passed here is a SplashCacheAd. Any other CachedAd subtype throws
        // ClassCastException.
        final SplashCacheAd finalSplashAd = (SplashCacheAd) ad;
        if (mRewardAdContainer != null) {
            mRewardAdContainer.setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams)adContainer.getLayoutParams();
        FrameLayout.LayoutParams cardLayoutParams = (FrameLayout.LayoutParams)adCardView.getLayoutParams();

        // The container and the card take their size from AdSplashUtils. The card also gets 10 dp
        // side margins and the top and bottom margins from AdSplashUtils.
        int viewHeight = AdSplashUtils.INSTANCE.getViewHeight();
        int viewWidth = AdSplashUtils.INSTANCE.getViewWidth();
        int marginTop = AdSplashUtils.INSTANCE.getTop();
        int bottomMargin = AdSplashUtils.INSTANCE.getBottom();
        Trace.d("imgWidth: "+viewWidth+"topMargin: "+marginTop+"viewHeight: "+viewHeight);
        containerLayoutParams.width = viewWidth;
        containerLayoutParams.height = viewHeight;
        adContainer.setLayoutParams(containerLayoutParams);
        cardLayoutParams.width = viewWidth;
        cardLayoutParams.topMargin = marginTop;
        cardLayoutParams.leftMargin = Tools.dipToPixel(10);
        cardLayoutParams.rightMargin = Tools.dipToPixel(10);
        cardLayoutParams.bottomMargin = bottomMargin;
        cardLayoutParams.height = viewHeight;
        adCardView.setLayoutParams(cardLayoutParams);
        // This is set before the delayed bind so that onAdClose can tell whether the splash page
        // is still meant to be shown. When the flag is false, closing the ad does not call
        // animOut.
        mSplashShow = true;
        // The bind runs 200 ms later on the main looper. It reads the activity reference again at
        // run time, not at post time.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finalSplashAd.bindBookSplashView(mWeakReferenceActivity.get()
                        , adContainer, adItem.getAdPos(), new ISplashAdCallback() {
                            @Override
                            public void onAdClose() {
                                Trace.d("开屏广告关闭中");
                                if (!mSplashShow) {
                                    Trace.d("页面不可见，开屏广告关闭不用处理翻页");
                                    return;
                                }
                                Trace.d("开屏广告关闭用处理翻页");
                                animOut(false);
                            }

                            @Override
                            public void onAdClick() {
                                // A click on the splash ad closes the float page, just as a close
                                // does.
                                animOut(false);
                            }

                            @Override
                            public void onAdShow() {
                            }
                        });
            }
        }, 200);

        onStartTimeClose();
        RewardVideoManager.getInstance().backExposure();
    }

    /**
     * 联想广告信息流
     */
    private void showLenovoNativeAd(boolean isFlipNextPage, CachedNativeAd ad, boolean needAnim) {
        // Unlike the splash path, a missing activity or ad returns without animating out.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (ad == null) {
            return;
        }
        mIsFlipNextPage = isFlipNextPage;

        if (needAnim) {
            animIn();
        }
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
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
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
        if (mUBIXAdWrapper!=null){
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper == null) {
            ViewStub topAdViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_lenovo_ad_stub);
            mLenovoAdWrapper = topAdViewStub.inflate();
        }

        mLenovoAdWrapper.setVisibility(View.VISIBLE);
        FrameLayout adContainer = mLenovoAdWrapper.findViewById(R.id.bv_lenovo_ad_container);
        // The child layout is inflated with no parent. It reaches the screen through the view
        // returned by bindAdToView, which is then added to adContainer.
        ViewGroup lenovoView = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get())
                .inflate(R.layout.new_book_view_float_lenovo_child_ad_layout, null);
        final FrameLayout adForceContainer = lenovoView.findViewById(R.id.bv_lenovo_child_force_ad_container);
        TextView btnSingle = lenovoView.findViewById(R.id.btn_single_page);
        final LinearLayout bvLenovoChildAdLinear = lenovoView.findViewById(R.id.bv_lenovo_child_ad_linear);
        moveAdContainerLocation(bvLenovoChildAdLinear, ad.adPosItem);

        final CardView adCardView = lenovoView.findViewById(R.id.bv_lenovo_ad_card);
        AdDeveloperInfoView developerInfoView = adCardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adCardView.findViewById(R.id.float_ad_privacy_view);
        // Developer info and privacy views start hidden and are shown only when the ad carries
        // mApkInfo.
        developerInfoView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (((CachedNativeAd) ad).mApkInfo != null) {
            developerInfoView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            developerInfoView.updateFontColor(R.color.white);
            developerInfoView.setData(((CachedNativeAd) ad).mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ((CachedNativeAd) ad).mApkInfo);
        }

        ToolsPreferences.getPreferences("SettingThemeNight", false);
        // The theme index defaults to 1 and is used to index BookTheme.floatADTxtColor, so it must
        // stay within that array.
        int mThemeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adCardView, mThemeIndex);

        adCardView.findViewById(R.id.float_lenovo_ad_close).setOnClickListener(mOnClickListener);

        btnSingle.setText(((CachedNativeAd) ad).getBtnDesc());
        ImageView mAdvertiserLogo = lenovoView.findViewById(R.id.advertiser_logo);
        View mAdLogo = lenovoView.findViewById(R.id.ad_logo);
        View mAdView = lenovoView.findViewById(R.id.ad_view);
        View mAdvertiserLogoView = lenovoView.findViewById(R.id.m_advertiser_logo);
        // The advertiser logo view is forced to a 15 x 15 dp square.
        if (mAdvertiserLogoView != null) {
            ViewGroup.LayoutParams layoutParams = mAdvertiserLogoView.getLayoutParams();
            layoutParams.width = Tools.dipToPixel(15);
            layoutParams.height = Tools.dipToPixel(15);
            mAdvertiserLogoView.setLayoutParams(layoutParams);

        }
        mAdvertiserLogo.setVisibility(View.VISIBLE);
        mAdLogo.setVisibility(View.VISIBLE);
        mAdView.setVisibility(View.VISIBLE);
        mAdvertiserLogo.setImageResource(((CachedNativeAd) ad).getAdvertiserLogo());

        final ImageView mAppLogo = lenovoView.findViewById(R.id.app_logo);
        // If there is no icon URL, the content image is used as the app logo. If both are empty,
        // the logo keeps its layout visibility.
        String logoUrl = (((CachedNativeAd) ad).mIconUrl);
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = (((CachedNativeAd) ad).mContentImg);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            mAppLogo.setVisibility(View.VISIBLE);
            // Glide is started only while the activity is running. The logo loads with the
            // application context, while the main image below loads with the activity.
            if(activityRunning(mWeakReferenceActivity.get())){
                Glide.with(ApplicationData.globalContext)
                        .load(logoUrl)
                        .transform(new RoundedCorners(Tools.dipToPixel(5)))
                        .into(mAppLogo);
            }
        }

        TextView appText = lenovoView.findViewById(R.id.ad_title);
        appText.setText(((CachedNativeAd) ad).mDesc);
        TextView adSecondText = lenovoView.findViewById(R.id.ad_desc);
        appText.setTextColor(BookTheme.floatADTxtColor[mThemeIndex]);
        adSecondText.setTextColor(BookTheme.floatADTxtColor[mThemeIndex]);
        // For example, on a 1080 px wide screen at density 3, 110 dp is 330 px, so the description
        // can be at most 750 px wide.
        adSecondText.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            adSecondText.setText(R.string.book_view_ad_desc);
        } else {
            adSecondText.setText(ad.getTitle());
        }

        RelativeLayout videoView = lenovoView.findViewById(R.id.lenovo_ad_video);
        videoView.removeAllViews();
        ImageView realAdView = lenovoView.findViewById(R.id.lenovo_ad_img);
        // Resource 0 clears any image left from an earlier ad before the new one loads.
        realAdView.setImageResource(0);
        videoView.setVisibility(View.VISIBLE);
        realAdView.setVisibility(View.VISIBLE);
        View view;
        // 视频广告且取到视频View时展示视频，否则展示图片
        if (((CachedNativeAd) ad).isNativeVideoAd()
                && (view = ((CachedNativeAd) ad).getVideoView(ApplicationData.globalContext)) != null) {
            videoView.setVisibility(View.VISIBLE);
            realAdView.setVisibility(View.GONE);
            // Vertical ads get the single-vertical sizing, and all other ads get the default
            // resize. This applies to both the video view and the image view.
            if (isVerticalAd((CachedNativeAd) ad)) {
                resizeSingleVerticalView(videoView, true);
            } else {
                resizeView(videoView);
            }
            videoView.removeAllViews();
            videoView.addView(view);
        } else {
            videoView.setVisibility(View.GONE);
            realAdView.setVisibility(View.VISIBLE);
            if (isVerticalAd((CachedNativeAd) ad)) {
                resizeSingleVerticalView(realAdView, true);
            } else {
                resizeView(realAdView);
            }
            if(activityRunning(mWeakReferenceActivity.get())){
                Glide.with(mWeakReferenceActivity.get()).load(((CachedNativeAd) ad).mContentImg).
                        transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(),
                                6, 0, RoundedCornersTransformation.CornerType.TOP)).into(realAdView);
            }

        }

        // The mis-touch check decides two things: whether the reward button is shown, and whether
        // the force container joins the clickable views.
        boolean showRewardBtn = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);
        hideRewardButton(showRewardBtn);
        if (showRewardBtn) {
            // Old listeners are cleared so that taps on this view are not handled by a page-turn
            // listener from an earlier show.
            lenovoView.setOnClickListener(null);
            lenovoView.setOnTouchListener(null);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(videoView);
            clickViews.add(btnSingle);
            clickViews.add(realAdView);
            clickViews.add(adForceContainer);
            clickViews.add(bvLenovoChildAdLinear);
            LXNativeRenderData lenovoNativeData = ((LenovoNativeAd) ad).getLxNativeData();
            FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(0,0);
            View nativeDataView = null;
            if (lenovoNativeData != null) {
                nativeDataView = lenovoNativeData.bindAdToView(lenovoView,clickViews,pp);
                adContainer.removeAllViews();
                adContainer.addView(nativeDataView);
            }
            ad.bindViewWithLenovo(mWeakReferenceActivity.get(),ad.adPosItem.getAdPos());

            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    // Each click updates the mis-touch click time and records the bottom
                    // mis-touch. The page is then animated out 100 ms later.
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
            List<View> clickViews = new ArrayList<>();
            clickViews.add(videoView);
            clickViews.add(btnSingle);
            clickViews.add(realAdView);
            clickViews.add(bvLenovoChildAdLinear);
            LXNativeRenderData lenovoNativeData = ((LenovoNativeAd) ad).getLxNativeData();
            FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(0,0);
            View nativeDataView = null;
            if (lenovoNativeData != null) {
                nativeDataView = lenovoNativeData.bindAdToView(lenovoView,clickViews,pp);
                // The view returned by the SDK is made non-clickable in this branch. Outside the
                // registered click views, taps then go on to the page-turn touch listener below.
                nativeDataView.setClickable(false);
                adContainer.removeAllViews();
                adContainer.addView(nativeDataView);
            }
            // This listener is used only when the mis-touch check fails. It acts on ACTION_UP
            // only: an x within the view less than half the screen width calls animOut(true),
            // otherwise animOut(false). For example, on a 1080 px screen, x = 400 is below 540 and
            // gives true.
            lenovoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (event.getX() < Tools.getScreenWidth() / 2) {
                            animOut(true);
                        } else {
                            animOut(false);
                        }
                    }
                    // Returning true for every event, ACTION_DOWN included, is what keeps
                    // ACTION_UP arriving at this listener.
                    return true;
                }
            });
            // The Lenovo bind happens after the click views and the listeners are set, in both
            // branches.
            ad.bindViewWithLenovo(mWeakReferenceActivity.get(),ad.adPosItem.getAdPos());
        }
    }

}
