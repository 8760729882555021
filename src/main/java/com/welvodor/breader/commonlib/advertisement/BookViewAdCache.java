/*
 * Throttles preloads of the reading page's single-screen interstitial, which are delegated to
 * BookReadAdCache. A forced preload locks out every further preload for five seconds, and the lock
 * is cleared by a callback on the main Looper.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.os.Handler;
import android.os.Looper;

/**
 * 管理阅读页单屏插屏广告的预加载锁
 */
public class BookViewAdCache extends PreloadAdThreadPollExecutor {

    /**
     * 单例
     */
    private static BookViewAdCache sBookViewAdCache;
    /**
     * 预加载锁，加锁后 5 秒内不再预加载
     */
    private boolean mPreloadLock;
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    private BookViewAdCache() {
    }

    /**
     * 单例获取
     *
     * @return sBookViewAdCache
     */
    public static BookViewAdCache getInstance() {
        if (sBookViewAdCache == null) {
            synchronized (BookViewAdCache.class) {
                if (sBookViewAdCache == null) {
                    sBookViewAdCache = new BookViewAdCache();
                }
            }
        }
        return sBookViewAdCache;
    }

    /**
     * Any call is dropped while the lock is set. A non-forced call preloads without locking. For
     * example, a forced call at 0 s locks until 5 s: any call at 3 s returns at once, and a call
     * at 6 s preloads.
     */
    public void preload(boolean isForce) {
        if (mPreloadLock) {
            return;
        }
        if (isForce) {
            mPreloadLock = true;
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPreloadLock = false;
                }
            }, 5 * 1000);
        }
        BookReadAdCache.getInstance().preloadSingleScreenInterstitialAd();
    }
}
