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
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.commonlib.advertisement.LiveAdStyleManager;
import com.welvodor.breader.commonlib.advertisement.adhelper.BookRewardVideoDialogHelper;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.adn.csjad.CsjNativeAd;
import com.welvodor.breader.commonlib.advertisement.cache.FloatAdCache;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.LiveAdData;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 展示浮层广告
 */
public class NewFloatAdViewManager {

    private View mFloatAdPageContainer; // 浮层广告展示父控件
    private View mBKBRCommonAdWrapper;

    private View mCommonBwtAdWrapper;

    private View mCommonAdWrapper;
    private View mGDTAdWrapper; // 广点通广告
    private View mVIVOAdWrapper; // vivo广告
    private View mJDAdWrapper;

    private ViewGroup mCsjLiveAdVideoContainer; // 穿山甲直播广告中视频的容器

    private View mCsjExpressAdWrapper; // 穿山甲模板广告
    private View mCsjLiveAdWrapper; // 穿山甲直播广告
    private View mUBIXAdWrapper; // ubix
    private View mXiaoMiAdWrapper; // 小米广告
    private View mLenovoAdWrapper; // 联想广告
    private View mSplashAdWrapper; // 开屏形式广告
    private View mFLAdWrapper;
    private View mLRAdWrapper;
    private View mOWAdWrapper;

    private LinearLayout mVipLay; // 会员容器

    private CachedNativeAd mOldNativeAd;
    private CachedAd mNativeAd;

    /**
     * Bound to the main looper so the delayed close runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the manager does not keep the activity alive. Every use checks get() first.
     */
    private WeakReference<Activity> mWeakReferenceActivity;

    /**
     * Remembered so the reuse overload can show the next ad in the same page direction.
     */
    private boolean mIsFlipNextPage = false;

    /**
     * 加载广告
     **/
    public void showSinglePageAd(CachedAd nativeAd, boolean isFlipNextPage) {
        mIsFlipNextPage = isFlipNextPage;
        // A null ad only hides the overlay, but the page direction is still recorded for later
        // reuse.
        if (nativeAd == null) {
            animOut(false);
            return;
        }

        //销毁并置空旧的广告数据
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
            mNativeAd = null;
        }
        mNativeAd = nativeAd;
        Trace.d("加载广告数据：" + mNativeAd);
        // An ad object that was already displayed is swapped for the book's cached ad, so the same
        // object is not shown twice.
        if (mNativeAd.isShow()) {
            mNativeAd = FloatAdViewDisplayWrapper.getInstance().getBookCacheAd();
            Trace.d("加载广告数据：广告展示过了");
        }
        // Marks the ad as displayed so that passing the same object again takes the swap above.
        mNativeAd.setIsShow(true);
        initContainerView();

        showSingleAd(isFlipNextPage, mNativeAd, true);

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_VIEW_FLOAT_AD_PAGE", "adType", "Single");
        BookRewardVideoDialogHelper.getInstance().bookViewFloatAdVisible(true);
    }

    //展示复用，不带入场动画
    public void showSinglePageAd(CachedAd ad) {
        initContainerView();
        //销毁并置空旧的广告数据
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
            mNativeAd = null;
        }
        mNativeAd = ad;
        showSingleAd(mIsFlipNextPage, ad, false);
    }

    /**
     * Splash ads are checked first and then native feed ads by network; any other kind hides the
     * overlay. GDT is tested before the other networks, so reordering the branches changes which
     * layout a matching ad gets.
     */
    private void showSingleAd(boolean isFlipNextPage, CachedAd ad, boolean isAnim) {
        Trace.d("展示整整的广告" + ad);
        mVipLay.setVisibility(View.GONE);
        adDestroy();
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            animOut(false);
            return;
        }
        if (ad.isSplashAd()) {
            showFloatSplashAd(isFlipNextPage, ad, isAnim);
        } else if (ad.isNativeFeedAd()) {
            final CachedNativeAd nativeAd = (CachedNativeAd) ad;
            mOldNativeAd = nativeAd;
            // A click on any native feed ad starts preloading the next float ad so one is ready
            // for the following page.
            mOldNativeAd.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    FloatAdCache.getInstance().preloadFloatAdInternal();
                }
            });
            if(mOldNativeAd.isGDTNativeAd()){
                showCommonGdtNativeAd(isFlipNextPage, nativeAd, isAnim);
            }else if (nativeAd.isVIVOAd()) {
                showVIVOAd(isFlipNextPage, nativeAd, isAnim);
            } else if (nativeAd.isLenovoAd()) {
                showLenovoNativeAd(isFlipNextPage, nativeAd, isAnim);
            } else if (nativeAd.isJDAd()) {
                showJDNativeAd(isFlipNextPage, nativeAd, isAnim);
            } else if (nativeAd.isUBIXAd()){
                showUBIXAd(isFlipNextPage, nativeAd, isAnim);
            }else if (nativeAd.isBKBRAd()){
                showBKBRAd(isFlipNextPage, nativeAd, isAnim);
            }else if (nativeAd.isBKFlAd()){
                if (nativeAd.isNativeVideoAd()) {
                    showFlVideoAd(isFlipNextPage,nativeAd,isAnim);
                }else {
                    // 大图模式
                    if (nativeAd.isNativeBigImgAd()) {
                        showFlImgAd(isFlipNextPage,nativeAd,isAnim);
                    }
                }
            }else if (nativeAd.isBKLrAd()){
                showLrAd(isFlipNextPage,nativeAd, isAnim);
            }else if (nativeAd.isBKOWAd()){
                showOWAd(isFlipNextPage,nativeAd, isAnim);
            }else if (nativeAd.isMIAd()) {
                showXiaoMiNativeAd(isFlipNextPage, nativeAd, isAnim);
            } else if (nativeAd.isBwtAd()) {
                showBwtNativeAd(isFlipNextPage, nativeAd, isAnim);
            } else if (nativeAd.isCSJNativeAd()) {
                // CSJ banner and draw rendering ads never use the express layout, even when they
                // have a render view.
                if (ad.isBannerRenderingAd() || ad.isDrawRenderingAd()) {
                    boolean needDisplayLive = needDisplayLiveAdStyle(nativeAd);
                    if (needDisplayLive) {
                        showVerticalLiveAd(isFlipNextPage, nativeAd, isAnim);
                    } else {
                        showCommonNativeAd(isFlipNextPage, nativeAd, isAnim);
                    }
                } else {
                    CsjNativeAd csjNativeAd = (CsjNativeAd) nativeAd;
                    // A render view means the network drew the ad itself, so it goes into the
                    // express wrapper instead of our own layout.
                    if (csjNativeAd.mRenderView != null) {
                        showCsjExpressAd(isFlipNextPage, nativeAd, isAnim);
                    } else {
                        //判断是否展示直播广告样式
                        boolean needDisplayLive = needDisplayLiveAdStyle(nativeAd);
                        if (needDisplayLive) {
                            showVerticalLiveAd(isFlipNextPage, nativeAd, isAnim);
                        } else {
                            showCommonNativeAd(isFlipNextPage, nativeAd, isAnim);
                        }
                    }
                }
            } else {
                showCommonNativeAd(isFlipNextPage, nativeAd, isAnim);
            }
        } else {
            animOut(false);
        }
        // This runs for every branch, including ones that just hid the overlay.
        FloatBottomMisTouchLink.getInstance().displayFloatPage();
    }

    /**
     * The live style needs all three: a live ad, a vertical one, and the manager's current
     * permission.
     */
    private boolean needDisplayLiveAdStyle(CachedNativeAd ad) {
        boolean isliveAd = ad.isLiveAd();
        boolean isVertical = ad.isVerticalAd();
        boolean canDisplay = LiveAdStyleManager.getInstance().needDisplayLiveAdStyle();
        Trace.d("直播广告== ：adcodeid：" + ad.adPosItem.getAdnCodeId() + ",是否是直播广告：" + isliveAd
                + ",是否是竖版广告：" + isVertical + ",是否满足限制直播样式条件：" + canDisplay);
        return isliveAd && isVertical && canDisplay;
    }

    /**
     * Only this wrapper stays visible. The others are hidden one by one and may still be null
     * because they are inflated only on first use.
     */
    private void showVerticalLiveAd(boolean isFlipNextPage, final CachedNativeAd ad, boolean isAnim) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isAnim) {
            animIn();
        }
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
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
        }
        // A ViewStub can inflate only once and then leaves its parent, so the inflated view is
        // cached and later calls skip the lookup.
        if (mCsjLiveAdWrapper == null) {
            ViewStub viewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_live_ad_stub);
            mCsjLiveAdWrapper = viewStub.inflate();
        }
        mCsjLiveAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout adContainer = mCsjLiveAdWrapper.findViewById(R.id.bv_common_ad_container);
        CardView cardView = mCsjLiveAdWrapper.findViewById(R.id.bv_common_ad_card);
        moveVertralAdContainerLocation(cardView, ad.adPosItem);
        final AdDeveloperInfoView adDeveloperInfoView = cardView.findViewById(R.id.float_ad_author_view);
        final AdDeveloperPrivacyView adDeveloperPrivacyView = cardView.findViewById(R.id.float_ad_privacy_view);
        // These views are reused across ads, so they are reset to hidden and shown only when the
        // ad has APK info.
        adDeveloperInfoView.setVisibility(View.GONE);
        adDeveloperPrivacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adDeveloperInfoView.setVisibility(View.VISIBLE);
            adDeveloperPrivacyView.setVisibility(View.VISIBLE);
            adDeveloperInfoView.updateFontColor(R.color.white);
            adDeveloperInfoView.setData(ad.mApkInfo);
            adDeveloperPrivacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }

        // When no theme has been saved, index 1 is used for the background.
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(cardView, themeIndex);

        View adClose = cardView.findViewById(R.id.vertical_float_ad_close);
        adClose.setOnClickListener(mOnClickListener);

        mCsjLiveAdVideoContainer = adContainer.findViewById(R.id.vertical_ad_video);
        // Clears the previous ad's video view and image so nothing stale shows while the new
        // content loads.
        mCsjLiveAdVideoContainer.removeAllViews();
        final ImageView adImage = adContainer.findViewById(R.id.vertical_ad_img);
        adImage.setImageResource(0);
        ImageView csjAdLogo = mCsjLiveAdWrapper.findViewById(R.id.advertiser_logo);
        csjAdLogo.setVisibility(View.VISIBLE);
        csjAdLogo.setImageResource(ad.getAdvertiserLogo());

        if (ad.isNativeVideoAd()) {
            final View adView = ad.getVideoView(mWeakReferenceActivity.get());
            if (adView != null) {
                mCsjLiveAdVideoContainer.setVisibility(View.VISIBLE);
                adImage.setVisibility(View.GONE);
                // A vertical ad resizes the whole card, while a horizontal one resizes only the
                // video container.
                if (isVerticalAd(ad)) {
                    resizeVerticalBigView(cardView, true);
                } else {
                    resizeView(mCsjLiveAdVideoContainer);
                }
                mCsjLiveAdVideoContainer.addView(adView);
            }

        } else {
            mCsjLiveAdVideoContainer.setVisibility(View.GONE);
            adImage.setVisibility(View.VISIBLE);
            if (isVerticalAd(ad)) {
                resizeVerticalBigView(adImage, true);
            } else {
                resizeView(adImage);
            }
            // Glide refuses to start a load for a destroyed activity, so each load is guarded by
            // this check.
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(ad.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(adImage);
            }
        }
        setLiveAdData(mCsjLiveAdWrapper, ad);
        // When mis-touch is allowed, the outer container is clickable and bound, so taps on its
        // margin count as ad clicks. Otherwise only the card is bound.
        boolean isCouldMisAdTouch = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);
        hideRewardButton(isCouldMisAdTouch);
        if (isCouldMisAdTouch) {
            adContainer.setClickable(true);
            final View btnStubView = mCsjLiveAdWrapper.findViewById(R.id.view_click_stub);
            List<View> viewList = new ArrayList<>();
            viewList.add(mCsjLiveAdVideoContainer);
            viewList.add(adImage);
            viewList.add(cardView);
            viewList.add(adContainer);
            viewList.add(btnStubView);
            // The list of clickable views is stored as a tag under id_csj_btn_list on the same
            // view that is handed to bindView.
            adContainer.setTag(R.id.id_csj_btn_list, viewList);
            ad.bindView(mWeakReferenceActivity.get(), adContainer, ad.adPosItem.getAdPos());
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    // The click time is stored and the mis-touch is recorded before the overlay
                    // closes.
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(ad.adPosItem);
                    // Closing waits 100 ms after the click instead of happening at once.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }

                @Override
                public void onExposure(CachedNativeAd ad) {
                    // Exposures are counted by the same manager whose needDisplayLiveAdStyle()
                    // decides whether this style is used.
                    LiveAdStyleManager.getInstance().recordLiveAdExposure();
                }
            });
        } else {
            //不能误点
            adContainer.setClickable(false);
            final View btnStubView = mCsjLiveAdWrapper.findViewById(R.id.view_click_stub);
            List<View> viewList = new ArrayList<>();
            viewList.add(mCsjLiveAdVideoContainer);
            viewList.add(adImage);
            viewList.add(cardView);
            viewList.add(btnStubView);
            cardView.setTag(R.id.id_csj_btn_list, viewList);
            // The card, not the outer container, is bound here, so taps outside the card do
            // nothing.
            ad.bindView(mWeakReferenceActivity.get(), cardView, ad.adPosItem.getAdPos());
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onExposure(CachedNativeAd ad) {
                    LiveAdStyleManager.getInstance().recordLiveAdExposure();
                }

                @Override
                public void onClick(CachedNativeAd ad) {

                }
            });
        }
    }

    /**
     * Without live data, the ad's icon and title stand in and the watch count is hidden.
     */
    private void setLiveAdData(View liveAdWrapper, CachedNativeAd ad) {
        LiveAdData liveAdData = ad.mLiveAdData;
        ImageView liveAdAvater = liveAdWrapper.findViewById(R.id.live_ad_avatar);
        TextView liveAdNickname = liveAdWrapper.findViewById(R.id.live_ad_nickname);
        TextView liveAdWatchCount = liveAdWrapper.findViewById(R.id.liva_ad_watch_count);
        if (liveAdData == null) {
            liveAdWatchCount.setVisibility(View.GONE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(ad.mIconUrl)
                        .transform(new GlideCircleTransform())
                        .into(liveAdAvater);
            }
            liveAdNickname.setText(ad.mTitle);

        } else {
            String nickName = liveAdData.getNickname();
            // An empty nickname falls back to the ad title, and an empty avatar URL falls back to
            // the ad icon.
            if (TextUtils.isEmpty(nickName)) {
                liveAdNickname.setText(ad.mTitle);
            } else {
                liveAdNickname.setText(nickName);
            }
            String avatarUrl = liveAdData.getAvatarUrl();
            if (TextUtils.isEmpty(avatarUrl)) {
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get())
                            .load(ad.mIconUrl)
                            .transform(new GlideCircleTransform())
                            .into(liveAdAvater);
                }
            } else {
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get())
                            .load(avatarUrl)
                            .transform(new GlideCircleTransform())
                            .into(liveAdAvater);
                }
            }
            // A watch count of 1200 shows as "1200人看直播·来自抖音".
            liveAdWatchCount.setText(liveAdData.getWatchCount() + "人看直播·来自抖音");
        }
    }

}
