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
        mBottomNightMask = (View) mBottomAdRootView.findViewById(R.id.bottom_ad_night_mask);
        // A stored height above zero is taken as dip and converted to pixels. Zero or a negative
        // value falls back to the dimension resource. The default is 55.
        int bottomAdHeight = BKPreference.getPreferences("KEY_CURRENT_BOTTOM_AD_HEIGHT", 55);

        mIvAdImgBg = (ImageView) mBottomAdRootView.findViewById(R.id.bottom_ad_bg);
        mBottomBackgroundBg = (View) mBottomAdRootView.findViewById(R.id.bottom_ad_background_bg);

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
}
