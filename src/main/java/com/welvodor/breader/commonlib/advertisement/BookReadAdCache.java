/*
 * Singleton cache for the reading-page ad positions, built on NewBaseAdCache. Most getters read
 * the inherited cache and, on a miss, start a preload and return null, so an ad is ready for a
 * later call. checkBookReadAdExpired sweeps the price queues of the positions listed in the static
 * config, drops unusable ads and refills any queue the sweep emptied.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.cache.NewBaseAdCache;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.external.BKAppStaticConfigManager;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 阅读页广告的缓存管理类
 * 单例类
 */

public class BookReadAdCache extends NewBaseAdCache {

    private static BookReadAdCache sInstance;

    private BookReadAdCache() {

    }

    /**
     * Lazily creates the single instance; the class lock is taken only while no instance exists
     * yet.
     */
    public static BookReadAdCache getInstance() {
        if (sInstance == null) {
            synchronized (BookReadAdCache.class) {
                if (sInstance == null) {
                    sInstance = new BookReadAdCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * 请求退出广告
     */
    public void preloadBookExitAd() {
        preloadAdByAdPosition(AdConstant.Position.BOOK_VIEW_EXIT_FEED_AD);
    }

    /**
     * 获取退出广告，没有时预加载
     *
     * @return
     */
    public CachedAd getBookExitAd() {
        // A miss triggers a preload and returns null, so callers must handle null, typically on
        // the first request.
        CachedAd exitAd = getCachedAdByPosition(AdConstant.Position.BOOK_VIEW_EXIT_FEED_AD);
        if (exitAd != null) {
            return exitAd;
        }
        preloadBookExitAd();
        return null;
    }

    /**
     * 预加载 阅读页单屏插屏广告
     */
    public void preloadSingleScreenInterstitialAd() {
        preloadAdByAdPosition(310);
    }

    /**
     * 获取摇一摇中奖的插屏
     *
     * @return
     */
    public CachedAd getLuckyPrizeZkInterstitialAd() {
        // Unlike the exit and chapter-end getters, a miss here starts no preload.
        return getCachedAdByPosition(377);
    }

    /**
     * 获取底部的插屏
     */
    public CachedAd getLuckyPrizeBottomInterstitialAd() {
        return getCachedAdByPosition(380);
    }

    /**
     * 预加载章末插屏广告
     */
    public void preloadChapterEndInterstitialAd() {
        preloadAdByAdPosition(358);
    }

    /**
     * 预加载章末信息流广告
     */
    public void preloadChapterEndFeedAd() {
        preloadAdByAdPosition(375);
    }


    /**
     * 获取章末的插入广告信息
     *
     * @return
     */
    public CachedNativeAd getChapterEndInterstitialAd() {
        // The instanceof test also rejects null. A non-native ad at this position counts as a
        // miss: a preload starts and null is returned.
        CachedAd chapterEndAd = getCachedAdByPosition(358);
        if (chapterEndAd != null && chapterEndAd instanceof CachedNativeAd) {
            return (CachedNativeAd) chapterEndAd;
        }
        preloadChapterEndInterstitialAd();
        return null;
    }


    /**
     * 获取章末的信息流广告信息
     *
     * @return
     */
    public CachedNativeAd getChapterEndInterFeedAd() {
        // Same miss handling as the chapter-end interstitial, for the feed position.
        CachedAd chapterEndAd = getCachedAdByPosition(375);
        if (chapterEndAd != null && chapterEndAd instanceof CachedNativeAd) {
            return (CachedNativeAd) chapterEndAd;
        }
        preloadChapterEndFeedAd();
        return null;
    }

    /**
     * 预加载单条原生广告
     */
    public void preloadSingleNativeAd() {
        preloadAdByAdPosition(384);
    }

    /**
     * The config string is a comma-separated list of positions, e.g. "358,375" gives 358 and 375.
     */
    public void checkBookReadAdExpired(String fromSource) {
        // 打点
        CacheAdEventReportHelper.checkAdSource("bookView", fromSource);
        // 从配置里拿，看看有哪些广告
        String bookViewAdInfoStr = BKAppStaticConfigManager.getInstance().getBookViewAdInfo();
        // 过期清理
        String[] keys = bookViewAdInfoStr.split(",");
        for (String key : keys) {
            // Integer.parseInt throws NumberFormatException on any entry that isn't a plain
            // integer, such as " 375" with a space, which ends the whole sweep.
            int adPosition = Integer.parseInt(key);
            PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
            // getPriceQueue creates the queue if absent. A queue that is already empty is skipped
            // without a preload, unlike moveExpiredAdToExpiredAdQueue.
            if (priceQueue.isEmpty()) {
                continue;
            }
            // 去除过期的广告们
            Iterator<CachedAd> it = priceQueue.iterator();
            while (it.hasNext()) {
                CachedAd cachedAd = it.next();
                CachedNativeAd cachedNativeAd = cachedAd instanceof CachedNativeAd ? (CachedNativeAd) cachedAd : null;
                // Native ads are judged by isExpired, and every other kind by adAvailable. Removed
                // ads are discarded rather than moved to an expired queue.
                if (cachedNativeAd != null) {
                    // 针对原生广告
                    if (cachedNativeAd.isExpired()) {
                        CacheAdEventReportHelper.cacheAdExpiredEvent(cachedNativeAd.adPosItem);
                        it.remove();
                    }
                } else {
                    // 插屏、激励广告啥的
                    if (!cachedAd.adAvailable()) {
                        CacheAdEventReportHelper.cacheAdExpiredEvent(cachedAd.adPosItem);
                        it.remove();
                    }
                }

            }
            // 如果广告队列是空的，请求新的广告
            if (priceQueue.isEmpty()) {
                // Only queues emptied by this sweep are refilled and reported.
                preloadAdByAdPosition(adPosition);
                // 自定义事件上报打点
                BKMobclickAgent.onEvent(ApplicationData.globalContext,
                        "AD_QUEUE_EMPTY_REMOVE_EXPIRED_AD", "adPosition", String.valueOf(adPosition));
            }
        }
    }

    /**
     * Null passes through when nothing is cached; a cached ad that isn't a CachedVideoAd makes the
     * cast throw ClassCastException.
     */
    public CachedVideoAd getCacheVideoAd(int adPosition) {
        return (CachedVideoAd) getCachedAdByPosition(adPosition);
    }

    /**
     * Label naming this cache's queues in event reports.
     */
    @Override
    protected String getAdCategory() {
        // 记录BookViewAdCache对应的广告队列
        return "book_view";
    }
}
