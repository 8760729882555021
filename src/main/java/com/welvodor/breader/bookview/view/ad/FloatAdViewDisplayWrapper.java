/*
 * Singleton that routes floating reward ads in the reading view to one of two managers:
 * MuitFloatAdViewManager when FloatAdCache.multAdDisplay() is true, otherwise
 * NewFloatAdViewManager. The mode is read again on every call, so each call reaches the manager
 * for the current mode and does nothing if that manager was not created. It also keeps a screen
 * counter: updateBookViewState increments it, displayBookViewAd compares it with the configured
 * interval, and creating a manager or fetching a cached ad resets it to 0. release tears down both
 * managers and drops the singleton itself.
 */
package com.welvodor.breader.bookview.view.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welvodor.breader.commonlib.advertisement.AdDisplayInBookViewByBook;
import com.welvodor.breader.commonlib.advertisement.AdDisplayInBookViewByDay;
import com.welvodor.breader.commonlib.advertisement.AdDisplayInBookViewByStrategy;
import com.welvodor.breader.commonlib.advertisement.BKAdDataManager;
import com.welvodor.breader.commonlib.advertisement.SplashAdStrategyManager;
import com.welvodor.breader.commonlib.advertisement.cache.FloatAdCache;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.external.BKUserManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class FloatAdViewDisplayWrapper {

    private static FloatAdViewDisplayWrapper sInstance;
    private NewFloatAdViewManager mNewFloatAdViewManager; //浮层激励广告显示
    private MuitFloatAdViewManager mMuitFloatAdViewManager;

    /**
     * Screens counted since the last reset; displayBookViewAd compares this with
     * getBookViewAdInternal().
     */
    private int mCurrentScreenIndex;
    private boolean mFreeAdStatus;//去广告标识
    //浮层激励广告展示间隔
    private final static int DEFAULT_BOOK_VIEW_AD_INTERNAL = 3;//浮层激励广告展示间隔
    private Handler mHandler;

    private FloatAdViewDisplayWrapper() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static FloatAdViewDisplayWrapper getInstance() {
        if (sInstance == null) {
            synchronized (FloatAdViewDisplayWrapper.class) {
                if (sInstance == null) {
                    sInstance = new FloatAdViewDisplayWrapper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Does nothing when the reference is null or the activity is gone, destroyed or finishing.
     * Only the manager for the current mode is created, and only once; an existing manager is
     * kept, and the index resets only when a new one is built. Each manager callback is forwarded
     * to floatAdListener, which may be null.
     */
    public void initFloatAdViewManager(WeakReference<Activity> activityWeakReference, NewFloatAdViewManager.FloatAdListener floatAdListener) {
        if (activityWeakReference == null) {
            return;
        }
        Activity activity = activityWeakReference.get();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (FloatAdCache.getInstance().multAdDisplay()) {

            if (mMuitFloatAdViewManager == null) {

                resetIndex();

                // Forwards only flipBack, flipForward, closeAd, adIn, adOut and taskFinish. This
                // wrapper reaches floatAdListener.videoComplete and openVipDialog only through the
                // single-ad listener below.
                mMuitFloatAdViewManager = new MuitFloatAdViewManager(activityWeakReference, new MuitFloatAdViewManager.FloatAdListener() {
                    @Override
                    public void flipBack() {
                        if (floatAdListener != null) {
                            floatAdListener.flipBack();
                        }
                    }

                    @Override
                    public void flipForward() {
                        if (floatAdListener != null) {
                            floatAdListener.flipForward();
                        }
                    }

                    @Override
                    public void closeAd(String adId) {
                        if (floatAdListener != null) {
                            floatAdListener.closeAd(adId);
                        }
                    }

                    @Override
                    public void adIn() {
                        if (floatAdListener != null) {
                            floatAdListener.adIn();
                        }
                    }

                    @Override
                    public void adOut() {
                        if (floatAdListener != null) {
                            floatAdListener.adOut();
                        }
                    }

                    @Override
                    public void taskFinish() {
                        if (floatAdListener != null) {
                            floatAdListener.taskFinish();
                        }
                    }
                });
            }

        } else {
            if (mNewFloatAdViewManager == null) {
                resetIndex();

                mNewFloatAdViewManager = new NewFloatAdViewManager(activityWeakReference, new NewFloatAdViewManager.FloatAdListener() {
                    @Override
                    public void flipBack() {
                        if (floatAdListener != null) {
                            floatAdListener.flipBack();
                        }
                    }

                    @Override
                    public void flipForward() {
                        if (floatAdListener != null) {
                            floatAdListener.flipForward();
                        }
                    }

                    @Override
                    public void closeAd(String adId) {
                        if (floatAdListener != null) {
                            floatAdListener.closeAd(adId);
                        }
                    }

                    @Override
                    public void videoComplete(int curPlayTime, int duration) {
                        if (floatAdListener != null) {
                            floatAdListener.videoComplete(curPlayTime, duration);
                        }
                    }

                    @Override
                    public void adIn() {
                        if (floatAdListener != null) {
                            floatAdListener.adIn();
                        }
                    }

                    @Override
                    public void adOut() {
                        if (floatAdListener != null) {
                            floatAdListener.adOut();
                        }
                    }

                    @Override
                    public void taskFinish() {
                        if (floatAdListener != null) {
                            floatAdListener.taskFinish();
                        }
                    }

                    @Override
                    public void openVipDialog() {
                        if (floatAdListener != null) {
                            floatAdListener.openVipDialog();
                        }
                    }
                });
            }

        }
    }

    public void rewardPageResume() {
        if (FloatAdCache.getInstance().multAdDisplay()) {
            if (mMuitFloatAdViewManager != null) {
                mMuitFloatAdViewManager.rewardPageResume();
            }
        } else {
            if (mNewFloatAdViewManager != null) {
                mNewFloatAdViewManager.rewardPageResume();
            }
        }
    }

    /**
     * Both branches act only while the floating page is visible. In multi mode the cached list
     * replaces the shown ads only when the list is non-empty; getCacheAdList must return non-null
     * because the list is dereferenced directly. In single mode a cached ad replaces the shown ad.
     * Without one, the manager is asked to refresh its reward ad, and any exception is printed and
     * swallowed so that it never reaches the caller.
     */
    public void refreshBookViewAd() {

        if (FloatAdCache.getInstance().multAdDisplay()) {
            if (mMuitFloatAdViewManager != null && mMuitFloatAdViewManager.floatPageVisible()) {

                List<CachedAd> tempList = FloatAdCache.getInstance().getCacheAdList();
                if (tempList.isEmpty()) {
                    return;
                }
                mMuitFloatAdViewManager.latestDisplayAdDestroy();
                mMuitFloatAdViewManager.showMultAds(tempList);
            }

        } else {
            if (mNewFloatAdViewManager != null && mNewFloatAdViewManager.floatPageVisible()) {
                CachedAd cachedAd = FloatAdCache.getInstance().getFloatCacheAd();
                if (cachedAd != null) {
                    mNewFloatAdViewManager.latestDisplayAdDestroy();
                    mNewFloatAdViewManager.showSinglePageAd(cachedAd);
                } else {
                    try {
                        mNewFloatAdViewManager.refreshFloatRewardAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    public void floatPageResume() {
        if (FloatAdCache.getInstance().multAdDisplay()) {
            if (mMuitFloatAdViewManager != null) {
                mMuitFloatAdViewManager.floatPageResume();
            }
        } else {
            if (mNewFloatAdViewManager != null) {
                mNewFloatAdViewManager.floatPageResume();
            }
        }
    }

    public void floatPagePause() {
        if (FloatAdCache.getInstance().multAdDisplay()) {
            if (mMuitFloatAdViewManager != null) {
                mMuitFloatAdViewManager.floatPagePause();
            }
        } else {
            if (mNewFloatAdViewManager != null) {
                mNewFloatAdViewManager.floatPagePause();
            }
        }

    }

    /**
     * Only the single-ad manager is closed; in multi mode this call does nothing.
     */
    public void closeFloatAd() {
        if (!FloatAdCache.getInstance().multAdDisplay()) {
            if (mNewFloatAdViewManager != null) {
                mNewFloatAdViewManager.closeFloatAd();
            }
        }
    }

    /**
     * Returns true only when the manager for the current mode exists and consumed the key press;
     * returns false in every other case.
     */
    public boolean volumeUpFlipPage() {
        if (FloatAdCache.getInstance().multAdDisplay()) {
            if (mMuitFloatAdViewManager != null && mMuitFloatAdViewManager.volumeUpFlipPage()) {
                return true;
            }
        } else {
            if (mNewFloatAdViewManager != null && mNewFloatAdViewManager.volumeUpFlipPage()) {
                return true;
            }
        }
        return false;
    }


    public boolean volumeDownFlipPage() {
        if (FloatAdCache.getInstance().multAdDisplay()) {
            if (mMuitFloatAdViewManager != null && mMuitFloatAdViewManager.volumeDownFlipPage()) {
                return true;
            }
        } else {
            if (mNewFloatAdViewManager != null && mNewFloatAdViewManager.volumeDownFlipPage()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Releases both managers regardless of mode, then clears sInstance. The next getInstance()
     * therefore builds a new wrapper with index 0 and free-ad status false, so updateFreeAdStatus
     * must be called again if ads should stay off.
     */
    public void release() {
        if (mNewFloatAdViewManager != null) {
            mNewFloatAdViewManager.releaseFloatAd();
            mNewFloatAdViewManager.rewardPageDestroy();
            mNewFloatAdViewManager = null;
        }
        if (mMuitFloatAdViewManager != null) {
            mMuitFloatAdViewManager.releaseFloatAd();
            mMuitFloatAdViewManager.rewardPageDestroy();
            mMuitFloatAdViewManager = null;
        }
        sInstance = null;
    }


    /**
     * Goes straight to the single-ad manager without checking multAdDisplay(), so the call does
     * nothing when only the multi-ad manager exists.
     */
    public void showSinglePageAd(CachedAd cachedAd, boolean isAuto) {
        if (mNewFloatAdViewManager != null) {
            mNewFloatAdViewManager.showSinglePageAd(cachedAd, isAuto);
        }
    }

    /**
     * Despite its name, this overload passes the list to the multi-ad manager's showMultAds; it
     * does nothing unless that manager exists.
     */
    public void showSinglePageAd(List<CachedAd> filterList, boolean isAuto){
        if (mMuitFloatAdViewManager != null) {
            mMuitFloatAdViewManager.showMultAds(filterList, isAuto);
        }
    }

    public void hideFloatPageAd() {
        if (FloatAdCache.getInstance().multAdDisplay()) {
            if (mMuitFloatAdViewManager != null) {
                mMuitFloatAdViewManager.hideFloatPageAd();
            }
        } else {
            if (mNewFloatAdViewManager != null) {
                mNewFloatAdViewManager.hideFloatPageAd();
            }
        }
    }

    /**
     * Counts one more screen on each call and pushes the new index, together with displayCount and
     * isShowAd, to FloatAdCache.
     */
    public void updateBookViewState(boolean isAdReward, int displayCount, boolean isShowAd) {
        mCurrentScreenIndex++;
        FloatAdCache.getInstance().setCurrentScreenIndex(mCurrentScreenIndex, displayCount, isShowAd);

    }

    /**
     * Checks run in order: a monthly VIP or the free-ad flag blocks the ad, then the counter must
     * reach the interval. For example, with the default interval 3, after resetIndex successive
     * updateBookViewState calls take the index to 1, 2 and 3, and the check passes only at 3.
     * After that, if the strategy for position 5 is open, its verdict decides; otherwise both the
     * per-day check and the per-book check must allow the ad.
     */
    public boolean displayBookViewAd() {
        if (BKUserManager.getInstance().isMonthVipUser()) {
            return false;
        }
        if (mFreeAdStatus) {
            return false;
        }

        // 配置的激励广告展示间隔，默认3
        int interval = getBookViewAdInternal();
        if (mCurrentScreenIndex < interval) {
            return false;
        }

        // 使用激励广告策略
        if (AdDisplayInBookViewByStrategy.getInstance().adStrategyOpen(5)) {
            // 通过新的策略判断是否展示广告
            return AdDisplayInBookViewByStrategy.getInstance().bookViewAdDisplayByStrategy();
        } else {
            // Both checks are evaluated before they are combined, so adDisplayByBook runs on every
            // call even when the day check already fails.
            boolean isDisplaySupportedByDay = AdDisplayInBookViewByDay.getInstance().adDisplay();
            boolean isDisplaySupportedByBook = AdDisplayInBookViewByBook.getInstance().adDisplayByBook();
            return isDisplaySupportedByDay && isDisplaySupportedByBook;
        }

    }

    /**
     * Stores the flag here and copies it to FloatAdCache and SplashAdStrategyManager, so all three
     * hold the same value.
     */
    public void updateFreeAdStatus(boolean isFreeAd) {
        this.mFreeAdStatus = isFreeAd;
        FloatAdCache.getInstance().setFreeAdStatus(mFreeAdStatus);
        SplashAdStrategyManager.getInstance().setFreeAdStatus(mFreeAdStatus);
    }

    /**
     * With no cached ad, this starts a preload and returns null without resetting the counter, so
     * the next eligible screen can try again. With an ad, it resets the counter, so the next ad
     * waits a full interval.
     */
    public CachedAd getBookCacheAd() {
        CachedAd tempCachedAd = FloatAdCache.getInstance().getFloatCacheAd();
        if (tempCachedAd == null) {
            FloatAdCache.getInstance().preloadFloatAdInternal();
            return null;
        }
        resetIndex();
        return tempCachedAd;

    }

    /**
     * Works like getBookCacheAd but for the multi-ad list, and returns null rather than the empty
     * list when nothing is cached.
     */
    public List<CachedAd> getBookCacheAdList() {
        List<CachedAd> tempList = FloatAdCache.getInstance().getCacheAdList();
        if (tempList.isEmpty()) {
            FloatAdCache.getInstance().preloadFloatAdInternal();
            return null;
        }
        resetIndex();
        return tempList;
    }

    public void resetIndex() {
        mCurrentScreenIndex = 0;
    }

    /**
     * Reads the interval configured for position 5. A missing wrapper or a value of 0 falls back
     * to 3; any other value, including a negative one, is used as is. For example, a configured 5
     * gives 5 and a configured 0 gives 3.
     */
    private int getBookViewAdInternal() {
        int tempDisplayInternal = 0;

        AdInfoBean.AdInfoWrapper adInfoWrapper = BKAdDataManager.getInstance().getAdInfoWrapper(5);
        if (adInfoWrapper != null) {
            tempDisplayInternal = adInfoWrapper.getBookViewDisplayInternal();
        }
        //默认值
        if (tempDisplayInternal == 0) {
            tempDisplayInternal = DEFAULT_BOOK_VIEW_AD_INTERNAL;
        }

        return tempDisplayInternal;
    }

}
