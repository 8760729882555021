/*
 * Lazily created singleton that fronts one ChapterHeadFloatAdViewManager for the chapter-header
 * floating ad. initChapterHeadAd builds the manager once, and later calls forward to it. Every
 * forwarding method does nothing while the manager is null, so calls made before init or after
 * release have no effect. release drops the manager but keeps the singleton, so a later
 * initChapterHeadAd builds a fresh one.
 */
package com.welvodor.breader.bookview.view.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welvodor.breader.commonlib.advertisement.BKAdDataManager;
import com.welvodor.breader.commonlib.advertisement.cache.FloatAdCache;
import com.welvodor.breader.commonlib.external.BKUserManager;

import java.lang.ref.WeakReference;

public class ChapterHeaderAdManager {

    private static ChapterHeaderAdManager sInstance;
    private ChapterHeadFloatAdViewManager mHeadFloatAdViewManager;
    private boolean mIsInit;
    //去广告标识
    private boolean mFreeAdStatus;

    public static ChapterHeaderAdManager getInstance() {
        if (sInstance == null) {
            synchronized (ChapterHeaderAdManager.class) {
                if (sInstance == null) {
                    sInstance = new ChapterHeaderAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * An existing manager is reused, so the activity reference passed on later calls is ignored
     * until release clears the manager.
     */
    public void initChapterHeadAd(WeakReference<Activity> activityWeakReference) {
        if (mHeadFloatAdViewManager == null) {
            mHeadFloatAdViewManager = new ChapterHeadFloatAdViewManager(activityWeakReference);
        }
        mIsInit = true;
    }

    /**
     * The checks run inside the posted runnable, 200 ms later on the main thread, so a VIP or
     * free-ad change made in that window still suppresses the ad. The ad is shown only when the
     * user is not a monthly VIP, the free-ad flag is off and ad position data for 50 exists.
     */
    public void displayHeadChapterAd() {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BKUserManager.getInstance().isMonthVipUser()) {
                    return;
                }

                if (mFreeAdStatus) {
                    return;
                }

                if (BKAdDataManager.getInstance().getAdPosItemData(50) == null) {
                    return;
                }
                if (mHeadFloatAdViewManager != null) {
                    mHeadFloatAdViewManager.showSinglePageAd();
                }

            }
        }, 200L);
    }

    /**
     * The shown ad is replaced only while the floating page is visible and the cache holds an ad;
     * otherwise the current ad stays as it is.
     */
    public void refreshChapterHeadBookViewAd() {
        if (mHeadFloatAdViewManager != null && mHeadFloatAdViewManager.floatPageVisible()) {
            if (FloatAdCache.getInstance().getFloatCacheAd() == null) {
                return;
            }
            mHeadFloatAdViewManager.latestDisplayAdDestroy();
            mHeadFloatAdViewManager.showSinglePageAd();
        }
    }

    public void updateFreeAdStatus(boolean isFreeAd) {
        this.mFreeAdStatus = isFreeAd;
    }

    public void floatPageResume() {
        if (mHeadFloatAdViewManager != null) {
            mHeadFloatAdViewManager.floatPageResume();
        }
    }

    public void floatPagePause() {
        if (mHeadFloatAdViewManager != null) {
            mHeadFloatAdViewManager.floatPagePause();
        }
    }

    public void closeFloatAd() {
        if (mHeadFloatAdViewManager != null) {
            mHeadFloatAdViewManager.closeFloatAd();
        }
    }

    /**
     * Returns true only when a manager exists and it consumed the key press; otherwise returns
     * false, including before init.
     */
    public boolean volumeUpFlipPage() {
        if (mHeadFloatAdViewManager != null && mHeadFloatAdViewManager.volumeUpFlipPage()) {
            return true;
        }
        return false;
    }

    public boolean volumeDownFlipPage() {
        if (mHeadFloatAdViewManager != null && mHeadFloatAdViewManager.volumeDownFlipPage()) {
            return true;
        }
        return false;
    }

    public void release() {
        if (mHeadFloatAdViewManager != null) {
            mHeadFloatAdViewManager.releaseFloatAd();
            mHeadFloatAdViewManager.rewardPageDestroy();
            mHeadFloatAdViewManager = null;
        }
    }

    public void hideFloatPageAd() {
        if (mHeadFloatAdViewManager != null) {
            mHeadFloatAdViewManager.hideFloatPageAd();
        }
    }
}
