/*
 * Decides when to show two kinds of interstitial ads and shows them: an in-book ad at position
 * 383, preloaded once enough chapters are read, and a hot-start ad at position 380, fetched on
 * demand and shown on the top activity of the activity stack. initInterstitialAd loads today's
 * display counts from preferences and resets them when the stored date is not today, so it belongs
 * before the checks. Callers ask needShowBookInterstitialAd or needShowHotInterstitialAd first.
 * Both display paths go through showInterstitialInternal, whose adShow callback raises the
 * persisted daily count and sets the flags the checks read.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.cache.NewBaseAdCache;
import com.welvodor.breader.commonlib.advertisement.callback.InterstitialAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.experiment.FunctionExperimentManager;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKUserManager;

import java.util.Stack;

/**
 * 插屏广告管理类
 */
public class InterstitialAdManager extends NewBaseAdCache {

    private static InterstitialAdManager sInstance;
    /**
     * Chapters entered since the last in-book ad was shown or the reader was released; compared
     * against the configured chapter threshold.
     */
    private int mReadChapterCount;
    /**
     * In-memory copies of today's persisted display counts for the in-book and hot-start ads,
     * refreshed from preferences whenever they are updated.
     */
    private int mBookInterstitialAdDisplayCount;
    private int mHotInterstitialAdDisplayCount;
    /**
     * Set when a hot-start ad is shown and cleared on close, fail or error, so
     * needShowHotInterstitialAd refuses a new one while one is open.
     */
    private boolean mHotInterstitialAdShow;
    /**
     * Set by adShow for the in-book ad; the one-second check in showBookInterstitialAd reads it to
     * decide whether to call onCloseBookView.
     */
    private boolean mBookAdShow;
    /**
     * Set through updateInterstitialAdStatus; while true, bookConfigNeed refuses the in-book ad.
     */
    private boolean mFreeAdStatus;

    public static InterstitialAdManager getInstance() {
        if (sInstance == null) {
            synchronized (InterstitialAdManager.class) {
                if (sInstance == null) {
                    sInstance = new InterstitialAdManager();
                }
            }
        }

        return sInstance;
    }

    public InterstitialAdManager() {

    }

    public void initInterstitialAd() {
        initBookInterstitialAd();
        initHotInterstitialAd();
    }

    /**
     * If no date is stored, today is written and, because null never equals today, the count is
     * also reset to 0; a new day resets it the same way, so the loaded count only reflects today.
     */
    private void initHotInterstitialAd() {
        String currentDate = Tools.getCurrentDate();
        String hotInterstitialDisplayDate = BKPreference.getPreferences("HOT_INTERSTITIAL_AD_DISPLAY_DATE", null);
        if (TextUtils.isEmpty(hotInterstitialDisplayDate)) {
            BKPreference.setPreferences("HOT_INTERSTITIAL_AD_DISPLAY_DATE", currentDate);
        }

        //日期不同,清理计数
        if (!currentDate.equals(hotInterstitialDisplayDate)) {
            BKPreference.setPreferences("HOT_INTERSTITIAL_AD_DISPLAY_DATE", currentDate);
            BKPreference.setPreferences("HOT_INTERSTITIAL_AD_DISPLAY_COUNT", 0);
        }

        AdvertisementStaticConfigManager.getInstance().getHotAdDisplayCount();
        mHotInterstitialAdDisplayCount = BKPreference.getPreferences("HOT_INTERSTITIAL_AD_DISPLAY_COUNT", 0);
    }

    /**
     * Same daily reset as the hot-start count, applied to the in-book keys: a missing or old
     * stored date rewrites the date and zeroes the count before it is loaded.
     */
    private void initBookInterstitialAd() {
        String currentDate = Tools.getCurrentDate();
        String bookViewSplashAdDisplayDate = BKPreference.getPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_DATE", null);
        if (TextUtils.isEmpty(bookViewSplashAdDisplayDate)) {
            BKPreference.setPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_DATE", currentDate);
        }

        //日期不同,清理计数
        if (!currentDate.equals(bookViewSplashAdDisplayDate)) {
            BKPreference.setPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_DATE", currentDate);
            BKPreference.setPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", 0);
        }

        //今日总计
        mBookInterstitialAdDisplayCount = BKPreference.getPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", 0);
    }

    /**
     * 更新章节数量并执行相应的广告获取逻辑的方法：
     * 用户进入阅读器后，每进入一个章节需要记录增加当前章节数量，通过控制总计章节数量触发广告获取
     */
    public void updateChapterNum() {
        // Counted before the config check, so the chapter tally keeps growing even while the
        // in-book ad is switched off.
        mReadChapterCount++;
        if (bookConfigNeed() == false) {
            return;
        }

        //动态配置
        int bookAdDisplayChapterCount = AdvertisementStaticConfigManager.getInstance().getBookAdDisplayChapterCount();
        int bookAdDisplayCount = AdvertisementStaticConfigManager.getInstance().getBookAdDisplayCount();

        //超过指定阅读章节但广告尚不满足展示条件之前执行预加载逻辑
        if (mReadChapterCount >= bookAdDisplayChapterCount
                && (mBookInterstitialAdDisplayCount < bookAdDisplayCount)
                && (getAdAllQueueSize(383) < 3)) {
            // Preloads only when the chapter threshold is reached, today's cap is not hit and
            // fewer than three ads are queued for 383; e.g. threshold 5, cap 3, two shown today,
            // five chapters read and one queued ad triggers a load.
            preloadAdByAdPosition(383);
        }
    }

    /**
     * Shows a cached in-book ad when one exists with ad type 4; otherwise onCloseBookView runs at
     * once. mBookAdShow is cleared first so the delayed check only sees this attempt's adShow.
     */
    public void showBookInterstitialAd(Activity activity, InterstitialCallback callback) {
        mBookAdShow = false;
        CachedAd cachedAd = getCachedAdByPosition(383);
        if (cachedAd != null && cachedAd.adPosItem.getAdType() == 4) {
            if (cachedAd instanceof CachedNativeAd) {
                showInterstitialInternal(activity, (CachedNativeAd) cachedAd, callback);
                // If adShow has not fired within 1000 ms, onCloseBookView is called; adClose,
                // adFail and onError also call it, so the callback can run more than once for one
                // attempt.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mBookAdShow) {
                            if (callback != null) {
                                callback.onCloseBookView();
                            }
                        }
                    }
                }, 1000);
            }
            // A cached type-4 ad that is not a CachedNativeAd returns here without showing
            // anything or calling back.
            return;
        }

        if (callback != null) {
            callback.onCloseBookView();
        }
    }

    /**
     * 前提判断必须通过才可以继续执行获取条件是否满足
     */
    private boolean bookConfigNeed() {
        // Checks run in order and the first failing one returns false: experiment switch, limited
        // user, monthly VIP, ad-free scheme, then the dynamic config.
        if (!FunctionExperimentManager.getInstance().getExperimentSwitch("247")) {
            Log.d("ad_ad", "正文插屏 实验未开 不展示广告");
            return false;
        }

        //iap白名单
        if (LimitUserManager.getInstance().userLimit()) {
            return false;
        }

        //月会员 不执行方法
        if (BKUserManager.getInstance().isMonthVipUser()) {
            return false;
        }

        //如果是免广体系用户 直接返回
        if (mFreeAdStatus) {
            return false;
        }

        int bookAdDisplayChapterCount = AdvertisementStaticConfigManager.getInstance().getBookAdDisplayChapterCount();
        int bookAdDisplayCount = AdvertisementStaticConfigManager.getInstance().getBookAdDisplayCount();
        // A zero chapter threshold or a zero daily cap from the dynamic config turns the in-book
        // ad off entirely.
        if (bookAdDisplayChapterCount == 0 || bookAdDisplayCount == 0) {
            return false;
        }

        return true;
    }

    /**
     * 提供给业务方 判断正文插屏广告是否满足需要展示的条件
     */
    public boolean needShowBookInterstitialAd() {
        // Any exception thrown by the checks is printed and treated as no ad.
        try {
            //前提判断必须通过才可以继续执行获取条件是否满足
            if (bookConfigNeed() == false) {
                return false;
            }

            //广告内容获取
            if (BKAdDataManager.getInstance().getAdInfoWrapper(383) == null) {
                return false;
            }

            //动态配置
            int bookAdDisplayChapterCount = AdvertisementStaticConfigManager.getInstance().getBookAdDisplayChapterCount();
            int bookAdDisplayCount = AdvertisementStaticConfigManager.getInstance().getBookAdDisplayCount();
            // E.g. threshold 5 and cap 3: five chapters read with two ads shown today gives true;
            // with three shown it gives false.
            return mReadChapterCount >= bookAdDisplayChapterCount && mBookInterstitialAdDisplayCount < bookAdDisplayCount;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 更新插屏广告展示计数：本地存储
     */
    private void updateBookInterstitialAdDisplayCount() {
        // Re-reads the stored count before incrementing so the saved value is the base; afterwards
        // the field and the preference hold the same new total.
        mBookInterstitialAdDisplayCount = BKPreference.getPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", 0);
        BKPreference.setPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", ++mBookInterstitialAdDisplayCount);
    }

    private void updateHotInterstitialAdDisplayCount() {
        mHotInterstitialAdDisplayCount = BKPreference.getPreferences("HOT_INTERSTITIAL_AD_DISPLAY_COUNT", 0);
        BKPreference.setPreferences("HOT_INTERSTITIAL_AD_DISPLAY_COUNT", ++mHotInterstitialAdDisplayCount);
    }

    /**
     * Fetches a fresh ad for 380 instead of using the cache and shows it on the activity at the
     * top of the stack; no callback is passed, and a failed fetch does nothing.
     */
    public void showHotInterstitialAd() {
        AdRealTimeFetch.getInstance().fetchNativeAd(380, new AdRealTimeFetch.FetchAdResultCallback() {
            @Override
            public void fetchAdSuccess(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem) {
                if (cachedAd == null || cachedAd.adPosItem.getAdType() != 4) {
                    return;
                }

                if (cachedAd instanceof CachedNativeAd) {
                    CachedNativeAd cachedNativeAd = (CachedNativeAd) cachedAd;

                    Stack<Activity> stack = BKActivityManager.getStack();
                    if (stack != null && !stack.empty()) {
                        Activity activity = stack.peek();
                        showInterstitialInternal(activity, cachedNativeAd, null);
                    }
                }
            }

            @Override
            public void fetchAdFail(int code, String msg, AdInfoBean.AdPosItem adPosItem) {

            }
        });
    }

    /**
     * 更新免广体系用户状态
     */
    public void updateInterstitialAdStatus(boolean status) {
        mFreeAdStatus = status;
    }

    /**
     * 获取广告是否依然展示的结果:每次从后台进入前台会判断一下
     */
    public boolean needShowHotInterstitialAd() {
        // Unlike the in-book check, this ignores VIP and ad-free status; it needs ad data for 380,
        // no hot-start ad still open, and today's count below a non-zero configured cap.
        if (!FunctionExperimentManager.getInstance().getExperimentSwitch("247")) {
            Log.d("ad_ad", "热启插屏 实验未开 不展示广告");
            return false;
        }

        //iap白名单
        if (LimitUserManager.getInstance().userLimit()) {
            return false;
        }

        //广告内容获取
        if (BKAdDataManager.getInstance().getAdPosItemData(380) == null) {
            return false;
        }

        //上次插屏未关闭
        if (mHotInterstitialAdShow) {
            Log.d("ad_ad", "热启插屏 上次插屏未关闭");
            return false;
        }

        //动态配置
        int hotDisplayCount = AdvertisementStaticConfigManager.getInstance().getHotAdDisplayCount();
        if (hotDisplayCount == 0) {
            return false;
        }

        return mHotInterstitialAdDisplayCount < hotDisplayCount;
    }

    /**
     * 在当前页面上展示插屏广告
     */
    private void showInterstitialInternal(Activity activity, CachedNativeAd cachedNativeAd, InterstitialCallback callback) {
        // Nothing is bound onto a missing, destroyed or finishing activity, and no callback runs
        // in that case.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // The ad's own position decides which counter adShow updates: 383 counts as in-book, any
        // other value as hot-start.
        final int adPos = cachedNativeAd.adPosItem.getAdPos();
        cachedNativeAd.bindView(activity, adPos, new InterstitialAdCallback() {
            @Override
            public void adShow() {
                if (adPos == 383) { //正文插屏广告展示
                    updateBookInterstitialAdDisplayCount();
                    // Zeroing the tally means the next in-book ad needs another full threshold of
                    // chapters.
                    mReadChapterCount = 0;
                    mBookAdShow = true;
                } else {
                    mHotInterstitialAdShow = true;
                    updateHotInterstitialAdDisplayCount();
                }
            }

            @Override
            public void adClose() {
                if (callback != null) {
                    callback.onCloseBookView();
                }
                // Cleared for every ad, including in-book ones, releasing the hot-start guard.
                mHotInterstitialAdShow = false;
            }

            @Override
            public void adClick() {
                // A click calls onCloseBookView after one second instead of waiting for adClose.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCloseBookView();
                        }
                    }
                }, 1000);
            }

            @Override
            public void adFail() {
                if (callback != null) {
                    callback.onCloseBookView();
                }
                mHotInterstitialAdShow = false;
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onCloseBookView();
                }
                mHotInterstitialAdShow = false;
            }
        });
    }

    /**
     * Clears only in-memory counts and flags; the persisted daily counts stay, so the display
     * checks see 0 until an update or initInterstitialAd reads them back.
     */
    public void release() {
        mReadChapterCount = 0;
        mBookInterstitialAdDisplayCount = 0;
        mHotInterstitialAdDisplayCount = 0;
        mBookAdShow = false;
        mHotInterstitialAdShow = false;
    }

    /**
     * Resets only the chapter tally, leaving daily counts and flags as they are.
     */
    public void bookViewRelease() {
        mReadChapterCount = 0;
    }

    /**
     * Tells the reader screen when it should close after an in-book ad attempt.
     */
    public interface InterstitialCallback {
        void onCloseBookView();
    }
}
