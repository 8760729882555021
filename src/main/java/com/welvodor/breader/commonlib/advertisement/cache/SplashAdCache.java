/*
 * Holds the single cache for splash ads and serves the in-reader splash slot at position 49. That
 * slot is preloaded through inherited NewBaseAdCache methods only when forced or when its queue is
 * empty. The next cached ad is then read back from the same position.
 */
package com.welvodor.breader.commonlib.advertisement.cache;

import com.welvodor.breader.commonlib.advertisement.model.CachedAd;

/**
 * 开屏广告缓存类
 */

public class SplashAdCache extends NewBaseAdCache {
    private static SplashAdCache sInstance;
    private boolean mHasPreload;

    public static SplashAdCache getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdCache.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdCache();
                }
            }
        }
        return sInstance;
    }

    // 预加载阅读页开屏广告，强制或队列为空时加载
    public void preloadBookViewSplashAd(boolean forcePreload) {
        if (forcePreload || adQueueEmpty(49)) {
            preloadAdByAdPosition(49);
        }
    }

    public void preloadHotSplashAd(boolean forcePreload) {
    }

    public CachedAd getBookViewSplashAd() {
        return getCachedAdByPosition(49);
    }

    public CachedAd getHotCacheSplashAd() {
        return null;
    }
}
