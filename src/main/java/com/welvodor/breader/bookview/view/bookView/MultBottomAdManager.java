package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页底部的多条广告（两到三条小广告并排）：取底部多广告位的缓存广告并排展示，定时刷新；关闭后 20 秒再出现
 */
public class MultBottomAdManager {

    private static final int REFRESH_INTERVAL = 20000;
    private static final int SHOW_AFTER_CLOSE = 20000;

    private final WeakReference<Activity> mActivityWeakReference;
    private final ViewGroup mBottomAdRootView;
    private final PageView mBookView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<CachedAd> mShownAds = new ArrayList<>();
    private LinearLayout mAdContent;
    private View mBackground;
    private boolean mCloseAd;
    private boolean mForceHide;
    private boolean mPaused;

    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBottomAdRootView != null && mBottomAdRootView.getVisibility() == View.GONE) {
                return;
            }
            showBottomAd();
        }
    };

    private final Runnable mShowAfterCloseRunnable = new Runnable() {
        @Override
        public void run() {
            mCloseAd = false;
            if (!mPaused) {
                showBottomAd();
            }
        }
    };

    public MultBottomAdManager(WeakReference<Activity> activityWeakReference, ViewGroup bottomAdRootView, PageView bookView,
                               BookViewManagerListener bookViewManagerListener) {
        mActivityWeakReference = activityWeakReference;
        mBottomAdRootView = bottomAdRootView;
        mBookView = bookView;
        if (bottomAdRootView != null) {
            mAdContent = bottomAdRootView.findViewById(R.id.mult_bottom_ad_content);
            mBackground = bottomAdRootView.findViewById(R.id.mult_bottom_ad_background);
            View close = bottomAdRootView.findViewById(R.id.mult_bottom_ad_close);
            if (close != null) {
                close.setOnClickListener(v -> {
                    mCloseAd = true;
                    hideBottomAd();
                    mPaused = false;
                    mHandler.postDelayed(mShowAfterCloseRunnable, SHOW_AFTER_CLOSE);
                });
            }
        }
    }

    public void showBottomAd() {
        if (mCloseAd) {
            // 关闭后 20 秒内恢复展示：由 mShowAfterCloseRunnable 再展示
            mPaused = false;
        }
        if (CommonStaticConfigManager.getInstance().isForceCheck() || CommonDataCenter.getInstance().getAdTotalSwitch()
                || mForceHide || mCloseAd || mAdContent == null) {
            return;
        }
        Activity activity = mActivityWeakReference == null ? null : mActivityWeakReference.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mPaused = false;
        List<CachedAd> ads = BottomAdCache.getInstance().getCacheAdList();
        if (ads.isEmpty()) {
            BottomAdCache.getInstance().preloadMuitBottomAd();
            scheduleRefresh();
            return;
        }
        releaseShownAds();
        mAdContent.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (CachedAd ad : ads) {
            if (!(ad instanceof CachedNativeAd)) {
                continue;
            }
            CachedNativeAd nativeAd = (CachedNativeAd) ad;
            ViewGroup item = (ViewGroup) inflater.inflate(R.layout.book_view_mult_bottom_ad_item, mAdContent, false);
            ((TextView) item.findViewById(R.id.mult_bottom_ad_title)).setText(
                    TextUtils.isEmpty(nativeAd.getTitle()) ? nativeAd.mDesc : nativeAd.getTitle());
            ImageView image = item.findViewById(R.id.mult_bottom_ad_img);
            if (!TextUtils.isEmpty(nativeAd.mContentImg)) {
                Glide.with(activity).load(nativeAd.mContentImg).into(image);
            }
            mAdContent.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            nativeAd.bindView(activity, item, nativeAd.adPosItem.getAdPos());
            mShownAds.add(nativeAd);
        }
        mAdContent.setVisibility(View.VISIBLE);
        if (mBottomAdRootView != null) {
            mBottomAdRootView.setVisibility(View.VISIBLE);
        }
        if (mBookView != null) {
            // 正文留出底部广告条的高度
            mBookView.setBookPaintMarginBottom((int) activity.getResources().getDimension(R.dimen.book_view_bottom_ad_height));
        }
        themeChanged();
        BottomAdCache.getInstance().preloadMuitBottomAd();
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        if (mPaused) {
            return;
        }
        mHandler.removeCallbacks(mRefreshRunnable);
        mHandler.postDelayed(mRefreshRunnable, REFRESH_INTERVAL);
    }

    public void hideBottomAd() {
        pauseBottomAd();
        if (mAdContent != null) {
            mAdContent.setVisibility(View.GONE);
        }
        releaseShownAds();
        Trace.d("mult bottom ad hidden");
    }

    /**
     * 隐藏或重新显示根布局，不销毁已展示的广告
     */
    public void hideOrShowBottomAd(boolean ifHide) {
        if (mBottomAdRootView == null) {
            return;
        }
        if (ifHide) {
            mHandler.removeCallbacks(mRefreshRunnable);
            mBottomAdRootView.setVisibility(View.GONE);
        } else {
            mBottomAdRootView.setVisibility(View.VISIBLE);
            scheduleRefresh();
        }
    }

    public void showHideBottomAd(boolean show) {
        if (show) {
            if (mAdContent != null && mAdContent.getVisibility() != View.VISIBLE) {
                showBottomAd();
            }
        } else if (mAdContent != null && mAdContent.getVisibility() != View.GONE) {
            hideBottomAd();
        }
    }

    public void pauseBottomAd() {
        mPaused = true;
        mHandler.removeCallbacks(mRefreshRunnable);
        for (CachedAd ad : mShownAds) {
            ad.adPause();
        }
    }

    public void setCloseAdFalse() {
        mCloseAd = false;
        mHandler.removeCallbacks(mShowAfterCloseRunnable);
    }

    public void forceHideBottomAd() {
        mForceHide = true;
        hideBottomAd();
        if (mBottomAdRootView != null) {
            mBottomAdRootView.setVisibility(View.GONE);
        }
    }

    public void themeChanged() {
        if (mBackground == null) {
            return;
        }
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        int colorIndex = ThemeManager.getInstance().isNight() ? 0 : themeIndex;
        if (colorIndex >= 0 && colorIndex < BookTheme.bottomADBgColor.length) {
            mBackground.setBackgroundColor(BookTheme.bottomADBgColor[colorIndex]);
        }
    }

    private void releaseShownAds() {
        for (CachedAd ad : mShownAds) {
            ad.adDestroy();
        }
        mShownAds.clear();
    }
}
