/*
 * Preloads ads for the read-for-coins slot into the shared base cache under the "read_reward_coin"
 * category; the singleton supplies only the fixed position and the category.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.welvodor.breader.commonlib.advertisement.cache.NewBaseAdCache;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 阅读领金币广告预缓存
 *
 */
public class ReadRewardAdCache extends NewBaseAdCache {
    private static ReadRewardAdCache sInstance = null;

    private ReadRewardAdCache() {}

    public static ReadRewardAdCache getInstance() {
        if (sInstance == null) {
            synchronized (ReadRewardAdCache.class) {
                if (sInstance == null) {
                    sInstance = new ReadRewardAdCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * 预加载阅读领金币广告位的广告
     */
    public void preloadReadRewardAd() {
        // Position 42 is fixed here, and repeat calls go straight to the base preload with no
        // throttling of their own.
        preloadAdByAdPosition(42);
    }

    @Override
    protected String getAdCategory() {
        return "read_reward_coin";
    }


    /**
     * Callback type through which a cached native ad is handed to the caller.
     */
    public interface ReadRewardAdCallback {
        void onGetReadRewardAdSuccess(CachedNativeAd cachedAd);
    }
}
