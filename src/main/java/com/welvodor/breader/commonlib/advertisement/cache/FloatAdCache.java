/*
 * Keeps the single cache of in-chapter floating ads at position 5 and chapter-head ads at position
 * 50, and decides when to preload them as the reader pages. setCurrentScreenIndex stores the
 * current screen and calls preloadFloatAdIfNeed. That method preloads only for non-VIP users
 * without the free-ad status, and only on the screen equal to the configured start index. If ad
 * configuration data is missing, preloadFloatAdInternal requests it first and preloads in the
 * success callback, with a flag so that one request runs at a time. getCacheAd and getCacheAdList
 * choose between a bidding and a fixed-price ad, while getFloatCacheAd takes the next cached ad
 * and rejects own-format ads made for another activity.
 */
package com.welvodor.breader.commonlib.advertisement.cache;

import android.app.Activity;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.AdDisplayInBookViewByBook;
import com.welvodor.breader.commonlib.advertisement.AdDisplayInBookViewByDay;
import com.welvodor.breader.commonlib.advertisement.AdDisplayInBookViewByStrategy;
import com.welvodor.breader.commonlib.advertisement.BKAdDataManager;
import com.welvodor.breader.commonlib.advertisement.BKRequestAdDataManager;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.adn.bwtad.BKBwtNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKAppStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 章节浮窗广告缓存类
 */

public class FloatAdCache extends NewBaseAdCache {
    /**
     * Used only as the key of the multi-ad reading queue in mMultBookViewAdQueueMap; it is never
     * passed to the preload or lookup methods.
     */
    private static final int MULT_BOOK_VIEW_POSITION = 1000;
    // 默认从第2页开始缓存
    private static final int DEFAULT_CACHE_START_INDEX = 2;
    private static FloatAdCache sInstance;
    /**
     * Screen index last given to setCurrentScreenIndex, compared with getCacheAdStartIndex to
     * decide whether to preload.
     */
    private int mCurrentIndex;
    /**
     * When true, preloadFloatAdIfNeed does nothing; it is set only through setFreeAdStatus.
     */
    private boolean mFreeAdStatus;
    /**
     * True while a request for ad configuration data is in flight. It is set before the request
     * and cleared in both callbacks, so later calls return early instead of sending a second
     * request.
     */
    private boolean mRequestingBookViewAdData;
    // 阅读广告队列
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mMultBookViewAdQueueMap = new ConcurrentHashMap<>();

    public static FloatAdCache getInstance() {
        if (sInstance == null) {
            synchronized (FloatAdCache.class) {
                if (sInstance == null) {
                    sInstance = new FloatAdCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * True when the book-view config lists more than one position. "5" gives false and "5,6" gives
     * true. An empty string splits into one empty entry and gives false.
     */
    public boolean multAdDisplay() {
        String adPositionInfo = BKAppStaticConfigManager.getInstance().getBookViewAdInfo();
        return adPositionInfo.split(",").length > 1;
    }

    /**
     * Preloading happens only on the exact start screen, not on the screens after it: with a start
     * index of 3, a move to screen 3 preloads and screens 2 and 4 do not. When strategy 5 is open,
     * its rule alone decides; otherwise both the per-book rule and the per-day rule must allow
     * ads.
     */
    public void preloadFloatAdIfNeed() {
        if (BKUserManager.getInstance().isMonthVipUser()) {
            return;
        }

        if (mFreeAdStatus) {
            return;
        }

        if (AdDisplayInBookViewByStrategy.getInstance().adStrategyOpen(5)) {
            if (AdDisplayInBookViewByStrategy.getInstance().bookViewAdDisplayByStrategy()
                    && mCurrentIndex == getCacheAdStartIndex()) {
                preloadFloatAdInternal();
            }
        } else {
            boolean adDisplayByDay = AdDisplayInBookViewByDay.getInstance().adDisplay();
            if (AdDisplayInBookViewByBook.getInstance().adDisplayByBook()
                    && adDisplayByDay
                    && mCurrentIndex == getCacheAdStartIndex()) {
                // 预加载广告
                preloadFloatAdInternal();
            }
        }
    }

    /**
     * The request uses position info from BKRequestAdDataManager, while preloadFloatAd reads
     * positions from BKAppStaticConfigManager. A Throwable raised while this method runs, such as
     * a position entry that will not parse, is caught and reported with its message instead of
     * being rethrown.
     */
    public void preloadFloatAdInternal() {
        try {
            // 1. 需要先预加载请求广告数据
            boolean existAdData = checkBookViewAdData();
            // 统计
            CacheAdEventReportHelper.preloadBookViewAdEvent(existAdData);
            if (existAdData) {
                preloadFloatAd();
            } else {
                // 请求广告数据，然后预加载广告
                if (mRequestingBookViewAdData) {
                    return;
                }
                mRequestingBookViewAdData = true;
                String adPositionInfo = BKRequestAdDataManager.getInstance().getBookViewAdInfo();
                BKRequestAdDataManager.getInstance().requestAdDataInternal(adPositionInfo, new BKRequestAdDataManager.RequestAdConfigListener() {
                    @Override
                    public void onSuccess(AdInfoBean adConfigModel) {
                        // The flag is cleared before the data check, so a success that still
                        // leaves no data lets a later call request again.
                        mRequestingBookViewAdData = false;
                        if (checkBookViewAdData()) {
                            preloadFloatAd();
                        }
                    }

                    @Override
                    public void onFailed() {
                        mRequestingBookViewAdData = false;
                        CacheAdEventReportHelper.commonExceptionEvent("preloadBookViewAd", "requestBookViewAd onFailed");
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("preloadBookViewAd", e.getMessage());
        }
    }

    /**
     * Preloads every position in the comma-separated book-view config; each entry must parse as an
     * int.
     */
    private void preloadFloatAd() {
        String adPositionInfo = BKAppStaticConfigManager.getInstance().getBookViewAdInfo();
        String[] positions = adPositionInfo.split(",");
        for (String position : positions) {
            preloadAdByAdPosition(Integer.parseInt(position));
        }
    }

    public void preloadHeadFloatAd() {
        preloadAdByAdPosition(50);
    }

    /**
     * Position 5 is the floating ad slot. The top activity's hashCode is the id that own-format
     * ads must carry, and a finishing or destroyed activity yields null.
     */
    public CachedAd getFloatCacheAd() {
        Activity activity = (Activity) BKActivityManager.getStack().peek();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return getCacheAdIsAdAvailable(activity.hashCode(), 5);
        } else {
            Trace.d("页面销毁了 ");
        }

        return null;
    }

    /**
     * Unlike the bottom cache, the candidate comes straight from getCacheAdByPosition rather than
     * from the bidding-versus-price choice. A mismatched own-format ad is destroyed and the lookup
     * repeats until it finds a match, another ad type or null.
     */
    private CachedAd getCacheAdIsAdAvailable(long adId, int position) {
        CachedAd cachedAd = getCacheAdByPosition(position);
        if (cachedAd == null) {
            return null;
        }

        // 自有广告需要判断该广告页面，是这次打开的
        if (cachedAd instanceof BKBwtNativeAd) {
            BKBwtNativeAd ad = (BKBwtNativeAd) cachedAd;
            if (ad.getAdId() == adId) {
                Trace.d("相同，adId:" + adId);
                return cachedAd;
            } else {
                Trace.d("不相同，销毁 adId:" + adId);
                cachedAd.adDestroy();
            }
            return getCacheAdIsAdAvailable(adId, position);
        }
        return cachedAd;
    }

    public CachedAd getChapterHeadCacheAd() {
        return getCacheAdByPosition(50);
    }

    /**
     * Calls getCacheAd once per configured entry, so every ad in the list comes from position 5.
     * The config "5,6,7" yields up to three position-5 ads, and fewer if the caches run out.
     */
    public List<CachedAd> getCacheAdList() {
        List<CachedAd> caches = new ArrayList<>();
        String adPositionInfo = BKAppStaticConfigManager.getInstance().getBookViewAdInfo();
        String[] positions = adPositionInfo.split(",");
        for (int i = 0; i < positions.length; i++) {
            CachedAd ad = getCacheAd();
            if (ad != null) {
                caches.add(ad);
            }
        }
        return caches;
    }

    /**
     * Makes the same choice as the bottom cache, for position 5. A bidding ad needs an ECPM
     * strictly above the price ad's price: 30 against 25 reports (30, 25) and sends the price ad
     * back to its queue. A tie or lower ECPM re-queues the bidding ad and returns the price ad. A
     * lone bidding ad reports its ECPM minus one as the floor. If both are missing and the bottom
     * queue is also empty, null is returned.
     */
    public CachedAd getCacheAd() {
        CachedAd bidCachedAd = getBiddingCacheAdByPosition(5);
        CachedAd priceCacheAd = getPriceCacheAdByPosition(5);
        if (bidCachedAd == null && priceCacheAd == null) {
            // 统计缓存为null的数据
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRICE_CACHE_AD_NULL", "adPosition", String.valueOf(5));
            CachedAd bottomAd = getBottomCacheAdByPosition(5);
            if (bottomAd != null) {
                return bottomAd;
            } else {
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOTTOM_CACHE_AD_NULL", "adPosition", String.valueOf(5));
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
                bidCachedAd.reportBiddingWinResult(bidCachedAd.getECPM(), priceCacheAd.adPosItem.getPrice());
                getPriceQueue(5).offer(priceCacheAd);
                return bidCachedAd;
            } else {
                // bidding输了，需要入队列
                getBiddingQueue(5).offer(bidCachedAd);
            }
        }
        return priceCacheAd;
    }

    /**
     * Creates the queue on first use. The queue is built without a comparator, so it orders
     * elements by CachedAd's natural ordering and they must be Comparable.
     */
    public PriorityBlockingQueue<CachedAd> getMultBookViewAdQueue() {
        PriorityBlockingQueue<CachedAd> queue = mMultBookViewAdQueueMap.get(MULT_BOOK_VIEW_POSITION);
        if (queue == null) {
            queue = createMultBookViewAdQueue();
        }
        return queue;
    }

    private PriorityBlockingQueue<CachedAd> createMultBookViewAdQueue() {
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<CachedAd>();
        mMultBookViewAdQueueMap.put(MULT_BOOK_VIEW_POSITION, queue);
        return queue;
    }

    /**
     * A missing ad is reported as an empty-queue event. The book-view result event is then sent
     * with true whether or not an ad was found.
     */
    private CachedAd getCacheAdByPosition(int adPosition) {
        CachedAd loadedAd = getCachedAdByPosition(adPosition);
        // 队列没有广告的统计
        if (loadedAd == null) {
            CacheAdEventReportHelper.commonAdQueueIsNullEvent(adPosition);
        }
        CacheAdEventReportHelper.getBookViewAdResultEvent(true);
        return loadedAd;
    }

    private boolean checkBookViewAdData() {
        BKRequestAdDataManager requestAdDataManager = BKRequestAdDataManager.getInstance();
        return requestAdDataManager.existBookViewAdData();
    }

    /**
     * The index is stored before the preload check because preloadFloatAdIfNeed compares
     * mCurrentIndex with the start index.
     */
    public void setCurrentScreenIndex(int index, int chapterNum, boolean adChapter) {
        this.mCurrentIndex = index;
        preloadFloatAdIfNeed();
    }

    /**
     * Uses the position-5 cache count as the start screen, falling back to 2 when there is no
     * wrapper or the count is 0. A count of 4 means preloading on screen 4.
     */
    private int getCacheAdStartIndex() {
        AdInfoBean.AdInfoWrapper wrapper = BKAdDataManager.getInstance().getAdInfoWrapper(5);
        if (wrapper == null) {
            return DEFAULT_CACHE_START_INDEX;
        }
        int cacheCount = wrapper.getCacheCount();
        if (cacheCount == 0) {
            cacheCount = DEFAULT_CACHE_START_INDEX;
        }
        return cacheCount;
    }

    public void setFreeAdStatus(boolean freeAdStatus) {
        this.mFreeAdStatus = freeAdStatus;
    }
}
