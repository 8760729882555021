package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.ba.read.sdk.BaAdSdk;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.bookview.view.bookView.pageView.PageView;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.cache.BottomAdCache;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.lang.ref.WeakReference;

import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTExpressAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;
import java.util.HashMap;
import java.util.List;
import android.view.Gravity;
import android.view.LayoutInflater;
import java.util.ArrayList;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import android.graphics.Color;
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoNativeAd;
import com.qq.e.ads.nativ.MediaView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.bookview.view.ad.FloatBottomMisTouchLink;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BaiduNativeAd;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.utils.BKAnimatorUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import java.util.Map;
import java.util.Random;
/**
 * Drives the reader's bottom ad strip: sizes it, themes it for day or night, and keeps one refresh
 * timer that repeatedly pulls a native ad from BottomAdCache while the strip is visible.
 */
public class BottomAdManager {

    // UI
    private ViewGroup mBottomAdContent;
    private ViewGroup mBottomAdRootView;
    private ImageView mIvAdImgBg;
    private View mBottomNightMask;
    private View mBottomBackgroundBg;
    private TranslateAnimation mAnimation;

    // 各广告源的容器
    private View mBKBRAdContainer;
    private LinearLayout mBKBRLargeAdContentWrapper;
    private View mBKFLAdContainer;
    private View mBKLRAdContainer;
    private View mBKOWAdContainer;
    private View mBigAdContent;
    private View mBigBwtAdContent;
    private View mBigDmAdContent;
    private LinearLayout mCommonLargeAdContentWrapper;
    private LinearLayout mCommonLargeBwtAdContentWrapper;
    private LinearLayout mCommonThreeAdContentWrapper;
    private LinearLayout mFlLargeAdContentWrapper;
    private View mGDTAdContainer;
    private View mGDTExpressAdContainer;
    private LinearLayout mGDTLargeAdContentWrapper;
    private View mGDTThreeAdContainer;
    private RelativeLayout mGDTThreeAdContentWrapper;
    private View mJDAdContainer;
    private VideoView mJDAdVideo;
    private ViewGroup mJDLargeAdContentWrapper;
    private View mJDThreeAdContainer;
    private ViewGroup mJDThreeAdContentWrapper;
    private View mLENOVOAdContainer;
    private LinearLayout mLRLargeAdContentWrapper;
    private ViewGroup mLenovoLargeAdContentWrapper;
    private View mLenovoThreeAdContainer;
    private ViewGroup mLenovoThreeAdContentWrapper;
    private View mMIThreeAdContainer;
    private ViewGroup mOWAdContentWrapper;
    private ViewGroup mOWLargeAdContentWrapper;
    private View mOWThreeAdContainer;
    private View mThreeAdContent;
    private View mUBIXAdContainer;
    private ViewGroup mUBIXLargeAdContentWrapper;
    private View mVivoAdContainer;
    private LinearLayout mVivoAdContentWrapper;
    private LinearLayout mVivoLargeAdContentWrapper;
    private View mVivoThreeAdContainer;
    private View mXiaoMiAdContainer;
    private LinearLayout mXiaoMiLargeAdContentWrapper;
    private LinearLayout mXiaoMiThreeAdContentWrapper;

    private CachedNativeAd mLatestCacheNativeAd;
    private CachedNativeAd mLatestUBIXNativeAd;
    private int latestBottomMargin;

    private boolean mIsPaused;
    /**
     * Set by refreshBottomAdDelay together with mDelay, so hideOrShowBottomAd can restart the
     * refresh timer with the last interval that was used.
     */
    boolean mPostDelayed;
    int mDelay;

    private boolean mForceHideBottomAd;
    private boolean mHideBottomAd;
    private boolean bookCoverShowHideAd;
    private boolean mCloseAd;

    private boolean mIsFirstFetchAd = true;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private PageView mBookView;
    private WeakReference<Activity> mActivityWeakReference;
    private BookViewManagerListener mBookViewManagerListener;
    private boolean mIsFetchAdReady;

    /**
     * Each refresh reschedules the next one through showBottomNativeAd, so returning here while
     * the root is GONE ends the cycle until another call schedules it again.
     */
    private Runnable mBottomRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // 底部广告根布局隐藏时不刷新
            if (mBottomAdRootView != null && mBottomAdRootView.getVisibility() == View.GONE) {
                return;
            }

            showBottomAd();
        }
    };
    /**
     * The close flag must be cleared first, because showBottomNativeAd returns at once while
     * mCloseAd is true.
     */
    private Runnable hideAfterCloseAdRunnable = new Runnable() {
        @Override
        public void run() {
            mCloseAd = false;
            showBottomNativeAd();
        }
    };

    public BottomAdManager(WeakReference<Activity> mActivityWeakReference, ViewGroup mBottomAdRootView,
                           PageView mBookView, BookViewManagerListener mBookViewManagerListener) {
        this.mBottomAdRootView = mBottomAdRootView;
        this.mBookView = mBookView;
        this.mActivityWeakReference = mActivityWeakReference;
        this.mBookViewManagerListener = mBookViewManagerListener;
        // The root view must already contain the ad, background and night-mask ids and have layout
        // params, because initView dereferences them without null checks.
        initView();
    }

    private void initView() {
        mBottomAdContent = (ViewGroup) mBottomAdRootView.findViewById(R.id.rl_ad_content);
        mBottomNightMask = mBottomAdRootView.findViewById(R.id.bottom_ad_night_mask);
        // A stored height above zero is taken as dip and converted to pixels. Zero or a negative
        // value falls back to the dimension resource. The default is 55.
        int bottomAdHeight = BKPreference.getPreferences("KEY_CURRENT_BOTTOM_AD_HEIGHT", 55);

        mIvAdImgBg = (ImageView) mBottomAdRootView.findViewById(R.id.bottom_ad_bg);
        mBottomBackgroundBg = mBottomAdRootView.findViewById(R.id.bottom_ad_background_bg);

        int bottomAdHeightPx;
        if (bottomAdHeight > 0) {
            bottomAdHeightPx = Tools.dipToPixel(bottomAdHeight);
        } else {
            bottomAdHeightPx = (int) ApplicationData.globalContext
                    .getResources()
                    .getDimension(R.dimen.book_view_bottom_ad_height);
        }
        // The page drawing margin uses the same pixel height as the strip, so text stops where the
        // ad begins.
        mBookView.setBookPaintMarginBottom(bottomAdHeightPx);

        ViewGroup.LayoutParams layoutParams = mBottomAdRootView.getLayoutParams();
        layoutParams.height = bottomAdHeightPx;
        mBottomAdRootView.setLayoutParams(layoutParams);

        mIvAdImgBg.setVisibility(View.VISIBLE);
        mBottomBackgroundBg.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams adImgBgLayoutParams = mIvAdImgBg.getLayoutParams();
        adImgBgLayoutParams.height = bottomAdHeightPx;
        mIvAdImgBg.setLayoutParams(adImgBgLayoutParams);

        ViewGroup.LayoutParams bgLayoutParams = mBottomBackgroundBg.getLayoutParams();
        bgLayoutParams.height = bottomAdHeightPx;
        mBottomBackgroundBg.setLayoutParams(bgLayoutParams);

        // The root, background image, background view and night mask all get one height, so the
        // layers cover each other exactly.
        ViewGroup.LayoutParams nightLayoutParams = mBottomNightMask.getLayoutParams();
        nightLayoutParams.height = bottomAdHeightPx;
        mBottomNightMask.setLayoutParams(nightLayoutParams);

        /*
          设置背景色
         */
        int currentBgStyle = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        // Night mode always uses index 0 of the theme arrays. Day mode indexes them with the
        // stored theme index, which defaults to 1.
        if (ThemeManager.getInstance().isNight()) {
            mBottomBackgroundBg.setBackgroundColor(BookTheme.bottomADBgColor[0]);
            mIvAdImgBg.setImageResource(BookTheme.bottomADBg[0]);
            mIvAdImgBg.setBackgroundResource(R.color.bottom_ad_bg_night_color);
            mBottomNightMask.setVisibility(View.VISIBLE);
        } else {
            mBottomBackgroundBg.setBackgroundColor(BookTheme.bottomADBgColor[currentBgStyle]);
            mIvAdImgBg.setImageResource(BookTheme.bottomADBg[currentBgStyle]);
            mIvAdImgBg.setBackgroundResource(R.color.bottom_ad_bg_color);
            mBottomNightMask.setVisibility(View.GONE);
        }
    }

    /**
     * 展示或者隐藏底部广告
     */
    public void showHideBottomAd(boolean show) {
        mHideBottomAd = show;
        if (show) {
            // Only acts on a change of content visibility, so repeated calls with the same value
            // do nothing.
            if (mBottomAdContent == null || mBottomAdContent.getVisibility() == View.VISIBLE) {
                return;
            }
            showBottomAd();
        } else {
            if (mBottomAdContent == null || mBottomAdContent.getVisibility() == View.GONE) {
                return;
            }
            hideBottomAd(false);
        }
    }

    /**
     * 展示底部广告
     */
    public void showBottomAd() {
        // The flag is set before the config checks below, so any second call within 500 ms is
        // dropped even when the first one loads nothing.
        if (mIsFetchAdReady) {//500ms内做一次过滤，避免频繁的获取广告
            return;
        }
        mIsFetchAdReady = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsFetchAdReady = false;
            }
        }, 500);

        if (CommonStaticConfigManager.getInstance().isForceCheck()) {
            //强制封驳不加载广告
            return;
        }
        if (CommonDataCenter.getInstance().getAdTotalSwitch()) {
            //广告全部关闭,不加载广告
            return;
        }

        if (mForceHideBottomAd) {
            //强制关闭广告
            return;
        }
        // Clearing the pause here is what lets refreshBottomAdDelay schedule refreshes again after
        // pauseBottomAd.
        mIsPaused = false;
        showBottomNativeAd();
    }

    /**
     * 隐藏底部广告
     *
     * @param bookCoverShowChange 是否同时隐藏底部广告根布局
     */
    public void hideBottomAd(boolean bookCoverShowChange) {
        mHideBottomAd = bookCoverShowChange;
        //暂停底部的广告刷新
        pauseBottomAd();

        Trace.d("hideBottomAd" + bookCoverShowChange);
        //未关闭广告时隐藏根布局
        if (!mCloseAd && bookCoverShowChange) {
            if (mBottomAdRootView != null) {
                mBottomAdRootView.setVisibility(View.GONE);
            }
            Trace.d("hideBottomAd 消除广告 数据 ");
        }

        onDestroy();
        if (mBottomAdContent != null) {
            mBottomAdContent.setVisibility(View.GONE);
        }
        BaAdSdk.resetData();


        //根据配置重置高度
        int bottomAdHeight = BKPreference.getPreferences("KEY_CURRENT_BOTTOM_AD_HEIGHT", 55);

        int adHeight;
        if (bottomAdHeight > 0) {
            adHeight = Tools.dipToPixel(bottomAdHeight);
        } else {
            adHeight = (int) ApplicationData.globalContext
                    .getResources()
                    .getDimension(R.dimen.book_view_bottom_ad_height);
        }

        if (mBottomAdRootView != null) {
            ViewGroup.LayoutParams layoutParams = mBottomAdRootView.getLayoutParams();
            layoutParams.height = adHeight;
            mBottomAdRootView.setLayoutParams(layoutParams);
        }

        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }

        //广告切换之后的样式
        themeChanged();
    }

    /**
     * 隐藏广告或者展示广告，不进行销毁
     */
    public void hideOrShowBottomAd(boolean ifHide) {
        mHideBottomAd = ifHide;
        bookCoverShowHideAd = ifHide;

        Trace.d("隐藏展示数据");
        if (mBottomAdRootView != null) {
            // When showing and the root is already visible, only the refresh timer is restarted
            // and visibility is left unchanged.
            if (!ifHide && mBottomAdRootView.getVisibility() == View.VISIBLE) {
                if (mPostDelayed) {
                    mHandler.removeCallbacks(mBottomRefreshRunnable);
                    mHandler.postDelayed(mBottomRefreshRunnable, mDelay);
                }
                return;
            }

            // The visibility change runs on a later main-loop pass through the main-looper
            // handler.
            mHandler.post(() -> {
                if (ifHide) {//隐藏的时候
                    mHandler.removeCallbacks(this.mBottomRefreshRunnable);
                    Trace.d("销毁广告");
                    if (mBottomAdRootView != null) {
                        mBottomAdRootView.setVisibility(View.GONE);
                    }
                } else {
                    if (mPostDelayed) {
                        mHandler.removeCallbacks(mBottomRefreshRunnable);
                        mHandler.postDelayed(mBottomRefreshRunnable, mDelay);
                    }

                    if (mBottomAdRootView != null) {
                        mBottomAdRootView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private void refreshBottomAdDelay(int millis) {
        // No refresh is scheduled while paused. showBottomAd is the only place shown that clears
        // the pause.
        if (mIsPaused) {
            return;
        }

        // Removing before posting keeps at most one refresh pending. A hidden content view cancels
        // the timer instead. mBottomAdContent must not be null here.
        if (mBottomAdContent.getVisibility() == View.VISIBLE) {
            mPostDelayed = true;
            mDelay = millis;
            mHandler.removeCallbacks(mBottomRefreshRunnable);
            mHandler.postDelayed(mBottomRefreshRunnable, millis);
        } else {
            mHandler.removeCallbacks(mBottomRefreshRunnable);
        }
    }

    public void pauseBottomAd() {
        // The ad itself is also paused, along with the timer.
        mIsPaused = true;
        mHandler.removeCallbacks(mBottomRefreshRunnable);

        if (mLatestCacheNativeAd != null) {
            mLatestCacheNativeAd.adPause();
        }
    }

    public void themeChanged() {
        if (mIvAdImgBg == null || mBottomBackgroundBg == null) {
            return;
        }

        int currentStyle = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        // A stored theme index outside the theme arrays throws here. It is only logged, and the ad
        // containers are still restyled below.
        try {
            mIvAdImgBg.setVisibility(View.VISIBLE);
            mBottomBackgroundBg.setVisibility(View.VISIBLE);
            if (ThemeManager.getInstance().isNight()) {
                mBottomBackgroundBg.setBackgroundColor(BookTheme.bottomADBgColor[0]);
                mIvAdImgBg.setImageResource(BookTheme.bottomADBg[0]);
                mIvAdImgBg.setBackgroundResource(R.color.bottom_ad_bg_night_color);
                mBottomNightMask.setVisibility(View.VISIBLE);
            } else {
                mBottomBackgroundBg.setBackgroundColor(BookTheme.bottomADBgColor[currentStyle]);
                mIvAdImgBg.setImageResource(BookTheme.bottomADBg[currentStyle]);
                mIvAdImgBg.setBackgroundResource(R.color.bottom_ad_bg_color);
                mBottomNightMask.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        adContainerThemeChange(currentStyle);
    }

    private void showBottomNativeAd() {
        if (isEmptyActivityWeakReference()) return;
        Trace.d("showBottomNativeAd ================mIsFirstFetchAd:" + mIsFirstFetchAd);
        Trace.d("ad_ad", "bottom_ad showBottomAd 开始底通广告轮播 mCloseAd:" + mCloseAd);

        //广告被关闭时不展示
        if (mCloseAd) {
            return;
        }

        // The root is kept hidden while the book cover has asked for the ad to be hidden.
        if (mBottomAdRootView != null && !bookCoverShowHideAd) {
            mBottomAdRootView.setVisibility(View.VISIBLE);
        }

        // Content is made visible before the activity checks, so a finishing activity can still
        // leave it VISIBLE without an ad loaded.
        mBottomAdContent.setVisibility(View.VISIBLE);

        if (mActivityWeakReference == null || mActivityWeakReference.get() == null) return;
        if (mActivityWeakReference.get().isFinishing()) return;
        if (mActivityWeakReference.get().isDestroyed()) return;

        //统计底部广告进入可展示状态
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOTTOM_AD_READY_SHOW");

        // A missing ad or one that is not a native feed ad is retried after 2000 ms. A shown ad is
        // refreshed after the interval from its position config.
        CachedAd cachedAd = BottomAdCache.getInstance().getBottomCacheAd(19);
        if (cachedAd == null || !cachedAd.isNativeFeedAd()) {
            Trace.d("ad_ad", "bottom_ad 底部拉取成功 但是出现了异常  开始获取进行下一次尝试拉取:");
            refreshBottomAdDelay(2000);      //延时2秒获取
        } else {
            CachedNativeAd cachedNativeAd = (CachedNativeAd) cachedAd;
            showBottomNativeAdInternal(cachedNativeAd);
            int delayTime = getBottomAdRefreshInterval(cachedAd.adPosItem);
            refreshBottomAdDelay(delayTime);
        }

        // Preloading runs after both the hit and the miss path, so the next refresh has an ad
        // ready.
        BottomAdCache.getInstance().preloadBottomAd();
    }

    /**
     * Shows one cached native ad in the bottom strip. If the content area is not visible, it
     * cancels the pending refresh, shows the background image instead and returns without logging
     * an exposure.
     */
    private void showBottomNativeAdInternal(final CachedNativeAd nativeAd) {


        final AdInfoBean.AdPosItem mAdPosItem = nativeAd.adPosItem;
        try {

            if (mBottomAdContent.getVisibility() != View.VISIBLE) {
                mHandler.removeCallbacks(mBottomRefreshRunnable);
                mIvAdImgBg.setVisibility(View.VISIBLE);
                mBottomBackgroundBg.setVisibility(View.VISIBLE);
                return;
            }

            if (TextUtils.isEmpty(nativeAd.mTitle)) {
                // This fills in a default title on the cached ad object itself, so later reuse
                // sees it too.
                nativeAd.mTitle = "广告是为了更好的支持作者创作";
            }

            Trace.d("隐藏展示数据，重置广告");
            // The reset runs before mLatestCacheNativeAd is replaced, so anything it reads from
            // that field still refers to the previous ad.
            onDestroy();
            Trace.d("重置广告");
            mLatestCacheNativeAd = nativeAd;
            //三图
            if (nativeAd.isNativeThreeImgAd()) {
                if (null != mVivoAdContainer) {
                    mVivoAdContainer.setVisibility(View.GONE);
                }
                if (null != mLENOVOAdContainer) {
                    mLENOVOAdContainer.setVisibility(View.GONE);
                }
                if (null != mGDTAdContainer) {
                    mGDTAdContainer.setVisibility(View.GONE);
                }
                if (null != mBigAdContent) {
                    mBigAdContent.setVisibility(View.GONE);
                }
                if (mBigBwtAdContent != null) {
                    mBigBwtAdContent.setVisibility(View.GONE);
                }
                if (mBigDmAdContent != null) {
                    mBigDmAdContent.setVisibility(View.GONE);
                }

                if (mJDAdContainer != null) {
                    mJDAdContainer.setVisibility(View.GONE);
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

                if (mBKBRAdContainer != null) {
                    mBKBRAdContainer.setVisibility(View.GONE);
                }

                if (mUBIXAdContainer != null) {
                    mUBIXAdContainer.setVisibility(View.GONE);
                }

                if (null != mGDTExpressAdContainer) {
                    mGDTExpressAdContainer.setVisibility(View.GONE);
                }

                if (null != mXiaoMiAdContainer) {
                    mXiaoMiAdContainer.setVisibility(View.GONE);
                }


                // The first matching network wins. Any ad that matches none of them falls through
                // to the generic three-image layout.
                if (nativeAd.isVIVOAd()) {
                    showVivoThreeAd(nativeAd);
                } else if (nativeAd.isGDTNativeAd()) {
                    showGDTThreeAd(nativeAd);
                } else if (nativeAd.isLenovoAd()) {
                    showLenovoThreeAd(nativeAd);
                } else if (nativeAd.isJDAd()) {
                    showJDThreeAd(nativeAd);
                } else if (nativeAd.isBKOWAd()) {
                    showOWThreeAd(nativeAd);
                } else if (nativeAd.isMIAd()) {
                    showMIThreeAd(nativeAd);
                } else {
                    showThreeAd(nativeAd);
                }

            } else {

                if (null != mThreeAdContent) {
                    mThreeAdContent.setVisibility(View.GONE);
                }
                if (null != mLenovoThreeAdContainer) {
                    mLenovoThreeAdContainer.setVisibility(View.GONE);
                }
                if (null != mVivoThreeAdContainer) {
                    mVivoThreeAdContainer.setVisibility(View.GONE);
                }
                if (mOWThreeAdContainer != null) {
                    mOWThreeAdContainer.setVisibility(View.GONE);
                }
                if (mGDTThreeAdContainer != null) {
                    mGDTThreeAdContainer.setVisibility(View.GONE);
                }
                if (mJDThreeAdContainer != null) {
                    mJDThreeAdContainer.setVisibility(View.GONE);
                }
                if (mMIThreeAdContainer != null) {
                    mMIThreeAdContainer.setVisibility(View.GONE);
                }

                if (nativeAd.isVIVOAd()) {
                    showVivoLargeAd(nativeAd);
                } else if (nativeAd.isLenovoAd()) {
                    showLargeLenovoAd(nativeAd);
                } else if (nativeAd.isGDTNativeAd()) {
                    // Only adType 3 takes the express path. That path casts the ad to
                    // GDTExpressAd.
                    if (mAdPosItem.getAdType() == 3) {
                        showLargeGDTExpressAd(nativeAd);
                    } else {
                        showLargeGDTAd(nativeAd);
                    }
                } else if (nativeAd.isJDAd()) {
                    showJDLargeAd(nativeAd);
                } else if (nativeAd.isUBIXAd()) {
                    showUBIXAd(nativeAd);
                } else if (nativeAd.isBKBRAd()) {
                    showBKBRLargeAd(nativeAd);
                } else if (nativeAd.isBKFlAd()) {
                    // An FL ad that is neither video nor big image matches neither call, so no
                    // large layout is bound for it. The exposure event below is still sent.
                    if (nativeAd.isNativeVideoAd()) {
                        showFlVideoAd(nativeAd);
                    } else if (nativeAd.isNativeBigImgAd()) {
                        showFlLargeAd(nativeAd);
                    }
                } else if (nativeAd.isBKLrAd()) {
                    showLargeLrAd(nativeAd);
                } else if (nativeAd.isBKOWAd()) {
                    showLargeOwAd(nativeAd);
                } else if (nativeAd.isMIAd()) {
                    showMiLargeAd(nativeAd);
                } else if (nativeAd.isDmAd()) {
                    showDmLargeAd(nativeAd);
                } else if (nativeAd.isBwtAd()) {
                    showBwtLargeAd(nativeAd);
                } else {
                    showLargeAd(nativeAd);
                }
            }

            // This is reached only when the chosen show method returned without throwing.
            HashMap<String, String> params1 = new HashMap<String, String>();
            params1.put("adCodeId", mAdPosItem.getAdnCodeId());
            params1.put("advertiserId", String.valueOf(mAdPosItem.getAdvertiserId()));
            params1.put("adPos", String.valueOf(mAdPosItem.getAdPos()));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKVIEW_BOTTOM_AD_EXPOSURE", params1);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            BaAdSdk.resetData();
        }
    }

    private void showLargeGDTExpressAd(final CachedNativeAd nativeAd) {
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

        if (null != mLENOVOAdContainer) {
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

        if (null != mGDTAdContainer) {
            mGDTAdContainer.setVisibility(View.GONE);
        }

        if (null != mXiaoMiAdContainer) {
            mXiaoMiAdContainer.setVisibility(View.GONE);
        }

        // A ViewStub can be inflated only once, and after that it is no longer in the hierarchy,
        // so the inflated view is kept in the field and this lookup runs only on first use.
        if (null == mGDTExpressAdContainer) {
            ViewStub viewStub = mBottomAdRootView.findViewById(R.id.book_view_bottom_gdt_express_ad_big);
            mGDTExpressAdContainer = viewStub.inflate();
        }

        mGDTExpressAdContainer.setVisibility(View.VISIBLE);


        FrameLayout mGDTAdContent = mGDTExpressAdContainer.findViewById(R.id.gdt_express_ad_content);
        final FrameLayout mGDTAdContentContainer = mGDTExpressAdContainer.findViewById(R.id.gdt_express_ad_content_wrapper);

        final AdInfoBean.AdPosItem mAdPosItem = nativeAd.adPosItem;
        int adHeight = mAdPosItem.getAdHeight();
        // The strip height comes from the dimen resource, not from the ad. getDimension returns
        // pixels as a float and the cast truncates. adHeight is only saved to preferences.
        int height = (int) (ApplicationData.globalContext.getResources().getDimension(R.dimen.book_view_bottom_ad_height));

        // The page's bottom margin is reset only when the height differs from the last value
        // applied.
        if (latestBottomMargin != height) {
            mBookView.setBookPaintMarginBottom(height);
        }
        latestBottomMargin = height;

        BKPreference.setPreferences("KEY_CURRENT_BOTTOM_AD_HEIGHT", adHeight);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGDTAdContentContainer.getLayoutParams();
        layoutParams.height = height;
        mGDTAdContentContainer.setLayoutParams(layoutParams);

        // mActivityWeakReference.get() returns null once the activity has been collected, and that
        // null is passed on as is.
        GDTExpressAd ad = (GDTExpressAd) nativeAd;
        ((GDTExpressAd) nativeAd).bindView(mActivityWeakReference.get(),
                mGDTAdContentContainer,
                mAdPosItem.getAdPos());


        ad.setExpressCallback(new GDTExpressAd.NativeExpressAdCallback() {
            @Override
            public void renderFail() {
                Trace.d("ad_ad", "showLargeGDTExpressAd renderFail");
                // A failed render does not leave the strip empty. It schedules the next ad after
                // the configured refresh interval.
                refreshBottomAdDelay(getBottomAdRefreshInterval(nativeAd.adPosItem));

            }

            @Override
            public void renderSuccess() {
                Trace.d("ad_ad", "showLargeGDTExpressAd renderSuccess adCode:" + mAdPosItem.getAdnCodeId());
            }

            @Override
            public void onADClosed() {
                Trace.d("ad_ad", "showLargeGDTExpressAd onADClosed");
                // After a close, the strip stays hidden for 20000 ms (20 s). Then
                // hideAfterCloseAdRunnable clears mCloseAd and shows an ad again.
                mCloseAd = true;
                hideBottomAd(false);
                if (mHandler != null) {
                    mHandler.postDelayed(hideAfterCloseAdRunnable, 20000);
                }

            }

            @Override
            public void onADExposure() {
                Trace.d("ad_ad", "showLargeGDTExpressAd onADExposure ");
            }

            @Override
            public void onADClicked() {
                Trace.d("ad_ad", "showLargeGDTExpressAd  onADClicked");

            }
        });

    }

    private void showMIThreeAd(final CachedNativeAd ad) {
        if (mVivoThreeAdContainer != null) {
            mVivoThreeAdContainer.setVisibility(View.GONE);
        }

        if (mOWThreeAdContainer != null) {
            mOWThreeAdContainer.setVisibility(View.GONE);
        }

        if (mLenovoThreeAdContainer != null) {
            mLenovoThreeAdContainer.setVisibility(View.GONE);
        }

        if (mGDTThreeAdContainer != null) {
            mGDTThreeAdContainer.setVisibility(View.GONE);
        }

        if (mJDThreeAdContainer != null) {
            mJDThreeAdContainer.setVisibility(View.GONE);
        }

        if (mThreeAdContent != null) {
            mThreeAdContent.setVisibility(View.GONE);
        }

        if (mMIThreeAdContainer == null) {
            ViewStub viewStub = mBottomAdRootView.findViewById(R.id.vs_book_view_mi_bottom_ad_three);
            mMIThreeAdContainer = viewStub.inflate();
        }

        mMIThreeAdContainer.setVisibility(View.VISIBLE);
        // layout is passed to the network bind call, and the wrapper carries the theme and the
        // close control.
        FrameLayout layout = (FrameLayout) mMIThreeAdContainer.findViewById(R.id.common_three_ad_container);
        mXiaoMiThreeAdContentWrapper = (LinearLayout) mMIThreeAdContainer.findViewById(R.id.common_three_ad_container_wrapper);
        FrameLayout mShakeAdContainer = (FrameLayout) mMIThreeAdContainer.findViewById(R.id.bottom_three_common_shake_ad_container);

        handleShakeAdView(mShakeAdContainer, ad);

        setBottomAdTheme(mXiaoMiThreeAdContentWrapper);
        setAdContentArea(layout, mXiaoMiThreeAdContentWrapper, ad);
        final AdInfoBean.AdPosItem adPosItem = ad.adPosItem;
        ImageView mOWAdImgContainer1 = (ImageView) mMIThreeAdContainer.findViewById(R.id.iv_img_1);
        ImageView mOWAdImgContainer2 = (ImageView) mMIThreeAdContainer.findViewById(R.id.iv_img_2);
        ImageView mOWAdImgContainer3 = (ImageView) mMIThreeAdContainer.findViewById(R.id.iv_img_3);

        ImageView mOWAdLogo = (ImageView) mMIThreeAdContainer.findViewById(R.id.ad_logo_img);
        View mOWUBIXAdLogoText = mMIThreeAdContainer.findViewById(R.id.m_three_ad_logo);

        mOWAdLogo.setVisibility(View.VISIBLE);
        mOWUBIXAdLogoText.setVisibility(View.GONE);

        initThreeBottomAdClose(mXiaoMiThreeAdContentWrapper);

        TextView mAdBtn = (TextView) mMIThreeAdContainer.findViewById(R.id.tv_btn);
        // App ads get the download label, and all other ads get the details label.
        mAdBtn.setText(ad.isAppAd() ? "立即下载" : "查看详情");

        LinearLayout mAdLogo = (LinearLayout) mMIThreeAdContainer.findViewById(R.id.ad_logo_content);
        View mAdMaskBottom = mMIThreeAdContainer.findViewById(R.id.mBottomShadowView);
        View mAdMaskTop = mMIThreeAdContainer.findViewById(R.id.mTopShadowView);
        final AdDeveloperInfoView mFloatAdAuthorView = mMIThreeAdContainer.findViewById(R.id.float_ad_author_view);
        final AdDeveloperPrivacyView mFloatAdPrivacyView = mMIThreeAdContainer.findViewById(R.id.float_ad_privacy_view);

        // The inflated container is reused across ads, so the developer and privacy views start
        // hidden. They are shown only when mApkInfo is present.
        mFloatAdAuthorView.setVisibility(View.GONE);
        mFloatAdPrivacyView.setVisibility(View.GONE);

        if (ad.mApkInfo != null) {
            mFloatAdAuthorView.setVisibility(View.VISIBLE);
            mFloatAdAuthorView.updateFontColor(R.color.white);
            mFloatAdAuthorView.setData(ad.mApkInfo);

            mFloatAdPrivacyView.setVisibility(View.VISIBLE);
            mFloatAdPrivacyView.setData(mActivityWeakReference, ad.mApkInfo);

            mAdMaskBottom.setVisibility(View.VISIBLE);
            mAdMaskTop.setVisibility(View.VISIBLE);
        }
        mOWAdLogo.setImageResource(ad.getAdvertiserLogo());

        ad.bindViewWithXiaoMi(mActivityWeakReference.get(),
                layout,
                adPosItem.getAdPos());

        List<String> imgUrls = ad.mMultiImg;
        //最多展示三张图
        if (imgUrls != null && imgUrls.size() != 0) {
            int size = imgUrls.size();
            for (int i = 0; i < size; i++) {
                ImageView imageView = null;
                // There are only three ImageViews, so any index from 3 up is ignored.
                if (i == 3) {
                    break;
                }

                if (i == 0) {
                    imageView = mOWAdImgContainer1;
                }

                if (i == 1) {
                    imageView = mOWAdImgContainer2;
                }

                if (i == 2) {
                    imageView = mOWAdImgContainer3;
                }

                GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mMultiImg.get(i), imageView);
            }

            if (mAdLogo != null) {
                mAdLogo.setVisibility(View.VISIBLE);
            }

        } else {
            adImgException(ad);
        }
    }

    private void showMiLargeAd(CachedNativeAd ad) {
        // Returns before hiding anything, so a cleared activity leaves the current views as they
        // are.
        if (isEmptyActivityWeakReference()) {
            return;
        }
        // Hides every other provider's container, so only the Xiaomi container is visible after
        // this call.
        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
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
        if (mBigAdContent != null) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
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

        // ViewStub.inflate() works only once, because the stub replaces itself in the hierarchy.
        // The inflated container is therefore cached, and the stub is looked up only while the
        // field is still null.
        if (mXiaoMiAdContainer == null) {
            ViewStub vsXiaoMiAd = mBottomAdRootView.findViewById(R.id.vs_book_view_xiaomi_ad_big);
            mXiaoMiAdContainer = vsXiaoMiAd.inflate();
        }
        mXiaoMiAdContainer.setVisibility(View.VISIBLE);

        ViewGroup mContent = mXiaoMiAdContainer.findViewById(R.id.frame_big_ad_content);
        ImageView bigAdImg;
        //容器布局
        mXiaoMiLargeAdContentWrapper = mXiaoMiAdContainer.findViewById(R.id.ad_content_container);
        initLargeBottomAdClose(mXiaoMiLargeAdContentWrapper);
        setBottomAdTheme(mXiaoMiLargeAdContentWrapper);
        setAdContentArea(mContent, mXiaoMiLargeAdContentWrapper, ad);

        LinearLayout adLogoContent;//广告logo
        ImageView adLogoImg;//广告主logo图片
        TextView tvTitle;
        TextView tvDesc;
        TextView btnText;

        adLogoContent = mXiaoMiAdContainer.findViewById(R.id.ad_logo_content);
        // The logo image is looked up inside the content frame, while the logo wrapper is looked
        // up in the whole container.
        adLogoImg = mContent.findViewById(R.id.ad_logo_img);

        tvTitle = mXiaoMiAdContainer.findViewById(R.id.tv_title);
        tvDesc = mXiaoMiAdContainer.findViewById(R.id.tv_desc);
        btnText = mXiaoMiAdContainer.findViewById(R.id.tv_btn);
        String str;
        // App ads get a download label; every other ad gets a details label.
        if (ad.isAppAd()) {
            str = "立即下载";
        } else {
            str = "查看详情";
        }
        btnText.setText(str);

        adLogoContent.setVisibility(View.VISIBLE);
        adLogoImg.setImageResource(ad.getAdvertiserLogo());
        bigAdImg = mXiaoMiAdContainer.findViewById(R.id.big_ad_img);
        // Clears the previous ad's image in the reused container, so the old creative is not shown
        // while Glide loads the new one.
        bigAdImg.setImageResource(0);
        bigAdImg.setVisibility(View.VISIBLE);
        GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mContentImg, bigAdImg);
        // A missing content image URL is reported after the load attempt, not instead of it.
        if (TextUtils.isEmpty(ad.mContentImg)) {
            adImgException(ad);
        }

        // Title and description are written only when non-empty. An empty value leaves whatever
        // text the reused view already holds.
        if (!TextUtils.isEmpty(ad.mTitle) && tvTitle != null) {
            tvTitle.setText(ad.mTitle);
            tvTitle.setTextColor(BookTheme.getFontColor());
        }
        if (!TextUtils.isEmpty(ad.mDesc) && tvDesc != null) {
            tvDesc.setText(ad.mDesc);
            tvDesc.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
        }

        // Binding runs last, after every view in the container has been filled.
        ad.bindViewWithXiaoMi(mActivityWeakReference.get(), mContent, ad.adPosItem.getAdPos());
    }


    /**
     * 展示UBIX底部大图广告
     */
    private void showUBIXAd(CachedNativeAd ad) {
        // The previous UBIX ad is destroyed before it is replaced, even when the activity is gone
        // and nothing is shown. The new ad is still stored, so the next call or teardown can
        // destroy it.
        if (mLatestUBIXNativeAd != null) {
            mLatestUBIXNativeAd.adDestroy();
        }
        mLatestUBIXNativeAd = ad;
        if (isEmptyActivityWeakReference()) {
            return;
        }

        // Hides every other provider's container, so only the UBIX container is visible after this
        // call.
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
        if (mJDAdContainer != null) {
            mJDAdContainer.setVisibility(View.GONE);
        }

        if (mGDTExpressAdContainer != null) {
            mGDTExpressAdContainer.setVisibility(View.GONE);
        }
        if (mXiaoMiAdContainer != null) {
            mXiaoMiAdContainer.setVisibility(View.GONE);
        }

        if (mUBIXAdContainer == null) {
            ViewStub vsUBIXAd = mBottomAdRootView.findViewById(R.id.book_view_bottom_ubix_ad_big);
            mUBIXAdContainer = vsUBIXAd.inflate();
        }
        mUBIXAdContainer.setVisibility(View.VISIBLE);

        FrameLayout mContent = mUBIXAdContainer.findViewById(R.id.ubix_ad_add_content);
        FrameLayout mUBIXAdContentParent;
        LinearLayout adContentWrapper;

        // A new child layout is inflated with no parent on every UBIX show. It is not added to
        // mContent here; it is passed to bindViewWithUBIX together with mContent.
        mUBIXLargeAdContentWrapper = (ViewGroup) LayoutInflater.from(mActivityWeakReference.get()).inflate(R.layout.bottom_ubix_big_child_ad_layout, null);
        mUBIXAdContentParent = mUBIXLargeAdContentWrapper.findViewById(R.id.ubix_bottom_ad_content_parent);
        adContentWrapper = mUBIXLargeAdContentWrapper.findViewById(R.id.ubix_bottom_ad_content_wrapper);

        TextView tvTitle;
        TextView tvDesc;
        TextView btnText;
        ImageView bigAdImg;
        FrameLayout bigAdVideo;
        LinearLayout adLogoContent;//广告logo
        AdDeveloperInfoView adDeveloperInfoView;
        AdDeveloperPrivacyView adDeveloperPrivacyView;

        tvTitle = mUBIXLargeAdContentWrapper.findViewById(R.id.tv_title);

        tvDesc = mUBIXLargeAdContentWrapper.findViewById(R.id.tv_desc);
        btnText = mUBIXLargeAdContentWrapper.findViewById(R.id.tv_btn);
        adLogoContent = mUBIXLargeAdContentWrapper.findViewById(R.id.ad_logo_content);
        adDeveloperInfoView = mUBIXLargeAdContentWrapper.findViewById(R.id.float_ad_author_view);
        adDeveloperPrivacyView = mUBIXLargeAdContentWrapper.findViewById(R.id.float_ad_privacy_view);

        // Resets to the default layout first: developer and privacy views hidden, description
        // shown. When mApkInfo is present, they take the description's place.
        adDeveloperInfoView.setVisibility(View.GONE);
        adDeveloperPrivacyView.setVisibility(View.GONE);
        tvDesc.setVisibility(View.VISIBLE);
        if (ad.mApkInfo != null) {
            adDeveloperInfoView.setVisibility(View.VISIBLE);
            adDeveloperPrivacyView.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.GONE);

            adDeveloperInfoView.setData(ad.mApkInfo);
            adDeveloperPrivacyView.setData(mActivityWeakReference, ad.mApkInfo);
        }

        adLogoContent.setVisibility(View.VISIBLE);
        ImageView adLogoImg = mUBIXLargeAdContentWrapper.findViewById(R.id.ad_logo_img);
        adLogoImg.setImageResource(ad.getAdvertiserLogo());

        // Same label rule as the Xiaomi path.
        btnText.setText(ad.isAppAd()?"立即下载":"查看详情");

        if(!TextUtils.isEmpty(ad.mTitle)) {
            if(tvTitle != null) {
                tvTitle.setText(ad.mTitle);
            }
            if(tvTitle != null) {
                tvTitle.setTextColor(BookTheme.getFontColor());
            }
        }
        if(!TextUtils.isEmpty(ad.mDesc)) {
            if(tvDesc != null) {
                tvDesc.setText(ad.mDesc);
            }
            if(tvDesc != null) {
                tvDesc.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        bigAdImg = mUBIXLargeAdContentWrapper.findViewById(R.id.ubix_ad_img);
        bigAdVideo = mUBIXLargeAdContentWrapper.findViewById(R.id.ubix_ad_video);

        // The video view is requested before the video check. The image path is used when the ad
        // is not a native video or when the SDK returns no view.
        View videoView = ad.getVideoView(bigAdVideo);
        if (!ad.isNativeVideoAd() || videoView == null) {
            bigAdImg.setVisibility(View.VISIBLE);
            bigAdVideo.setVisibility(View.GONE);
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mContentImg, bigAdImg);
        } else {
            bigAdVideo.setVisibility(View.VISIBLE);
            // Removes the previous video before the new one is added, so the frame never holds
            // two.
            bigAdVideo.removeAllViews();
            bigAdImg.setVisibility(View.GONE);
            // A view can have only one parent, and addView throws IllegalStateException if it
            // already has one. So the SDK video view is detached from wherever it was last placed
            // before it is moved here.
            if(videoView.getParent() != null) {
                ((ViewGroup)videoView.getParent()).removeView(videoView);
            }
            // The video fills the width, keeps its own height and is centred in the frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER;
            videoView.setLayoutParams(layoutParams);
            bigAdVideo.addView(videoView);
        }

        // Views collected here are stored as a tag under id_common_click_btn_list on the wrapper
        // and are also handed to the SDK bind call.
        List<View> list = new ArrayList<>();
        list.add(mUBIXLargeAdContentWrapper);
        list.add(tvTitle);
        list.add(mUBIXAdContentParent);
        list.add(tvDesc);
        list.add(bigAdImg);
        mUBIXLargeAdContentWrapper.setTag(R.id.id_common_click_btn_list,list);

        ad.bindViewWithUBIX(mActivityWeakReference.get(), list, mContent, mUBIXLargeAdContentWrapper,ad.adPosItem.getAdPos());
        // Close button, theme and content area are applied to the freshly inflated wrapper after
        // binding.
        initLargeBottomAdClose(adContentWrapper);
        setBottomAdTheme(adContentWrapper);
        setAdContentArea(mUBIXAdContentParent,adContentWrapper,ad);
    }

    //展示BKBR底部大图广告
    private void showBKBRLargeAd(CachedNativeAd ad) {
        if (isEmptyActivityWeakReference()) {
            return;
        }
        // Hides every other provider's container, so only the BKBR container is visible after this
        // call.
        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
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
        if (mBigAdContent != null) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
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

        if (mBKBRAdContainer == null) {
            // Inflates the BKBR stub (vs_book_view_bottom_bkbr_ad_big) only on first use.
            ViewStub vsXiaoMiAd = mBottomAdRootView.findViewById(R.id.vs_book_view_bottom_bkbr_ad_big);
            mBKBRAdContainer = vsXiaoMiAd.inflate();
        }
        mBKBRAdContainer.setVisibility(View.VISIBLE);

        ViewGroup mContent = mBKBRAdContainer.findViewById(R.id.frame_big_ad_content);
        //容器布局
        mBKBRLargeAdContentWrapper = mBKBRAdContainer.findViewById(R.id.ad_content_container);
        initLargeBottomAdClose(mBKBRLargeAdContentWrapper);
        setBottomAdTheme(mBKBRLargeAdContentWrapper);
        setAdContentArea(mContent, mBKBRLargeAdContentWrapper, ad);

        LinearLayout adLogoContent;//广告logo
        ImageView adLogoImg;//广告主logo图片
        TextView tvTitle;
        TextView tvDesc;
        TextView btnText;

        adLogoContent = mBKBRAdContainer.findViewById(R.id.ad_logo_content);
        // The logo image is looked up inside the content frame, while the logo wrapper is looked
        // up in the whole container.
        adLogoImg = mContent.findViewById(R.id.ad_logo_img);

        tvTitle = mBKBRAdContainer.findViewById(R.id.tv_title);
        tvDesc = mBKBRAdContainer.findViewById(R.id.tv_desc);
        btnText = mBKBRAdContainer.findViewById(R.id.tv_btn);

        FrameLayout adVideoContainer = mBKBRAdContainer.findViewById(R.id.adx_big_ad_video);

        // Same label rule as the Xiaomi path.
        btnText.setText(ad.isAppAd()?"立即下载":"查看详情");

        AdDeveloperInfoView adDeveloperInfoView = mBKBRAdContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adDeveloperPrivacyView = mBKBRAdContainer.findViewById(R.id.float_ad_privacy_view);

        // Same reset as the UBIX path, needed here because the BKBR views are reused across ads.
        adDeveloperInfoView.setVisibility(View.GONE);
        adDeveloperPrivacyView.setVisibility(View.GONE);
        tvDesc.setVisibility(View.VISIBLE);
        if (ad.mApkInfo != null) {
            adDeveloperInfoView.setVisibility(View.VISIBLE);
            adDeveloperPrivacyView.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.GONE);

            adDeveloperInfoView.setData(ad.mApkInfo);
            adDeveloperPrivacyView.setData(mActivityWeakReference, ad.mApkInfo);
        }

        adLogoContent.setVisibility(View.VISIBLE);
        adLogoImg.setImageResource(ad.getAdvertiserLogo());
        ImageView bigAdImg = mBKBRAdContainer.findViewById(R.id.big_ad_img);
        bigAdImg.setImageResource(0);
        // The BKBR container is reused between ads, so the last ad's image and video views are
        // cleared before the new ad is bound.
        adVideoContainer.removeAllViews();

        if(!TextUtils.isEmpty(ad.mTitle)) {
            if(tvTitle != null) {
                tvTitle.setText(ad.mTitle);
            }
            if(tvTitle != null) {
                tvTitle.setTextColor(BookTheme.getFontColor());
            }
        }
        if(!TextUtils.isEmpty(ad.mDesc)) {
            if(tvDesc != null) {
                tvDesc.setText(ad.mDesc);
            }
            if(tvDesc != null) {
                tvDesc.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        // Same click-list rule as the UBIX path, but the tag goes on mContent, and the list holds
        // mContent instead of a separate wrapper.
        List<View> list = new ArrayList<>();
        list.add(mContent);
        list.add(tvTitle);
        list.add(tvDesc);
        list.add(bigAdImg);
        mContent.setTag(R.id.id_common_click_btn_list,list);

        ad.bindViewWithBKBR(mActivityWeakReference.get(), mContent, list,ad.adPosItem.getAdPos());

        // Video ads replace the still image with the SDK video view. All other ads show the
        // content image with 4dp rounded corners.
        if (ad.isNativeVideoAd()) {
            View videoView = ad.getVideoView(mActivityWeakReference.get());
            if (videoView != null) {
                adVideoContainer.setVisibility(View.VISIBLE);
                bigAdImg.setVisibility(View.GONE);
                adVideoContainer.addView(videoView);
            }
        } else {
            adVideoContainer.setVisibility(View.GONE);
            bigAdImg.setVisibility(View.VISIBLE);
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mContentImg, bigAdImg);
            // An empty content URL is reported through adImgException after the image load is
            // started.
            if (TextUtils.isEmpty(ad.mContentImg)) {
                adImgException(ad);
            }
        }

    }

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

    /**
     * Hides every source-specific three-image container, then shows the common one.
     * mBigDmAdContent is not changed here.
     */
    private void showThreeAd(CachedNativeAd ad) {
        if (mVivoThreeAdContainer != null) {
            mVivoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mOWThreeAdContainer != null) {
            mOWThreeAdContainer.setVisibility(View.GONE);
        }
        if (mLenovoThreeAdContainer != null) {
            mLenovoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mGDTThreeAdContainer != null) {
            mGDTThreeAdContainer.setVisibility(View.GONE);
        }
        if (mJDThreeAdContainer != null) {
            mJDThreeAdContainer.setVisibility(View.GONE);
        }
        if (mMIThreeAdContainer != null) {
            mMIThreeAdContainer.setVisibility(View.GONE);
        }
        // A ViewStub can be inflated only once, and afterwards it is gone from the hierarchy. The
        // inflated view is therefore cached, and the null check stops a second inflate.
        if (mThreeAdContent == null) {
            ViewStub viewStub = mBottomAdRootView.findViewById(R.id.vs_book_view_bottom_ad_three);
            mThreeAdContent = viewStub.inflate();
        }
        mThreeAdContent.setVisibility(View.VISIBLE);
        FrameLayout commonThreeAdContainer = mThreeAdContent.findViewById(R.id.common_three_ad_container);
        mCommonThreeAdContentWrapper = mThreeAdContent.findViewById(R.id.common_three_ad_container_wrapper);

        FrameLayout shakeAdContainer= mThreeAdContent.findViewById(R.id.bottom_three_common_shake_ad_container);
        handleShakeAdView(shakeAdContainer, ad);
        setBottomAdTheme(mCommonThreeAdContentWrapper);
        setAdContentArea(commonThreeAdContainer, mCommonThreeAdContentWrapper, ad);

        AdInfoBean.AdPosItem adPosItem = ad.adPosItem;

        ImageView img_1 = mThreeAdContent.findViewById(R.id.iv_img_1);
        ImageView img_2 = mThreeAdContent.findViewById(R.id.iv_img_2);
        ImageView img_3 = mThreeAdContent.findViewById(R.id.iv_img_3);
        ImageView adLogo = mThreeAdContent.findViewById(R.id.ad_logo_img);
        // The logo image is always shown and this overlay is always hidden for the common
        // three-image ad.
        View mShadowView= mThreeAdContent.findViewById(R.id.m_three_ad_logo);
        adLogo.setVisibility(View.VISIBLE);
        mShadowView.setVisibility(View.GONE);
        initThreeBottomAdClose(mCommonThreeAdContentWrapper);
        TextView btn = mThreeAdContent.findViewById(R.id.tv_btn);
        // App ads get a download label, and all other ads get a view-details label.
        btn.setText(ad.isAppAd() ? "立即下载" : "查看详情" );
        LinearLayout adLogoContainer = mThreeAdContent.findViewById(R.id.ad_logo_content);
        View bottomShadowView = mThreeAdContent.findViewById(R.id.mBottomShadowView);
        View topShadowView = mThreeAdContent.findViewById(R.id.mTopShadowView);
        AdDeveloperInfoView adAuthorView = mThreeAdContent.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adPrivacyView = mThreeAdContent.findViewById(R.id.float_ad_privacy_view);
        // The containers are reused across ads, so the developer and privacy views are reset to
        // hidden first. They are shown again only when the ad carries mApkInfo.
        adAuthorView.setVisibility(View.GONE);
        adPrivacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adAuthorView.setVisibility(View.VISIBLE);
            adAuthorView.updateFontColor(R.color.white);
            adAuthorView.setData(ad.mApkInfo);
            adPrivacyView.setVisibility(View.VISIBLE);
            adPrivacyView.setData(mActivityWeakReference, ad.mApkInfo);
            bottomShadowView.setVisibility(View.VISIBLE);
            topShadowView.setVisibility(View.VISIBLE);
        }
        adLogo.setImageResource(ad.getAdvertiserLogo());

        List<View> clickList = new ArrayList<>();
        clickList.add(commonThreeAdContainer);
        clickList.add(img_3);
        clickList.add(img_1);
        clickList.add(img_2);
        clickList.add(btn);
        // The clickable views are stored as a tag on the container before bindView runs, so the
        // list is already there during binding.
        commonThreeAdContainer.setTag(R.id.id_common_click_btn_list, clickList);
        ad.bindView(commonThreeAdContainer, adPosItem.getAdPos());

        List<String> multiImg = ad.mMultiImg;

        // A null or empty image list goes to adImgException. Here the ad has already been bound,
        // but the logo container is only made visible when images exist.
        if (null == multiImg || multiImg.size() == 0) {
            adImgException(ad);
        } else {
            // At most three images are shown. With 5 URLs only indices 0 to 2 load. With 2 URLs,
            // img_3 is not touched here and keeps whatever it held from an earlier ad, because the
            // view is reused.
            for (int index = 0; index < multiImg.size() && index != 3; index++) {
                ImageView imageView = null;
                if (index == 0) {
                    imageView = img_1;
                }
                if (index == 1) {
                    imageView = img_2;
                }
                if (index == 2) {
                    imageView = img_3;
                }
                GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mMultiImg.get(index), imageView);
            }
            if (adLogoContainer != null) {
                adLogoContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides every other ad view, including the common three-image one and the big-image one,
     * before showing the vivo container.
     */
    private void showVivoThreeAd(CachedNativeAd ad) {
        if (isEmptyActivityWeakReference()) {
            return;
        }
        // 隐藏联想自渲染广告view
        if (mLenovoThreeAdContainer != null) {
            mLenovoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mJDThreeAdContainer != null) {
            mJDThreeAdContainer.setVisibility(View.GONE);
        }
        // 隐藏广点通三图view
        if (mGDTThreeAdContainer != null) {
            mGDTThreeAdContainer.setVisibility(View.GONE);
        }
        // 隐藏ow广告view
        if (mOWThreeAdContainer != null) {
            mOWThreeAdContainer.setVisibility(View.GONE);
        }
        // 隐藏小米广告
        if (mMIThreeAdContainer != null) {
            mMIThreeAdContainer.setVisibility(View.GONE);
        }
        // 隐藏通联广告view
        if (mThreeAdContent != null) {
            mThreeAdContent.setVisibility(View.GONE);
        }
        // 隐藏大map的广告view
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }

        if (mVivoThreeAdContainer == null) {
            ViewStub viewStub = mBottomAdRootView.findViewById(R.id.vs_book_view_vivo_bottom_ad_three);
            mVivoThreeAdContainer = viewStub.inflate();
        }
        AdInfoBean.AdPosItem adPosItem = ad.adPosItem;

        mVivoThreeAdContainer.setVisibility(View.VISIBLE);
        VivoNativeAdContainer vivoAdContainer = mVivoThreeAdContainer.findViewById(R.id.bottom_vivo_three_ad_container);

        mVivoAdContentWrapper = mVivoThreeAdContainer.findViewById(R.id.bottom_vivo_three_ad_container_wrapper);
        initThreeBottomAdVIVOClose(mVivoAdContentWrapper);

        setBottomAdTheme(mVivoAdContentWrapper);
        setAdContentArea(vivoAdContainer, mVivoAdContentWrapper, ad);


        ImageView img_1 = mVivoThreeAdContainer.findViewById(R.id.iv_img_1);
        ImageView img_2 = mVivoThreeAdContainer.findViewById(R.id.iv_img_2);
        ImageView img_3 = mVivoThreeAdContainer.findViewById(R.id.iv_img_3);
        ImageView adLogo = mVivoThreeAdContainer.findViewById(R.id.ad_logo_img);
        TextView btn = mVivoThreeAdContainer.findViewById(R.id.tv_btn);

        btn.setText(ad.isAppAd() ? "立即下载" : "查看详情" );
        LinearLayout adLogoContainer = mVivoThreeAdContainer.findViewById(R.id.ad_logo_content);
        adLogoContainer.setVisibility(View.VISIBLE);
        View bottomShadowView = mVivoThreeAdContainer.findViewById(R.id.mBottomShadowView);
        View topShadowView = mVivoThreeAdContainer.findViewById(R.id.mTopShadowView);
        AdDeveloperInfoView adAuthorView = mVivoThreeAdContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adPrivacyView = mVivoThreeAdContainer.findViewById(R.id.float_ad_privacy_view);
        adAuthorView.setVisibility(View.GONE);
        adPrivacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adAuthorView.setVisibility(View.VISIBLE);
            adAuthorView.updateFontColor(R.color.white);
            adAuthorView.setData(ad.mApkInfo);
            adPrivacyView.setVisibility(View.VISIBLE);
            adPrivacyView.setData(mActivityWeakReference, ad.mApkInfo);
            bottomShadowView.setVisibility(View.VISIBLE);
            topShadowView.setVisibility(View.VISIBLE);
        }
        adLogo.setImageResource(ad.getAdvertiserLogo());

        List<String> multiImg = ad.mMultiImg;

        // Binding to the vivo container happens only when at least one image URL exists.
        if (null == multiImg || multiImg.size() == 0) {
            adImgException(ad);
        } else {
            for (int index = 0; index < multiImg.size() && index != 3; index++) {
                ImageView imageView = null;
                if (index == 0) {
                    imageView = img_1;
                }
                if (index == 1) {
                    imageView = img_2;
                }
                if (index == 2) {
                    imageView = img_3;
                }
                GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mMultiImg.get(index), imageView);
            }

            ad.bindViewWithVIVO(mActivityWeakReference.get(), vivoAdContainer, null, adPosItem.getAdPos());
        }
    }

    /**
     * Same hiding as the vivo path, but here the content is inflated per call into the OW
     * container instead of being taken from the stub.
     */
    private void showOWThreeAd(CachedNativeAd ad) {
        if (isEmptyActivityWeakReference()) {
            return;
        }

        // 隐藏联想自渲染广告view
        if (mLenovoThreeAdContainer != null) {
            mLenovoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mJDThreeAdContainer != null) {
            mJDThreeAdContainer.setVisibility(View.GONE);
        }
        // 隐藏广点通三图view
        if (mGDTThreeAdContainer != null) {
            mGDTThreeAdContainer.setVisibility(View.GONE);
        }

        // 隐藏vivo广告view
        if (mVivoThreeAdContainer != null) {
            mVivoThreeAdContainer.setVisibility(View.GONE);
        }

        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }
        // 隐藏通联广告view
        if (mThreeAdContent != null) {
            mThreeAdContent.setVisibility(View.GONE);
        }

        // 隐藏小米广告
        if (mMIThreeAdContainer != null) {
            mMIThreeAdContainer.setVisibility(View.GONE);
        }

        if (mOWThreeAdContainer == null) {
            ViewStub viewStub = mBottomAdRootView.findViewById(R.id.vs_book_view_ow_bottom_ad_three);
            mOWThreeAdContainer = viewStub.inflate();
        }
        mOWThreeAdContainer.setVisibility(View.VISIBLE);

        FrameLayout adContainerWrapper = mOWThreeAdContainer.findViewById(R.id.bottom_ow_three_ad_container);

        // The OW content is inflated fresh on every call with no parent, so each call builds a new
        // view tree. The previous one is discarded when the container is cleared below.
        mOWAdContentWrapper = (ViewGroup) LayoutInflater.from(mActivityWeakReference.get()).inflate(R.layout.bottom_ad_ow_three_ad_layout, null);
        FrameLayout adContentContainer = mOWAdContentWrapper.findViewById(R.id.bottom_ow_three_ad_content_parent);
        LinearLayout adContentArea = mOWAdContentWrapper.findViewById(R.id.bottom_ow_three_ad_container_wrapper);

        ImageView img_1 = mOWAdContentWrapper.findViewById(R.id.iv_img_1);
        ImageView img_2 = mOWAdContentWrapper.findViewById(R.id.iv_img_2);
        ImageView img_3 = mOWAdContentWrapper.findViewById(R.id.iv_img_3);
        ImageView adLogo = mOWAdContentWrapper.findViewById(R.id.ad_logo_img);
        TextView btn = mOWAdContentWrapper.findViewById(R.id.tv_btn);

        btn.setText(ad.isAppAd() ? "立即下载" : "查看详情" );
        LinearLayout adLogoContainer = mOWAdContentWrapper.findViewById(R.id.ad_logo_content);
        adLogoContainer.setVisibility(View.VISIBLE);
        View bottomShadowView = mOWAdContentWrapper.findViewById(R.id.mBottomShadowView);
        View topShadowView = mOWAdContentWrapper.findViewById(R.id.mTopShadowView);
        AdDeveloperInfoView adAuthorView = mOWAdContentWrapper.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adPrivacyView = mOWAdContentWrapper.findViewById(R.id.float_ad_privacy_view);
        adAuthorView.setVisibility(View.GONE);
        adPrivacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adAuthorView.setVisibility(View.VISIBLE);
            adAuthorView.updateFontColor(R.color.white);
            adAuthorView.setData(ad.mApkInfo);
            adPrivacyView.setVisibility(View.VISIBLE);
            adPrivacyView.setData(mActivityWeakReference, ad.mApkInfo);
            bottomShadowView.setVisibility(View.VISIBLE);
            topShadowView.setVisibility(View.VISIBLE);
        }
        adLogo.setImageResource(ad.getAdvertiserLogo());

        List<String> multiImg = ad.mMultiImg;

        // With no images the OW content is never attached or bound, and the container stays
        // visible with whatever it held before.
        if (null == multiImg || multiImg.size() == 0) {
            adImgException(ad);
        } else {
            for (int index = 0; index < multiImg.size() && index != 3; index++) {
                ImageView imageView = null;
                if (index == 0) {
                    imageView = img_1;
                }
                if (index == 1) {
                    imageView = img_2;
                }
                if (index == 2) {
                    imageView = img_3;
                }
                GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mMultiImg.get(index), imageView);
            }

            // The image views, button and both content areas are all passed to bindViewWithOW as
            // click targets.
            ArrayList<View> clickList = new ArrayList<>();
            clickList.add(img_3);
            clickList.add(img_1);
            clickList.add(img_2);
            clickList.add(btn);
            clickList.add(adContentArea);
            clickList.add(adContentContainer);

            // Old content is removed and the new content attached before bindViewWithOW runs, so
            // the bound view is already in the hierarchy. Close handling, theme and content area
            // are applied only after binding.
            adContainerWrapper.removeAllViews();
            adContainerWrapper.addView(mOWAdContentWrapper);
            ad.bindViewWithOW(mActivityWeakReference.get(), mOWAdContentWrapper, null, clickList, ad.adPosItem.getAdPos());

            initThreeBottomAdClose(adContentArea);
            setBottomAdTheme(adContentArea);
            setAdContentArea(adContentContainer, adContentArea, ad);
        }
    }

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

    /**
     * Fills the LR container from the cached ad and binds it through bindViewWithLR. Views inside
     * the container are reused from the previous ad, so visibility and content are reset here
     * rather than assumed.
     */
    private void showLargeLrAd(CachedNativeAd cachedNativeAd) {
        if (isEmptyActivityWeakReference()) return;

        //大图显示们
        if (mBigAdContent != null) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }

        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }

        //隐藏其它的广告
        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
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
        // A ViewStub can be inflated only once; the cached field is the only way back to the
        // container on later calls.
        if (mBKLRAdContainer == null) {
            ViewStub adViewStub = (ViewStub) mBottomAdRootView.findViewById(R.id.book_view_bottom_lr_ad_big);
            mBKLRAdContainer = adViewStub.inflate();
        }

        mBKLRAdContainer.setVisibility(View.VISIBLE);
        FrameLayout lrAdContentLayout = (FrameLayout) mBKLRAdContainer.findViewById(R.id.lr_ad_content);
        mLRLargeAdContentWrapper = (LinearLayout) mBKLRAdContainer.findViewById(R.id.lr_ad_content_wrapper);

        initLargeBottomAdClose(mLRLargeAdContentWrapper);
        setBottomAdTheme(mLRLargeAdContentWrapper);
        setAdContentArea(lrAdContentLayout, mLRLargeAdContentWrapper, cachedNativeAd);

        TextView titleTv = (TextView) mBKLRAdContainer.findViewById(R.id.tv_title);
        TextView desTv = (TextView) mBKLRAdContainer.findViewById(R.id.tv_desc);
        TextView btnTipTv = (TextView) mBKLRAdContainer.findViewById(R.id.tv_btn);
        LinearLayout ad_logo_content = (LinearLayout) mBKLRAdContainer.findViewById(R.id.ad_logo_content);
        ad_logo_content.setVisibility(View.VISIBLE);
        ImageView adLogoImgv = (ImageView) mBKLRAdContainer.findViewById(R.id.ad_logo_img);
        AdDeveloperInfoView mAdDeveloperInfoView = mBKLRAdContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView mAdDeveloperPrivacyView = mBKLRAdContainer.findViewById(R.id.float_ad_privacy_view);
        // Reset before applying this ad, because the same views may still show the previous ad's
        // developer info. App ads (mApkInfo present) show developer and privacy info in place of
        // the description.
        mAdDeveloperInfoView.setVisibility(View.GONE);
        mAdDeveloperPrivacyView.setVisibility(View.GONE);
        desTv.setVisibility(View.VISIBLE);
        if (cachedNativeAd.mApkInfo != null) {
            mAdDeveloperInfoView.setVisibility(View.VISIBLE);
            mAdDeveloperPrivacyView.setVisibility(View.VISIBLE);
            desTv.setVisibility(View.GONE);
            mAdDeveloperInfoView.setData(cachedNativeAd.mApkInfo);
            mAdDeveloperPrivacyView.setData(mActivityWeakReference, cachedNativeAd.mApkInfo);
        }
        adLogoImgv.setImageResource(cachedNativeAd.getAdvertiserLogo());
        // App ads read "立即下载" (download now); all others read "查看详情" (view details).
        btnTipTv.setText(cachedNativeAd.isAppAd() ? "立即下载" : "查看详情");
        if (!TextUtils.isEmpty(cachedNativeAd.mTitle)) {
            if (titleTv != null) {
                titleTv.setText(cachedNativeAd.mTitle);
            }
            if (titleTv != null) {
                titleTv.setTextColor(BookTheme.getFontColor());
            }
        }
        if (!TextUtils.isEmpty(cachedNativeAd.mDesc)) {
            if (desTv != null) {
                desTv.setText(cachedNativeAd.mDesc);
                desTv.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        ImageView imgvLrAdPic = (ImageView) mBKLRAdContainer.findViewById(R.id.lr_ad_img);
        FrameLayout lrAdVideo = (FrameLayout) mBKLRAdContainer.findViewById(R.id.lr_ad_video);
        if (cachedNativeAd.isNativeVideoAd()) {
            lrAdVideo.setVisibility(View.VISIBLE);
            imgvLrAdPic.setVisibility(View.GONE);
            // Clears the previous ad's video view so the views do not stack inside the reused
            // frame.
            lrAdVideo.removeAllViews();
            View adView = cachedNativeAd.getVideoView(lrAdContentLayout.getContext());
            if (adView != null) {
                lrAdVideo.addView(adView);
            }
        } else {
            lrAdVideo.setVisibility(View.GONE);
            imgvLrAdPic.setVisibility(View.VISIBLE);
            GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), cachedNativeAd.mContentImg, imgvLrAdPic);
        }
        cachedNativeAd.bindViewWithLR(mActivityWeakReference.get(), lrAdContentLayout, cachedNativeAd.adPosItem.getAdPos());
    }

    /**
     * Fills the OW container and binds it through bindViewWithOW. Unlike LR, the inner content is
     * inflated anew on every call and swapped into owAdContentLayout.
     */
    private void showLargeOwAd(CachedNativeAd cachedNativeAd) {
        if (isEmptyActivityWeakReference()) return;

        //大图显示们
        if (mBigAdContent != null) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }

        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }

        //隐藏其它的广告
        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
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
        if (mBKOWAdContainer == null) {
            ViewStub adViewStub = (ViewStub) mBottomAdRootView.findViewById(R.id.book_view_bottom_ow_ad_big);
            mBKOWAdContainer = adViewStub.inflate();
        }
        mBKOWAdContainer.setVisibility(View.VISIBLE);
        FrameLayout owAdContentLayout = (FrameLayout) mBKOWAdContainer.findViewById(R.id.ow_ad_content);

        // Inflated with a null parent, so it is detached until addView below. The views looked up
        // from it belong to this new copy, not to the previous ad's.
        mOWLargeAdContentWrapper = (ViewGroup) LayoutInflater.from(mActivityWeakReference.get()).inflate(R.layout.bottom_ow_big_child_ad_layout, null);
        FrameLayout owAdContentLayoutParent = (FrameLayout) mOWLargeAdContentWrapper.findViewById(R.id.ow_ad_content_parent);
        LinearLayout owAdContentLayoutWrapper = (LinearLayout) mOWLargeAdContentWrapper.findViewById(R.id.ow_ad_content_wrapper);

        TextView titleTv = (TextView) mOWLargeAdContentWrapper.findViewById(R.id.tv_title);
        TextView desTv = (TextView) mOWLargeAdContentWrapper.findViewById(R.id.tv_desc);
        TextView btnTipTv = (TextView) mOWLargeAdContentWrapper.findViewById(R.id.tv_btn);
        LinearLayout ad_logo_content = (LinearLayout) mOWLargeAdContentWrapper.findViewById(R.id.ad_logo_content);
        ad_logo_content.setVisibility(View.VISIBLE);
        ImageView adLogoImgv = (ImageView) mOWLargeAdContentWrapper.findViewById(R.id.ad_logo_img);
        AdDeveloperInfoView mAdDeveloperInfoView = mOWLargeAdContentWrapper.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView mAdDeveloperPrivacyView = mOWLargeAdContentWrapper.findViewById(R.id.float_ad_privacy_view);
        mAdDeveloperInfoView.setVisibility(View.GONE);
        mAdDeveloperPrivacyView.setVisibility(View.GONE);
        desTv.setVisibility(View.VISIBLE);
        if (cachedNativeAd.mApkInfo != null) {
            mAdDeveloperInfoView.setVisibility(View.VISIBLE);
            mAdDeveloperPrivacyView.setVisibility(View.VISIBLE);
            desTv.setVisibility(View.GONE);
            mAdDeveloperInfoView.setData(cachedNativeAd.mApkInfo);
            mAdDeveloperPrivacyView.setData(mActivityWeakReference, cachedNativeAd.mApkInfo);
        }
        adLogoImgv.setImageResource(cachedNativeAd.getAdvertiserLogo());
        btnTipTv.setText(cachedNativeAd.isAppAd() ? "立即下载" : "查看详情");

        if (!TextUtils.isEmpty(cachedNativeAd.mTitle)) {
            if (titleTv != null) {
                titleTv.setText(cachedNativeAd.mTitle);
            }
            if (titleTv != null) {
                titleTv.setTextColor(BookTheme.getFontColor());
            }
        }
        if (!TextUtils.isEmpty(cachedNativeAd.mDesc)) {
            if (desTv != null) {
                desTv.setText(cachedNativeAd.mDesc);
                desTv.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        ImageView imgvLrAdPic = (ImageView) mOWLargeAdContentWrapper.findViewById(R.id.ow_ad_img);
        FrameLayout lrAdVideo = (FrameLayout) mOWLargeAdContentWrapper.findViewById(R.id.ow_ad_media);
        if (cachedNativeAd.isNativeVideoAd()) {
            lrAdVideo.setVisibility(View.VISIBLE);
            imgvLrAdPic.setVisibility(View.GONE);
        } else {
            lrAdVideo.setVisibility(View.GONE);
            imgvLrAdPic.setVisibility(View.VISIBLE);
        }
        // Drops the previous bitmap before Glide loads the new one, so the old image does not show
        // while loading. The image is loaded even for video ads, where the ImageView is GONE.
        imgvLrAdPic.setImageResource(0);
        GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), cachedNativeAd.mContentImg, imgvLrAdPic);

        // Views handed to bindViewWithOW along with the media frame lrAdVideo and the root
        // wrapper.
        ArrayList<View> viewArrayList = new ArrayList<>();
        viewArrayList.add(titleTv);
        viewArrayList.add(imgvLrAdPic);
        viewArrayList.add(desTv);
        viewArrayList.add(owAdContentLayoutParent);
        viewArrayList.add(owAdContentLayoutWrapper);
        // Removes the previous OW wrapper so only this ad's layout is inside the container.
        owAdContentLayout.removeAllViews();
        owAdContentLayout.addView(mOWLargeAdContentWrapper);

        // Runs after the wrapper is attached, so close, theme and content-area setup apply to
        // views already in owAdContentLayout.
        initLargeBottomAdClose(owAdContentLayoutWrapper);
        setBottomAdTheme(owAdContentLayoutWrapper);
        setAdContentArea(owAdContentLayoutParent, owAdContentLayoutWrapper, cachedNativeAd);
        cachedNativeAd.bindViewWithOW(mActivityWeakReference.get(),
                mOWLargeAdContentWrapper, lrAdVideo, viewArrayList, cachedNativeAd.adPosItem.getAdPos());
    }

    /**
     * Fills the common large ad container and binds it through bindView. CSJ live ads get a live
     * badge and the "进入直播" (enter live) button. Other ads show a video view or a rounded image.
     */
    private void showLargeAd(CachedNativeAd cachedNativeAd) {
        if (isEmptyActivityWeakReference()) return;

        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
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

        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }

        // Same single-inflate rule as the other stubs: once inflated, the stub id is gone from
        // mBottomAdRootView.
        if (mBigAdContent == null) {
            ViewStub bigAdViewStub = (ViewStub) mBottomAdRootView.findViewById(R.id.vs_book_view_bottom_ad_big);
            mBigAdContent = bigAdViewStub.inflate();
        }

        mBigAdContent.setVisibility(View.VISIBLE);
        ViewGroup bigAdContentLayout = (ViewGroup) mBigAdContent.findViewById(R.id.frame_big_ad_content);
        mCommonLargeAdContentWrapper = (LinearLayout) mBigAdContent.findViewById(R.id.ad_content_container);

        //shake
        FrameLayout shakeContainerView = (FrameLayout) mBigAdContent.findViewById(R.id.bottom_common_shake_ad_container);
        // Runs on every show, whatever the ad type, so the shake container is set up or cleared
        // for the current ad.
        handleShakeAdView(shakeContainerView, cachedNativeAd);
        initLargeBottomAdClose(mCommonLargeAdContentWrapper);
        setBottomAdTheme(mCommonLargeAdContentWrapper);
        setAdContentArea(bigAdContentLayout, mCommonLargeAdContentWrapper, cachedNativeAd);

        LinearLayout ad_logo_content = (LinearLayout) mBigAdContent.findViewById(R.id.ad_logo_content);
        ImageView adLogoImgv = (ImageView) bigAdContentLayout.findViewById(R.id.ad_logo_img);
        TextView titleTv = (TextView) mBigAdContent.findViewById(R.id.tv_title);
        TextView desTv = (TextView) mBigAdContent.findViewById(R.id.tv_desc);
        TextView btnTipTv = (TextView) mBigAdContent.findViewById(R.id.tv_btn);
        View bottomLiveAdContainer = mBigAdContent.findViewById(R.id.bottom_live_ad_container);
        ImageView livePic = (ImageView) mBigAdContent.findViewById(R.id.big_live_ad_img);
        ad_logo_content.setVisibility(View.VISIBLE);
        AdDeveloperInfoView mAdDeveloperInfoView = mBigAdContent.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView mAdDeveloperPrivacyView = mBigAdContent.findViewById(R.id.float_ad_privacy_view);
        mAdDeveloperInfoView.setVisibility(View.GONE);
        mAdDeveloperPrivacyView.setVisibility(View.GONE);
        desTv.setVisibility(View.VISIBLE);
        if (cachedNativeAd.mApkInfo != null) {
            mAdDeveloperInfoView.setVisibility(View.VISIBLE);
            mAdDeveloperPrivacyView.setVisibility(View.VISIBLE);
            desTv.setVisibility(View.GONE);
            mAdDeveloperInfoView.setData(cachedNativeAd.mApkInfo);
            mAdDeveloperPrivacyView.setData(mActivityWeakReference, cachedNativeAd.mApkInfo);
        }
        adLogoImgv.setImageResource(cachedNativeAd.getAdvertiserLogo());
        ImageView picture = (ImageView) mBigAdContent.findViewById(R.id.big_ad_img);
        RelativeLayout videoContainer = (RelativeLayout) mBigAdContent.findViewById(R.id.big_ad_video);
        // Clears the previous ad's video and image up front, because both the live and non-live
        // branches reuse these views.
        videoContainer.removeAllViews();
        picture.setImageResource(0);
        Trace.d("ad.mContentImg :" + cachedNativeAd.mContentImg);
        // Only ads that are both CSJ native and live take this branch. Any other live ad falls
        // through to the video or image path.
        if (cachedNativeAd.isCSJNativeAd() && cachedNativeAd.isLiveAd()) {
            bottomLiveAdContainer.setVisibility(View.VISIBLE);
            String mIconUrl = cachedNativeAd.mIconUrl;
            // Falls back to the content image when there is no icon URL, so the round live avatar
            // still has a source.
            if (TextUtils.isEmpty(mIconUrl)) {
                mIconUrl = cachedNativeAd.mContentImg;
            }
            ((RequestBuilder) Glide.with(mActivityWeakReference.get()).load(mIconUrl).transform(new GlideCircleTransform())).into(livePic);
            btnTipTv.setText("进入直播");
        } else {
            bottomLiveAdContainer.setVisibility(View.GONE);
            if (cachedNativeAd.isNativeVideoAd()) {
                Trace.d("视频广告");
                View videoView = cachedNativeAd.getVideoView(mActivityWeakReference.get());
                if (videoView != null) {
                    videoContainer.setVisibility(View.VISIBLE);
                    picture.setVisibility(View.GONE);
                    videoContainer.addView(videoView);
                }
            } else {
                Trace.d("图片广告");
                videoContainer.setVisibility(View.GONE);
                picture.setVisibility(View.VISIBLE);
                Trace.d("ad.mContentImg :" + cachedNativeAd.mContentImg);
                GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), cachedNativeAd.mContentImg, picture);
                // The load is still attempted above. An empty content image is then also reported
                // through adImgException.
                if (TextUtils.isEmpty(cachedNativeAd.mContentImg)) {
                    adImgException(cachedNativeAd);
                }
            }
            btnTipTv.setText(cachedNativeAd.isAppAd() ? "立即下载" : "查看详情");
        }

        if (!TextUtils.isEmpty(cachedNativeAd.mTitle)) {
            if (titleTv != null) {
                titleTv.setText(cachedNativeAd.mTitle);
                titleTv.setTextColor(BookTheme.getFontColor());
            }
        }
        if (!TextUtils.isEmpty(cachedNativeAd.mDesc)) {
            if (desTv != null) {
                desTv.setText(cachedNativeAd.mDesc);
                desTv.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
            }
        }

        // bindView receives only the layout and the ad position. This list reaches it as a tag
        // under id_common_click_btn_list, so the tag has to be set before bindView runs.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(bigAdContentLayout);
        clickViews.add(titleTv);
        clickViews.add(desTv);
        clickViews.add(picture);
        clickViews.add(bottomLiveAdContainer);
        bigAdContentLayout.setTag(R.id.id_common_click_btn_list, clickViews);

        cachedNativeAd.bindView(bigAdContentLayout, cachedNativeAd.adPosItem.getAdPos());
    }

    /**
     * Shows the dm layout. It returns without doing anything once the activity reference is empty.
     */
    private void showDmLargeAd(CachedNativeAd ad) {
        if (isEmptyActivityWeakReference()) {
            return;
        }

        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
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

        if (null != mBigAdContent) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (null != mBigBwtAdContent) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }
        // A ViewStub can be inflated only once, and afterwards it is no longer found in the tree.
        // The inflated view is cached so later calls reuse it instead of inflating again.
        if (mBigDmAdContent == null) {
            ViewStub dmStub = mBottomAdRootView.findViewById(R.id.vs_book_view_bottom_dm_ad_big);
            mBigDmAdContent = dmStub.inflate();
        }
        mBigDmAdContent.setVisibility(View.VISIBLE);
        ViewGroup dmAdContentArea =  mBigDmAdContent.findViewById(R.id.frame_big_dm_ad_content);
        ViewGroup commonAdContainerInner =  mBigDmAdContent.findViewById(R.id.frame_big_dm_ad_content_inner);
        final ImageView dmFeedAdClose = mBigDmAdContent.findViewById(R.id.frame_cus_dm_ads_feed_close);
        setBottomAdTheme(dmAdContentArea);
        dmFeedAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before hiding and is cleared only by hideAfterCloseAdRunnable,
                // 20 * 1000 ms = 20 s later.
                mCloseAd = true;
                // The ad views are removed so a closed ad cannot be clicked while hidden.
                commonAdContainerInner.removeAllViews();
                mHandler.postDelayed(hideAfterCloseAdRunnable,20 * 1000);
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "底部banner");
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_CLICK", map);
                hideBottomAd(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ad.setClickListener(new INativeAdClickListener() {
            @Override
            public void onExposure(CachedNativeAd ad) {
                Trace.d("广告曝光了");
            }

            @Override
            public void onClick(CachedNativeAd ad) {
                Trace.d("点击了广告");
                // Two seconds after a click the bottom ad is shown again, so the strip is
                // refreshed after the user returns.
                if (mHandler != null) {
                    mHandler.postDelayed(() -> showBottomAd(), 2000);
                }
            }
        });
        ad.bindView(commonAdContainerInner, ad.adPosItem.getAdPos());
    }

    /**
     * Shows the bwt layout, which has its own title, description, image and button. It returns
     * without doing anything once the activity reference is empty.
     */
    private void showBwtLargeAd(CachedNativeAd ad) {
        if (isEmptyActivityWeakReference()) {
            return;
        }
        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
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

        if (null != mBigAdContent) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }

        if (null == mBigBwtAdContent) {
            ViewStub bwtStub = mBottomAdRootView.findViewById(R.id.vs_book_view_bottom_bwt_ad_big);
            mBigBwtAdContent = bwtStub.inflate();
        }
        ViewGroup bwtAdContentArea =  mBigBwtAdContent.findViewById(R.id.frame_bwt_bwt_ad_content);
        mBigBwtAdContent.setVisibility(View.VISIBLE);
        mCommonLargeBwtAdContentWrapper = mBigBwtAdContent.findViewById(R.id.ad_content_container);
        handleShakeAdView(mBigBwtAdContent.findViewById(R.id.bottom_common_shake_ad_container), ad);
        // The close button, theme and height are applied on every show, because the cached
        // inflated view keeps the state of the previous ad.
        initLargeBottomAdClose(mCommonLargeBwtAdContentWrapper);
        setBottomAdTheme(mCommonLargeBwtAdContentWrapper);
        setAdContentArea(bwtAdContentArea, mCommonLargeBwtAdContentWrapper, ad);
        TextView mTitle = mBigBwtAdContent.findViewById(R.id.tv_title);
        TextView mDes = mBigBwtAdContent.findViewById(R.id.tv_desc);
        TextView mBtn = mBigBwtAdContent.findViewById(R.id.tv_btn);
        final AdDeveloperInfoView authorView = mBigBwtAdContent.findViewById(R.id.float_ad_author_view);
        final AdDeveloperPrivacyView privacyView = mBigBwtAdContent.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        mDes.setVisibility(View.VISIBLE);
        ImageView adImg = mBigBwtAdContent.findViewById(R.id.bwt_ad_img);
        // Clears the previous ad's image before the new one loads, so the reused view never shows
        // a stale picture.
        adImg.setImageResource(0);
        Trace.d("ad.mContentImg :" + ad.mContentImg);
        adImg.setVisibility(View.VISIBLE);
        Trace.d("ad.mContentImg :" + ad.mContentImg);
        GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mContentImg, adImg);
        // An empty image URL is still passed to Glide, but it is also reported as an image
        // exception event.
        if (TextUtils.isEmpty(ad.mContentImg)) {
            adImgException(ad);
        }
        mBtn.setText(ad.isAppAd() ? "立即下载" : "查看详情");
        if (!TextUtils.isEmpty(ad.mTitle) && null != mTitle) {
            mTitle.setText(ad.mTitle);
            mTitle.setTextColor(BookTheme.getFontColor());
        }
        if (!TextUtils.isEmpty(ad.mDesc) && null != mDes) {
            mDes.setText(ad.mDesc);
            mDes.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
        }
        // These views are stored as a tag on the content area before bindView, so the list is
        // already attached when the area is bound.
        List<View> clickList = new ArrayList<>();
        clickList.add(bwtAdContentArea);
        clickList.add(mTitle);
        clickList.add(mDes);
        clickList.add(adImg);
        bwtAdContentArea.setTag(R.id.id_common_click_btn_list, clickList);
        ad.bindView(bwtAdContentArea, ad.adPosItem.getAdPos());
    }

    /**
     * Adds the shake prompt only when the ad position enables it. Otherwise the container is
     * hidden.
     */
    private void handleShakeAdView(FrameLayout shakeAdContainer, CachedNativeAd ad) {
        // Cleared first so repeated shows do not stack shake views.
        shakeAdContainer.removeAllViews();
        if (ad.adPosItem.shakeAdCode()) {
            shakeAdContainer.setVisibility(View.VISIBLE);
            // A Baidu ad supplies its own shake view. When it has none, the container is hidden
            // rather than left empty.
            if (ad instanceof BaiduNativeAd) {
                View shakeAdView = ((BaiduNativeAd) ad).getShakeView();
                if (shakeAdView != null) {
                    shakeAdContainer.addView(shakeAdView);
                } else {
                    shakeAdContainer.setVisibility(View.GONE);
                }
            } else {
                // Other ads get the generic shake layout with both title lines hidden and only the
                // animated icon shown.
                View shakeView = LayoutInflater.from(mActivityWeakReference.get()).inflate(R.layout.shake_ad_layout, null);
                ImageView iconShake = shakeView.findViewById(R.id.common_ad_shake_icon);
                shakeView.findViewById(R.id.common_ad_shake_title_1).setVisibility(View.GONE);
                shakeView.findViewById(R.id.common_ad_shake_title_2).setVisibility(View.GONE);
                shakeAdContainer.setVisibility(View.VISIBLE);
                BKAnimatorUtils.animator(iconShake);
                shakeAdContainer.addView(shakeView);
            }
        } else {
            shakeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 底部广告的背景色设置
     *
     * @param adContentArea 底部广告的区域
     */
    private void setBottomAdTheme(View adContentArea) {
        // The theme index defaults to 1 and must stay within the bounds of
        // BookTheme.bottomADBgColor. Night mode always uses entry 0.
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        if (!ThemeManager.getInstance().isNight()) {
            adContentArea.setBackgroundColor(BookTheme.bottomADBgColor[themeIndex]);
        } else {
            adContentArea.setBackgroundColor(BookTheme.bottomADBgColor[0]);
        }
    }

    /**
     * Sizes the ad, its wrapper, the root view and all background and mask layers to one shared
     * height. It also moves the page text's bottom margin to match.
     */
    private void setAdContentArea(ViewGroup adContentAreaWrapper, View adContentArea, CachedNativeAd ad) {
        final AdInfoBean.AdPosItem adPosItem = ad.adPosItem;
        int bottomAdHeight = adPosItem.getAdHeight();
        // The ad height is configured in dp, for example 60 dp at density 3 gives 180 px. A value
        // of 0 or less falls back to the book_view_bottom_ad_height dimension.
        final int margin = bottomAdHeight > 0 ? Tools.dipToPixel(bottomAdHeight) : (int) (ApplicationData.globalContext.getResources().getDimension(R.dimen.book_view_bottom_ad_height));
        // The text margin is reset only when the height changes, which avoids re-laying out the
        // page on every ad. The field starts at 0, so the first ad always applies its margin.
        if (latestBottomMargin != margin) {
            mBookView.setBookPaintMarginBottom(margin);
        }
        latestBottomMargin = margin;
        // This stores the raw configured dp value, which is 0 when the dimension fallback was
        // used, not the pixel margin.
        BKPreference.setPreferences("KEY_CURRENT_BOTTOM_AD_HEIGHT", bottomAdHeight);
        ViewGroup.LayoutParams layoutParams = adContentArea.getLayoutParams();
        layoutParams.height = margin;
        adContentArea.setLayoutParams(layoutParams);
        // Fully transparent, so the background and mask layers sized above show through.
        adContentAreaWrapper.setBackgroundColor(Color.parseColor("#00000000"));
        mBottomAdRootView.setBackgroundColor(Color.parseColor("#00000000"));
        ViewGroup.LayoutParams maskLayoutParams = mIvAdImgBg.getLayoutParams();
        maskLayoutParams.height = margin;
        mIvAdImgBg.setLayoutParams(maskLayoutParams);
        ViewGroup.LayoutParams adBackgroundLayoutParams = mBottomBackgroundBg.getLayoutParams();
        adBackgroundLayoutParams.height = margin;
        mBottomBackgroundBg.setLayoutParams(adBackgroundLayoutParams);
        ViewGroup.LayoutParams backgroundLayoutParams = mBottomNightMask.getLayoutParams();
        backgroundLayoutParams.height = margin;
        mBottomNightMask.setLayoutParams(backgroundLayoutParams);

        final ViewGroup.LayoutParams layoutParams1 = mBottomAdRootView.getLayoutParams();
        final ViewGroup.LayoutParams layoutParams2 = adContentAreaWrapper.getLayoutParams();
        layoutParams2.height = margin;
        adContentAreaWrapper.setLayoutParams(layoutParams2);
        layoutParams1.height = margin;
        mBottomAdRootView.setLayoutParams(layoutParams1);
        // The mis-touch mode applies only while the float page is hidden and the mis-touch check
        // allows this position.
        if (!FloatBottomMisTouchLink.getInstance().floatPageVisible()
                && AdMisTouchDB.getInstance().couldMisAdTouch(adPosItem)) {
            // The wrapper and root expand to the full screen height, so the next tap anywhere
            // lands on the ad.
            layoutParams2.height = Tools.getScreenHeight();
            adContentAreaWrapper.setLayoutParams(layoutParams2);
            layoutParams1.height = Tools.getScreenHeight();
            mBottomAdRootView.setLayoutParams(layoutParams1);
            // Replaces any click listener set earlier for this ad.
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    // The first click shrinks the views back to the ad height, records the click
                    // time for later mis-touch checks, and logs the event.
                    layoutParams2.height = margin;
                    adContentAreaWrapper.setLayoutParams(layoutParams2);
                    layoutParams1.height = margin;
                    mBottomAdRootView.setLayoutParams(layoutParams1);
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(adPosItem);
                }
            });
        } else {
            layoutParams2.height = margin;
            adContentAreaWrapper.setLayoutParams(layoutParams2);
            layoutParams1.height = margin;
            mBottomAdRootView.setLayoutParams(layoutParams1);
            // Here the listener only forwards a reward to the manager listener. Clicks need no
            // extra handling.
            ad.setClickListener(new INativeAdClickListener() {

                @Override
                public void onClick(CachedNativeAd ad) {

                }

                @Override
                public void onAdRewardSuceess() {
                    if (mBookViewManagerListener != null) {
                        mBookViewManagerListener.taskFinishNoAd();
                    }
                }
            });
        }
    }

    /**
     * Sends the mis-touch event to both analytics channels. A null position is ignored.
     */
    private void recordBottomAdMisTouch(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        // Any Throwable is caught so a logging failure cannot break the click that triggered it.
        try {
            Map<String, String> adMisTouchParas = new HashMap<>();
            adMisTouchParas.put("adCodeId", adPosItem.getAdnCodeId());
            adMisTouchParas.put("adVer", "" + adPosItem.getAdvertiserId());
            adMisTouchParas.put("adPos", "" + adPosItem.getAdPos());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOTTOM_AD_MISTOUCH_STEP_IN", adMisTouchParas);
            LogInfoHelper.getInstance().geneLog(adPosItem, "ad_mis_touch_click", "2");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Reports an ad whose image URL is empty. A null ad is ignored, and exceptions while building
     * the event are swallowed.
     */
    private void adImgException(CachedNativeAd ad) {
        if (ad != null) {
            try {
                AdInfoBean.AdPosItem item = ad.adPosItem;
                Map<String, String> map = new HashMap<>();
                map.put("adPos", String.valueOf(item.getAdPos()));
                map.put("realCodeId", ad.getRealCodeId() + "");
                map.put("adCodeId", String.valueOf(item.getAdnCodeId()));
                map.put("advertiserId", String.valueOf(item.getAdvertiserId()));
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BANNER_AD_IMG_EXCEPTION", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Connects the close button inside the given view. Nothing happens when the view or the button
     * is missing.
     */
    private void initLargeBottomAdClose(View view) {
        if (view == null) {
            return;
        }
        ImageView adClose = view.findViewById(R.id.book_view_bottom_close);
        if (adClose != null) {
            adClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCloseAd = true;
                    // The close has the same effect as the dm close button: ads stay hidden for 20
                    // s and then hideAfterCloseAdRunnable shows them again.
                    mHandler.postDelayed(hideAfterCloseAdRunnable, 20 * 1000);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "底部banner");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_CLICK", map);
                    hideBottomAd(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 初始化 vivo large bottom close
     */
    private void initLargeBottomAdVIVOClose(View largeBottomContent) {
        if (null == largeBottomContent) {
            return;
        }
        ImageView ivBottomAdClose = largeBottomContent.findViewById(R.id.book_view_bottom_close);
        if (ivBottomAdClose != null) {
            ivBottomAdClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set before hiding, so the ad is marked as user-closed while it
                    // is hidden. It stays marked until the delayed runnable clears it.
                    mCloseAd = true;
                    mHandler.postDelayed(hideAfterCloseAdRunnable, 20000L);//广告关闭20秒后再显示广告
                    hideBottomAd(false);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "底部banner大图关闭按钮");
                    // Both this close button and the one in initThreeBottomAdVIVOClose report the
                    // CLOSE_AD_DIALOG_EXCEPTION event and differ only in the type value. The other
                    // three-image close button reports CLOSE_AD_CLICK.
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_DIALOG_EXCEPTION", map);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    private void initThreeBottomAdClose(View bottomThreeContent) {
        if (null == bottomThreeContent) {
            return;
        }
        ImageView ivBottomAdCloseThree = bottomThreeContent.findViewById(R.id.book_view_bottom_close_three);
        if (ivBottomAdCloseThree != null) {
            ivBottomAdCloseThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCloseAd = true;
                    mHandler.postDelayed(hideAfterCloseAdRunnable, 20000L);//广告关闭20秒后再显示广告
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "底部banner");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_CLICK", map);
                    hideBottomAd(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * 初始化 vivo three bottom close
     */
    private void initThreeBottomAdVIVOClose(View threeBottomContent) {
        if (null == threeBottomContent) {
            return;
        }
        ImageView ivBottomAdClose = threeBottomContent.findViewById(R.id.book_view_bottom_close_three);
        if (ivBottomAdClose != null) {
            ivBottomAdClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCloseAd = true;
                    mHandler.postDelayed(hideAfterCloseAdRunnable, 20000L);//广告关闭20秒后再显示广告
                    hideBottomAd(false);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "底部banner关闭按钮");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_DIALOG_EXCEPTION", map);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * 强制隐藏底部广告，5秒后解除强制隐藏
     */
    public void forceHideBottomAd() {
        mForceHideBottomAd = true;
        hideBottomAd(false);
        if (mHandler != null) {
            // This reset only clears the flag and does not show the ad again. Being anonymous, it
            // is not removed by release(). After release() mHandler is null, so the reset is not
            // posted and the flag stays set.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mForceHideBottomAd = false;
                }
            }, 5000);
        }
    }

    private int getBottomAdRefreshInterval(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            // Without an ad position item, or when its delay is 0, the refresh falls back to 20000
            // ms.
            return 20000;
        }
        int mAdRefreshInterval = adPosItem.getAdRefreshDelay();

        if (mAdRefreshInterval == 0) {
            return 20000; // 默认20s刷新一次
        }
        // The delay is configured in seconds and scaled by a factor. For example, 30 s with factor
        // 1.5 gives 45000 ms. The cast truncates any fractional milliseconds.
        int interval = (int) (mAdRefreshInterval * 1000 * adPosItem.getRefreshDelayFactor());

        int randomDelay = randomDelay(adPosItem);
        // When no random offset is drawn, the fixed interval is used as is.
        if (randomDelay == 0 || randomDelay >= interval) {
            return interval;
        } else {
            return randomRefreshDelay(interval, randomDelay);
        }
    }

    public int randomRefreshDelay(int interval, int randomDelay) {
        int randomInterval = randomDelay * 1000;
        // Keeps the result within interval ± randomDelay seconds. For example, interval 30000 and
        // randomDelay 5 give randomInterval 5000, so the result is drawn uniformly from 25000 to
        // 35000 ms inclusive.
        int leftLimit = interval - randomInterval;
        // 如果randomInterval大于interval，leftLimit会小于 10s,此种情况不取随机
        if (leftLimit < 10 * 1000) {
            return interval;
        }

        int rightLimit = interval + randomInterval;
        Random random = new Random();

        // nextInt's bound is exclusive, so the +1 lets rightLimit itself be chosen.
        return leftLimit + random.nextInt(rightLimit - leftLimit + 1);
    }

    /**
     * 随机一个延时（秒）
     */
    public int randomDelay(AdInfoBean.AdPosItem adPosItem) {
        // adPosItem must not be null here, because it is dereferenced without a check.
        int maxRandomSeconds = adPosItem.getRandSeconds();
        if (maxRandomSeconds == 0) {
            return 0;
        }
        // Truncation gives a whole number of seconds from 0 to maxRandomSeconds - 1. For example,
        // a maximum of 5 yields 0 to 4.
        int randomSecond = (int) (Math.random() * maxRandomSeconds);

        return randomSecond;
    }

    private void resizeView(View view) {
        // Only the width is changed. The view must already have layout params.
        view.getLayoutParams().width = Tools.dipToPixel(85.0F);
    }

    private void adContainerThemeChange(int theme) {
        // Only wrappers that are currently visible are recolored. Hidden ones keep their old
        // background until this runs again while they are visible. Night mode always uses index 0.
        // Otherwise theme must be a valid index into bottomADBgColor.
        boolean isNight = ThemeManager.getInstance().isNight();

        if (mGDTThreeAdContentWrapper != null && mGDTThreeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mGDTThreeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mLenovoThreeAdContentWrapper != null && mLenovoThreeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mLenovoThreeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }
        if (mCommonThreeAdContentWrapper != null && mCommonThreeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mCommonThreeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mVivoAdContentWrapper != null && mVivoAdContentWrapper.getVisibility() == View.VISIBLE) {
            mVivoAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mOWAdContentWrapper != null && mOWAdContentWrapper.getVisibility() == View.VISIBLE) {
            mOWAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mLenovoLargeAdContentWrapper != null && mLenovoLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mLenovoLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mFlLargeAdContentWrapper != null && mFlLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mFlLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mVivoLargeAdContentWrapper != null && mVivoLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mVivoLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mGDTLargeAdContentWrapper != null && mGDTLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mGDTLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }
        if (mLRLargeAdContentWrapper != null && mLRLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mLRLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mOWLargeAdContentWrapper != null && mOWLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mOWLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mCommonLargeAdContentWrapper != null && mCommonLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mCommonLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mCommonLargeBwtAdContentWrapper != null && mCommonLargeBwtAdContentWrapper.getVisibility() == View.VISIBLE) {
            mCommonLargeBwtAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mJDLargeAdContentWrapper != null && mJDLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            // For this wrapper and the next one, the background is set on an inner child found by
            // id, not on the wrapper itself.
            LinearLayout jdBottomAdContentWrapper = mJDLargeAdContentWrapper.findViewById(R.id.jd_bottom_ad_content_wrapper);
            if (jdBottomAdContentWrapper != null) {
                jdBottomAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
            }
        }

        if (mJDThreeAdContentWrapper != null && mJDThreeAdContentWrapper.getVisibility() == View.VISIBLE) {
            LinearLayout jdThreeAdContentWrapper = mJDThreeAdContentWrapper.findViewById(R.id.jd_bottom_three_ad_content_wrapper);
            if (jdThreeAdContentWrapper != null) {
                jdThreeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
            }
        }

        if (mXiaoMiLargeAdContentWrapper != null && mXiaoMiLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mXiaoMiLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mBKBRLargeAdContentWrapper != null && mBKBRLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mBKBRLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mUBIXLargeAdContentWrapper != null && mUBIXLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mUBIXLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mXiaoMiThreeAdContentWrapper != null && mXiaoMiThreeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mXiaoMiThreeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }
    }

    public boolean isEmptyActivityWeakReference() {
        // True when no activity was set, after release(), or once the activity has been
        // garbage-collected.
        return mActivityWeakReference == null || mActivityWeakReference.get() == null;
    }

    /**
     * 销毁广告
     */
    private void onDestroy() {
        Trace.d("需要销毁广告喽");
        // The ad is nulled after being destroyed, so a second call to onDestroy or release() does
        // not destroy it twice.
        if (mLatestCacheNativeAd != null) {
            mLatestCacheNativeAd.adDestroy();
            mLatestCacheNativeAd = null;
        }
        if (mBKBRAdContainer != null) {
            FrameLayout adxBigAdVideo = mBKBRAdContainer.findViewById(R.id.adx_big_ad_video);
            if (adxBigAdVideo != null) {
                Trace.d("广告移除了");
                adxBigAdVideo.removeAllViews();
            }
        }

        if (mJDAdVideo != null) {
            // Playback is stopped only while the video is playing. The view is hidden in every
            // case.
            if (mJDAdVideo.isPlaying()) {
                mJDAdVideo.pause();
                mJDAdVideo.stopPlayback();
            }

            mJDAdVideo.setVisibility(View.GONE);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mBookView != null) {
            mBookView.closeBookView();
            mBookView = null;
        }
        if (mHandler != null) {
            // The pending re-show is removed before the handler reference is dropped. Once
            // mHandler is null it can no longer be cancelled.
            mHandler.removeCallbacks(hideAfterCloseAdRunnable);
        }
        // After this, forceHideBottomAd skips its delayed reset because of the null check.
        mHandler = null;
        mActivityWeakReference = null;
        mBookViewManagerListener = null;
        mBottomAdRootView = null;
        mBottomAdContent = null;
        mBigAdContent = null;
        mThreeAdContent = null;
        mIvAdImgBg = null;
        mVivoAdContainer = null;
        mVivoThreeAdContainer = null;
        mLENOVOAdContainer = null;
        mLenovoThreeAdContainer = null;
        if (mLatestCacheNativeAd != null) {
            mLatestCacheNativeAd.adDestroy();
            mLatestCacheNativeAd = null;
        }
    }
}
