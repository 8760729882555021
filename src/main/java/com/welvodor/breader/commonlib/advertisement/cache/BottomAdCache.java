/*
 * Holds the single cache for bottom banner ads and decides which cached ad to show at a bottom
 * position. getCacheAdList and getBottomCacheAd first require a live top activity.
 * getCacheAdIsAdAvailable then asks getBottomCacheAdDataByPosition to choose between a bidding ad
 * and a fixed-price ad from the inherited queues, falling back to the bottom queue when both are
 * empty. Own-format ads built for another activity are destroyed and the choice is repeated.
 * Preloading and storage are handled by inherited NewBaseAdCache methods.
 */
package com.welvodor.breader.commonlib.advertisement.cache;

import android.app.Activity;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.adn.bwtad.BKBwtNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * bottom ad 缓存类
 */

public class BottomAdCache extends NewBaseAdCache {
    private static BottomAdCache sInstance;

    /**
     * Lazily creates the instance with double-checked locking; the second null check stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static BottomAdCache getInstance() {
        if (sInstance == null) {
            synchronized (BottomAdCache.class) {
                if (sInstance == null) {
                    sInstance = new BottomAdCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Positions come from a comma-separated config string such as "19,701". Each entry must parse
     * as an int, so a blank or spaced entry like " 701" makes parseInt throw
     * NumberFormatException.
     */
    public void preloadMuitBottomAd() {
        String adPositionStr = AdvertisementStaticConfigManager.getInstance().getAdBottomBannerPosInfo();
        String[] positions = adPositionStr.split(",");
        for (String position : positions) {
            preloadAdByAdPosition(Integer.parseInt(position));
        }
    }

    public void preloadBottomAd() {
        preloadAdByAdPosition(19);
    }

    public void preloadVideoBottomAd() {
        preloadAdByAdPosition(701);
    }

    /**
     * Returns at most one ad per configured position and skips positions with nothing available.
     * The list is empty when the top activity is finishing or destroyed.
     */
    public List<CachedAd> getCacheAdList() {
        List<CachedAd> caches = new ArrayList<>();
        String adPositionStr = AdvertisementStaticConfigManager.getInstance().getAdBottomBannerPosInfo();
        String[] positions = adPositionStr.split(",");
        for (int i = 0; i < positions.length; i++) {
            CachedAd cachedAd = getBottomCacheAd(Integer.parseInt(positions[i]));
            if (cachedAd != null) {
                caches.add(cachedAd);
            }
        }
        return caches;
    }

    /**
     * A bidding ad wins only if its ECPM is strictly above the price ad's price. With ECPM 30
     * against price 25, it reports (30, 25), sends the price ad back to its queue and is returned.
     * At ECPM 25 or less, it goes back to the bidding queue and the price ad is returned. A lone
     * bidding ad reports its own ECPM minus one as the floor, for example 30 and 29. With neither
     * ad and an empty bottom queue, the result is null.
     */
    public CachedAd getBottomCacheAdDataByPosition(int adPosition) {
        CachedAd bidCachedAd = getBiddingCacheAdByPosition(adPosition);
        CachedAd priceCacheAd = getPriceCacheAdByPosition(adPosition);
        if (bidCachedAd == null && priceCacheAd == null) {
            // 统计缓存为null的数据
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRICE_CACHE_AD_NULL", "adPosition", String.valueOf(adPosition));
            CachedAd bottomAd = getBottomCacheAdByPosition(adPosition);
            if (bottomAd != null) {
                return bottomAd;
            } else {
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOTTOM_CACHE_AD_NULL", "adPosition", String.valueOf(adPosition));
            }
        }

        if (bidCachedAd != null) {
            // 如果price缓存为空，则bidding获胜,底价就是自己的ecpm-1
            if (priceCacheAd == null) {
                bidCachedAd.reportBiddingWinResult(bidCachedAd.getECPM(), bidCachedAd.getECPM() - 1.0);
                return bidCachedAd;
            }

            // 如果bidding获胜
            if (bidCachedAd.getECPM() > priceCacheAd.adPosItem.getPrice()) {
                // 如果bidding获胜，则bidding的底价为竞争对手的ecpm
                bidCachedAd.reportBiddingWinResult(bidCachedAd.getECPM(), priceCacheAd.adPosItem.getPrice());

                getPriceQueue(adPosition).offer(priceCacheAd);
                return bidCachedAd;
            }else {
                // bidding输了，需要入队列
                getBiddingQueue(adPosition).offer(bidCachedAd);
            }
        }
        return priceCacheAd;
    }

    /**
     * Uses the top activity's hashCode as the id that own-format ads must match; a finishing or
     * destroyed activity yields null.
     */
    public CachedAd getBottomCacheAd(int adPosition) {
        Activity activity = (Activity) BKActivityManager.getStack().peek();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return getCacheAdIsAdAvailable(activity.hashCode(), adPosition);
        } else {
            Trace.d("页面销毁了 ");
        }

        return null;
    }

    private CachedAd getCacheAdIsAdAvailable(long adId, int position) {
        CachedAd cachedAd = getBottomCacheAdDataByPosition(position);
        if (cachedAd == null) {
           return null;
        }

        // 自有广告需要判断该广告页面，是这次打开的
        if (cachedAd instanceof BKBwtNativeAd) {
            BKBwtNativeAd ad = (BKBwtNativeAd)cachedAd;
            if (ad.getAdId() == adId) {
                Trace.d("相同，adId:" + adId);
                return cachedAd;
            }else {
                Trace.d("不相同，销毁 adId:" + adId);
                cachedAd.adDestroy();
            }
            // Each mismatch destroys the chosen ad and repeats the selection. The recursion ends
            // at the first matching own-format ad, at any other ad type, or at null.
            return getCacheAdIsAdAvailable(adId, position);
        }
        Trace.d("adId:" + adId);
        return cachedAd;
    }
}
