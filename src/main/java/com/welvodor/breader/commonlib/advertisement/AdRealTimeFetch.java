/*
 * Fetches ads for one ad position from three configured tiers (bidding, price and bottom fill) and
 * caches each result in a per-position PriorityBlockingQueue, one map of queues per tier.
 * fetchNativeAd fires the bidding and bottom requests, whose results are only cached, and runs the
 * price sub-levels one after another on a worker thread. Each sub-level waits on a CountDownLatch
 * until its requests finish, are cut short or time out. A break signal from a sub-level, or the
 * overall timeout posted on the main-thread Handler, calls pollCurrentAd. That picks the better of
 * the bidding and price queue heads, falls back to the bottom queue, reports bidding win or loss,
 * and posts the result to the caller on the main thread. Every queue is pruned of expired or
 * underpriced entries before it is read or refilled.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SimpleVideoFetchCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 广告实时拉取
 */
public class AdRealTimeFetch {

    /**
     * Bound to the main looper, so the total-timeout runnable and every result posted by
     * pollCurrentAd run on the main thread.
     */
    private Handler mHandler;

    /**
     * Bidding-tier queues keyed by ad position; like the other two maps, entries are created
     * lazily by the matching get*Queue method.
     */
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mBiddingAdQueueMap;
    /**
     * Price-tier queues keyed by ad position, filled by price items and read by
     * getPriceCacheAdByPosition.
     */
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mCacheAdQueueMap;

    /**
     * 封面信息流广告队列
     */
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mCoverBottomAdQueue;

    /**
     * Holds the FetchStatus of the price fetch running on the current pool thread; the runnables
     * capture the instance directly, so they never read this ThreadLocal from the main thread.
     */
    private ThreadLocal<FetchStatus> mFetchStatusLocal;

    /**
     * Shared instance handed out by getInstance; the constructor is public, so any other instance
     * has its own separate queues.
     */
    private static AdRealTimeFetch sInstance;

    /**
     * Starts with empty queue maps; queues appear on first use of each position.
     */
    public AdRealTimeFetch() {
        mHandler = new Handler(Looper.getMainLooper());
        this.mBiddingAdQueueMap = new ConcurrentHashMap<>();
        this.mCacheAdQueueMap = new ConcurrentHashMap<>();
        this.mCoverBottomAdQueue = new ConcurrentHashMap<>();
        this.mFetchStatusLocal = new ThreadLocal<>();

    }

    /**
     * Double-checked creation of the shared instance under the class lock.
     */
    public static AdRealTimeFetch getInstance() {
        if (sInstance == null) {
            synchronized (AdRealTimeFetch.class) {
                if (sInstance == null) {
                    sInstance = new AdRealTimeFetch();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取广告
     */
    public void fetchNativeAd(int adPosition, FetchAdResultCallback callback) {
        // Only the price tier reports back through callback; bidding and bottom requests just fill
        // their queues. Bidding requests start first so their results can already be in the
        // bidding queue when price sub-levels compare against it. With no price level configured,
        // callback is never invoked after the two metadata checks.
        AdInfoBean.AdInfoWrapper adInfoWrapper = BKAdDataManager.getInstance().getAdInfoWrapper(adPosition);
        if (adInfoWrapper == null) {
            // These failures are reported synchronously on the caller's thread with code -1 and no
            // item, unlike pollCurrentAd, which posts to the main thread.
            callback.fetchAdFail(-1, "广告位:" + adPosition + "元数据不存在", null);
            return;
        }
        AdInfoBean.AdConfigLevel levels = adInfoWrapper.getLevels();
        if (levels == null) {
            callback.fetchAdFail(-1, "广告位:" + adPosition + "未配置广告数据", null);
            return;
        }

        AdInfoBean.BiddingLevel biddingLevel = levels.getBiddingLevel();
        if (biddingLevel != null) {
            fetchBiddingAd(biddingLevel, adPosition);
        }

        AdInfoBean.PriceLevel priceLevel = levels.getPriceLevel();
        if (priceLevel != null) {
            fetchPriceAd(adInfoWrapper, priceLevel, adPosition, callback);
        }

        AdInfoBean.BottomLevel bottomLevel = levels.getBottomLevel();
        if (bottomLevel != null) {
            fetchBottomAd(bottomLevel, adPosition);
        }
    }

    /**
     * 获取竞价广告
     */
    private void fetchBiddingAd(AdInfoBean.BiddingLevel biddingLevel, int adPosition) {
        // An empty bidding list skips both pruning and requests for this position.
        if (biddingLevel.getAds().isEmpty()) {
            return;
        }

        PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
        // Pruning first drops expired and underpriced bids, so they cannot later outrank fresh
        // price ads.
        checkAdQueueExpired(biddingQueue);

        fetchBiddingAdByAdPosition(biddingLevel, adPosition);
    }


    /**
     * 获取底层填充广告
     */
    private void fetchBottomAd(AdInfoBean.BottomLevel bottomLevel, int adPosition) {
        PriorityBlockingQueue<CachedAd> bottomQueue = getCoverBottomAdQueue(adPosition);
        checkAdQueueExpired(bottomQueue);
        // A bottom queue that still holds a valid ad after pruning is not refilled; new bottom
        // requests go out only once it is empty.
        if (!bottomQueue.isEmpty()) {
            return;
        }

        fetchCoverBottomAdByAdPosition(bottomLevel, adPosition);
    }

    /**
     * 从队列中按照排名获取一个广告
     */
    private void pollCurrentAd(int adPosition, FetchStatus fetchStatus, FetchAdResultCallback callback) {
        // Once a success has been posted for this fetch, later calls from the break listener or
        // the timeout do nothing.
        if (fetchStatus.isHasPollAd()) {
            return;
        }
        // Removes the chosen ad from its queue, so each cached ad is handed out at most once.
        final CachedAd cachedAd = getHighECPMAdByPosition(adPosition);
        if (cachedAd == null) {
            // The failure does not set hasPollAd, so a later break or timeout call for the same
            // fetch may still post another failure or a success.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.fetchAdFail(10219, "所有层级以及代码位都进行请求，且没有返回广告", null);
                }
            });
        } else {
            // The flag is set on the calling thread before posting, so a call that comes after it
            // returns early instead of polling a second ad.
            fetchStatus.setHasPollAd(true);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.fetchAdSuccess(cachedAd, cachedAd.adPosItem);
                }
            });
        }
    }

    /**
     * 获取价格赛马广告
     */
    private void fetchPriceAd(final AdInfoBean.AdInfoWrapper adInfoWrapper,
                              final AdInfoBean.PriceLevel priceLevel,
                              final int adPosition,
                              final FetchAdResultCallback callback) {
        // Runs on a pool thread because fetchPriceAdByAdPosition blocks on a latch for up to each
        // sub-level's request timeout.
        ThreadPoolUtils.getInstance().getAdRealTimeFetchExecuter()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // Pool threads are reused, so the status from an earlier fetch on this
                        // thread is replaced with a fresh one (not timed out, nothing polled).
                        mFetchStatusLocal.remove();
                        mFetchStatusLocal.set(new FetchStatus(false, false));
                        List<AdInfoBean.SubPriceLevel> subLevels = priceLevel.getSubLevels();
                        // With no sub-levels the method returns before scheduling the timeout, so
                        // callback is never called on this path.
                        if (subLevels.isEmpty()) {
                            return;
                        }
                        PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
                        checkAdQueueExpired(priceQueue);
                        //用于标识是否找到了较高的广告
                        final AtomicLong atomicLong = new AtomicLong(0);
                        final FetchStatus fetchStatus = mFetchStatusLocal.get();
                        // Fires on the main thread after the total timeout, marks the fetch as
                        // timed out and hands out whatever is currently cached.
                        final Runnable timeoutRunnable = new Runnable() {
                            @Override
                            public void run() {
                                fetchStatus.setFetchTimeout(true);
                                pollCurrentAd(adPosition, fetchStatus, callback);
                            }
                        };
                        //总超时后直接取当前最优广告
                        mHandler.postDelayed(timeoutRunnable, adInfoWrapper.getTotalRequestTimeout());
                        for (com.welvodor.breader.commonlib.advertisement.model.AdInfoBean.SubPriceLevel subLevel : subLevels) {
                            if (subLevel == null) {
                                continue;
                            }
                            // Checked before each sub-level, so a break raised during the previous
                            // sub-level stops the loop here. A break during the last sub-level is
                            // never seen here, which is why the listener polls itself in that
                            // case. If no break ever happens, only the timeout delivers a result.
                            if (atomicLong.get() != 0) {
                                pollCurrentAd(adPosition, fetchStatus, callback);
                                mHandler.removeCallbacks(timeoutRunnable);
                                break;
                            }
                            long startTimeMills = SystemClock.elapsedRealtime();
                            BreakFetchListener breakFetchListener = new BreakFetchListener() {
                                @Override
                                public void onBreakFetch(AdInfoBean.SubPriceLevel subPriceLevel) {
                                    // Incrementing the counter makes the loop stop before the next
                                    // sub-level.
                                    atomicLong.incrementAndGet();
                                    long endTimeMills = SystemClock.elapsedRealtime();
                                    // After the timeout, every break polls at once (pollCurrentAd
                                    // ignores it if a success was already posted). Before the
                                    // timeout, only the last sub-level polls here, because no
                                    // later loop iteration exists to check the counter.
                                    if (fetchStatus.isFetchTimeout()) {
                                        pollCurrentAd(adPosition, fetchStatus, callback);
                                    } else {
                                        if (subPriceLevel.isLastAdSubPrice()) {
                                            pollCurrentAd(adPosition, fetchStatus, callback);
                                        }
                                    }
                                }
                            };
                            // Blocks until this sub-level's latch reaches zero or its request
                            // timeout passes.
                            fetchPriceAdByAdPosition(subLevel, adPosition, breakFetchListener);
                        }
                    }
                });
    }

    /**
     * 根据价格策略，获取广告
     * 分组中的代码位同时竞价
     */
    private void fetchPriceAdByAdPosition(com.welvodor.breader.commonlib.advertisement.model.AdInfoBean.SubPriceLevel subPriceLevel, final int adPosition,
                                          BreakFetchListener breakFetchListener) {
        // Example with three items: the latch starts at 3. An item with frAlgoCode 2 is skipped
        // and counts down to 2. If a cached bid or price already meets the next item's price, the
        // latch is drained, a break is signalled and the remaining items are never requested.
        // Otherwise each item is requested, and failures count down one each.
        List<AdInfoBean.AdPosItem> ads = subPriceLevel.getAds();
        if (ads.isEmpty()) {
            return;
        }
        int totalCount = ads.size();
        /**
         * 设置总的分组请求超时时间为subPriceLevel.getRequestTimeout() 毫秒
         */
        final CountDownLatch countDownLatch = new CountDownLatch(totalCount);
        for (int index = 0; index < totalCount; index++) {
            final AdInfoBean.AdPosItem adPosItem = ads.get(index);
            // Looked up on each iteration, but they are the same queue instances, so results from
            // earlier items are visible to later comparisons.
            final PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
            final PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
            if (adPosItem.getFrAlgoCode() == 2) {
                /**
                 * 停止拉取该代码位，并打点
                 */
                LogInfoHelper.getInstance().adStopFetchLog(adPosItem, "ad_fetch_stop");
                countDownLatch.countDown();
            } else {
                /**
                 * 判断竞价队列中是否已有更高价的广告
                 */
                if (!biddingQueue.isEmpty()) {
                    CachedAd peekCacheAd = biddingQueue.peek();
                    // Compares the cached bid's live ECPM with the configured price of the item
                    // about to be requested; equal values also stop the sub-level.
                    if (peekCacheAd != null && peekCacheAd.getECPM() >= adPosItem.getPrice()) {
                        // The latch is drained before breaking because the items not yet launched
                        // would otherwise never count down, and await would run to its timeout.
                        clearSelfCountDown(countDownLatch);
                        if (breakFetchListener != null) {
                            breakFetchListener.onBreakFetch(subPriceLevel);
                        }
                        break;
                    }
                }
                if (!priceQueue.isEmpty()) {
                    /**
                     * 价格队列中已有更高价的广告，结束本层请求
                     */
                    CachedAd peekCacheAd = priceQueue.peek();
                    // Compares configured prices of the price-queue head and this item; for
                    // example, a cached ad configured at 80 stops a sub-level whose next item is
                    // configured at 80 or less.
                    if (peekCacheAd != null && peekCacheAd.adPosItem.getPrice() >= adPosItem.getPrice()) {
                        clearSelfCountDown(countDownLatch);
                        if (breakFetchListener != null) {
                            breakFetchListener.onBreakFetch(subPriceLevel);
                        }
                        break;
                    }
                }
                // Only items routed to the price queue call fetchAdSuccess. For bidding or bottom
                // items, or video and interstitial types with no usable activity, no success ever
                // arrives, so the latch relies on failures or the timeout.
                fetchAdInner(adPosition, adPosItem, new FetchAdResultCallback() {
                    @Override
                    public void fetchAdSuccess(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem) {
                        int showPriority = subPriceLevel.getShowPriority();
                        // showPriority 1: the first success ends the whole sub-level. showPriority
                        // 2: each success counts one, and the break fires when the last
                        // outstanding request succeeds. Any other value counts nothing on success,
                        // so the wait lasts until failures or the timeout.
                        if (showPriority == 1) {
                            clearSelfCountDown(countDownLatch);
                        } else if (showPriority == 2) {
                            countDownLatch.countDown();
                        }
                        // A success arriving after await has already returned still signals a
                        // break if it brings the count to zero.
                        if (countDownLatch.getCount() <= 0) {
                            if (breakFetchListener != null) {
                                breakFetchListener.onBreakFetch(subPriceLevel);
                            }
                        }
                    }

                    @Override
                    public void fetchAdFail(int code, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                        // Failures count down but never signal a break, so a sub-level where every
                        // request fails lets the loop move on to the next sub-level.
                        countDownLatch.countDown();
                    }
                });
            }
        }
        try {
            // The return value is ignored; whether the latch reached zero or timed out, control
            // returns to the sub-level loop.
            countDownLatch.await(subPriceLevel.getRequestTimeout(), TimeUnit.MILLISECONDS);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将计数清零，结束当前层级的等待
     */
    private void clearSelfCountDown(CountDownLatch countDownLatch) {
        // Counts down until zero so a waiting await returns at once; countDown at zero would have
        // no effect anyway.
        if (countDownLatch == null) {
            return;
        }
        while (countDownLatch.getCount() > 0) {
            countDownLatch.countDown();
        }
    }

    /**
     * 按照广告代码位顺序逐条请求
     */
    private void fetchCoverBottomAdByAdPosition(AdInfoBean.BottomLevel bottomLevel, final int adPosition) {
        // Starts a request for every bottom item in list order without waiting for any of them;
        // results land in a queue chosen by each ad's item type.
        try {
            List<AdInfoBean.AdPosItem> ads = bottomLevel.getAds();
            if (ads.isEmpty()) {
                return;
            }
            for (AdInfoBean.AdPosItem nextItem : ads) {
                fetchAdInner(adPosition, nextItem, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据竞价策略的广告位，获取广告
     */
    private void fetchBiddingAdByAdPosition(AdInfoBean.BiddingLevel biddingLevel, final int adPosition) {
        // Bidding requests are fired without a callback; their results only reach the bidding
        // queue.
        List<AdInfoBean.AdPosItem> ads = biddingLevel.getAds();
        if (ads.isEmpty()) {
            return;
        }
        for (AdInfoBean.AdPosItem nextItem : ads) {
            // Items with frAlgoCode 2 are logged as stopped and not requested.
            if (nextItem.getFrAlgoCode() == 2) {
                /**
                 * 停止拉取该代码位，并打点
                 */
                LogInfoHelper.getInstance().adStopFetchLog(nextItem, "ad_fetch_stop");
                continue;
            }
            fetchAdInner(adPosition, nextItem, null);
        }

    }


    /**
     * 检测队列中的广告是否过期
     * 如果是竞价广告，他未过期，需要与配置的价格进行对比，筛选有效数据
     */
    public void checkAdQueueExpired(PriorityBlockingQueue<CachedAd> adQueue) {
        // Rebuilds the queue: takes a snapshot, clears it, then re-offers only the entries that
        // pass every check. Bidding entries whose ECPM is below their configured price are dropped
        // with a loss report; for example, price 50 and ECPM 40 is dropped. JD price entries are
        // dropped only when a positive ECPM is below the price. Entries that are no longer
        // available are dropped and logged as expired.
        try {
            if (adQueue == null || adQueue.isEmpty()) {
                return;
            }
            int queueSize = adQueue.size();
            CachedAd[] cachedAdArray = new CachedAd[queueSize];
            adQueue.toArray(cachedAdArray);
            adQueue.clear();
            for (int i = 0; i < queueSize; i++) {
                CachedAd cachedAd = cachedAdArray[i];
                if (cachedAd == null) {
                    continue;
                }
                AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;
                if (adPosItem == null) {
                    continue;
                }
                if (adPosItem.isBiddingAdPosItem()) {
                    double price = adPosItem.getPrice();
                    // Underpriced bids are reported as losses even when they have not expired yet.
                    if (cachedAd.getECPM() < price) {
                        /**
                         * 配置的价格大于拿到的广告的价格,则此处丢弃
                         */
                        cachedAd.reportBiddingLossResult(cachedAd.getECPM(), 1, 2);
                        continue;
                    }
                } else {
                    if (adPosItem.getAdvertiserId() == AdConstant.AdvertiserId.JD) {
                        double price = adPosItem.getPrice();
                        //广告价格低于配置的价格则丢弃
                        double cacheAdEcpm = cachedAd.getECPM();
                        // An ECPM of 0 or less skips this check, so such entries are kept as long
                        // as they are still available.
                        if (cacheAdEcpm > 0 && cacheAdEcpm < price) {
                            continue;
                        }
                    }
                }
                // Re-offering restores the queue's ordering among the surviving entries.
                if (cachedAd.adAvailable()) {
                    //仅仅有效的广告可以放回队列
                    adQueue.offer(cachedAd);
                } else {
                    /**
                     * 过期的广告，才进行剔除，剔除后，竞价广告需要进行通知
                     */
                    if (adPosItem.isBiddingAdPosItem()) {
                        cachedAd.reportBiddingLossResult(cachedAd.getECPM(), 1, 2);
                    }
                    /**
                     * 广告过期事件
                     */
                    LogInfoHelper.getInstance().adExpiredLog("ad_expired", cachedAd);
                    // adPosItem is non-null here because null items were skipped above.
                    if (adPosItem != null) {
                        CacheAdEventReportHelper.cacheAdExpiredEvent(adPosItem);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure during the rebuild is logged and reported; entries not yet re-offered at
            // that point are no longer in the queue.
            CacheAdEventReportHelper.commonExceptionEvent("checkAdQueueExpired", e.getMessage());
        }
    }

    /**
     * 获取竞价与价格中较高的广告
     * 对于队列中未展示的广告，检测是否有效，无效则销毁
     * 有效且竞败的，下次继续展示
     */
    private CachedAd getHighECPMAdByPosition(int adPosition) {
        // Both heads are polled (removed) first, and the losing ad is offered back to its queue.
        // Example: a bid with ECPM 120 against a price ad configured at 100 wins and reports 100
        // as the second price. A bid of 100 or less loses, since the comparison is strict, and no
        // result is reported for it.
        CachedAd cachedBiddingAd = getBiddingCacheAdByPosition(adPosition);
        CachedAd cachedPriceAd = getPriceCacheAdByPosition(adPosition);
        if (cachedBiddingAd == null && cachedPriceAd == null) {
            //竞价与价格队列中都没有广告，尝试取底层填充广告
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRICE_CACHE_AD_NULL", "adPosition", String.valueOf(adPosition));
            // The bottom tier is used only when both the bidding and price queues are empty after
            // pruning.
            CachedAd cachedBottomAd = getBottomCacheAdByPosition(adPosition);
            if (cachedBottomAd != null) {
                return cachedBottomAd;
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOTTOM_CACHE_AD_NULL", "adPosition", String.valueOf(adPosition));
        }  else if (cachedBiddingAd != null) {
            if (cachedPriceAd == null) {
                //只有竞价广告，直接胜出
                cachedBiddingAd.reportBiddingWinResult(cachedBiddingAd.getECPM(), cachedBiddingAd.getECPM() - 1);
                return cachedBiddingAd;
            } else {
                if (cachedBiddingAd.getECPM() > cachedPriceAd.adPosItem.getPrice()) {
                    //竞价胜利
                    cachedBiddingAd.reportBiddingWinResult(cachedBiddingAd.getECPM(), cachedPriceAd.adPosItem.getPrice());
                    PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
                    priceQueue.offer(cachedPriceAd);
                    return cachedBiddingAd;
                } else {
                    //价格胜利
                    PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
                    biddingQueue.offer(cachedBiddingAd);
                    return cachedPriceAd;
                }
            }
        }
        // Reached with only a price ad, or with all three queues empty, in which case it returns
        // null.
        return cachedPriceAd;
    }

    /**
     * 上报所有的竞价广告数据，损失的数据
     */
    private void reportAllOtherBiddingAdLoss(PriorityBlockingQueue<CachedAd> adQueue, double realECPM) {
        // Drains the whole queue and reports every entry as lost at realECPM; afterwards the queue
        // is empty, whether an entry was still valid or not.
        try {
            if (adQueue == null || adQueue.isEmpty()) {
                return;
            }
            int queueSize = adQueue.size();
            CachedAd[] cachedAdArray = new CachedAd[queueSize];
            adQueue.toArray(cachedAdArray);
            adQueue.clear();
            for (int i = 0; i < queueSize; i++) {
                CachedAd cachedAd = cachedAdArray[i];
                cachedAd.reportBiddingLossResult(realECPM, 1, 2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("checkAdQueueExpired", e.getMessage());
        }
    }

    /**
     * 获取价格优先级队列，将优先级最高的广告获取回来
     */
    private CachedAd getPriceCacheAdByPosition(int adPosition) {
        // Prunes and then removes the head; the caller owns the returned ad and must offer it back
        // if it is not used.
        try {
            PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
            checkAdQueueExpired(priceQueue);
            CachedAd cachedAd = null;
            if (priceQueue.isEmpty()) {
                return cachedAd;
            }
            cachedAd = priceQueue.poll();

            return cachedAd;
        } catch (Exception e) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
        }
        return null;
    }


    /**
     * 获取竞价广告
     */
    private CachedAd getBiddingCacheAdByPosition(int adPosition) {
        // Same prune-then-poll as the price queue, applied to bidding entries.
        try {
            PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
            checkAdQueueExpired(biddingQueue);
            CachedAd cachedAd = null;
            if (biddingQueue.isEmpty()) {
                return cachedAd;
            }
            cachedAd = biddingQueue.poll();

            return cachedAd;
        } catch (Exception e) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
        }
        return null;
    }


    /**
     * 获取底层填充广告
     */
    private CachedAd getBottomCacheAdByPosition(int adPosition) {
        // Same prune-then-poll, applied to bottom-fill entries.
        try {
            PriorityBlockingQueue<CachedAd> bottomQueue = getCoverBottomAdQueue(adPosition);
            checkAdQueueExpired(bottomQueue);
            CachedAd cachedAd = null;
            if (bottomQueue.isEmpty()) {
                return cachedAd;
            }
            cachedAd = bottomQueue.poll();

            return cachedAd;
        } catch (Exception e) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
        }
        return null;
    }

    /**
     * 广告获取
     */
    private void fetchAdInner(int adPosition, AdInfoBean.AdPosItem adPosItem, FetchAdResultCallback callback) {
        // Dispatches on adType to the matching fetch. An unknown type only records an error event
        // and never calls callback, so a price sub-level waiting on it counts down only on
        // timeout.
        int adType = adPosItem.getAdType();
        if (adType == 2
                || adType == 8
                || adType == 3
                || adType == 9) {
            fetchNativeAd(adPosItem, adPosition, callback);
        } else if (adType == 10) {
            fetchDrawFeedNativeAd(adPosItem, adPosition, callback);
        } else if (adType == 6 || adType == 5) {
            fetchVideoAd(adPosItem, adPosition, callback);
        } else if (adType == 4) {
            fetchInterstitialFullAd(adPosItem, adPosition, callback);
        } else {
            CacheAdEventReportHelper.adTypeErrorEvent(adPosItem);
        }
    }

    /**
     * Draw 信息流广告
     */
    private void fetchDrawFeedNativeAd(final AdInfoBean.AdPosItem adPosItem, final int adPosition, final FetchAdResultCallback adResultCallback) {
        // The cached ad's own item decides its queue, bidding first and then bottom. Only
        // price-queue ads reach adResultCallback, and they are offered to the queue before the
        // callback runs, so latch comparisons already see them.
        AdWrapper.getInstance().fetchDrawFeedAd(ApplicationData.globalContext, adPosItem, new INativeAdCallback() {
            @Override
            public void onFetchSucc(final com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd cachedNativeAd) {
                AdInfoBean.AdPosItem cachedAdPosItem = cachedNativeAd.adPosItem;
                if (cachedAdPosItem.isBiddingAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> bindingQueue = getBiddingQueue(adPosition);
                    bindingQueue.offer(cachedNativeAd);
                } else if (cachedAdPosItem.isBottomAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> bottomQueue = getCoverBottomAdQueue(adPosition);
                    bottomQueue.offer(cachedNativeAd);
                } else {
                    PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
                    priceQueue.offer(cachedNativeAd);
                    if (adResultCallback != null) {
                        adResultCallback.fetchAdSuccess(cachedNativeAd, cachedAdPosItem);
                    }
                }
                traceFetchSuccessLog(cachedNativeAd, adPosition);
            }

            @Override
            public void onFetchFail(int code, String message, com.welvodor.breader.commonlib.advertisement.model.AdInfoBean.AdPosItem adPosItem) {
                // An empty message is replaced with a fixed placeholder before it is passed to the
                // callback and logged.
                if (TextUtils.isEmpty(message)) {
                    message = "未知错误";
                }
                if (adResultCallback != null) {
                    adResultCallback.fetchAdFail(code, message, adPosItem);
                }
                traceFetchFailLog(adPosItem, code, message);
            }
        });
    }


    /**
     * 插屏全屏广告
     * adPosition 广告位
     * adPosItem  广告代码位
     */
    private void fetchInterstitialFullAd(final AdInfoBean.AdPosItem adPosItem, final int adPosition, final FetchAdResultCallback callback) {
        // Needs the top activity from the activity stack; if there is none or it is finishing or
        // destroyed, it returns without calling callback.
        Activity activity = null;
        if (!BKActivityManager.getStack().empty()) {
            activity = (Activity) BKActivityManager.getStack().peek();
        }
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        AdWrapper.getInstance().fetchInterstitialFullAd(activity, adPosItem, new INativeAdCallback() {
            @Override
            public void onFetchSucc(final com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd cachedNativeAd) {
                // Routes by the requested adPosItem and checks bottom before bidding, the reverse
                // of the order in the native and draw-feed paths.
                if (adPosItem.isBottomAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> bottomQueue = getCoverBottomAdQueue(adPosition);
                    bottomQueue.offer(cachedNativeAd);
                } else if (adPosItem.isBiddingAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> bindingQueue = getBiddingQueue(adPosition);
                    bindingQueue.offer(cachedNativeAd);
                } else {
                    PriorityBlockingQueue<CachedAd> iNativeAdCallbackPriceQueue = getPriceQueue(adPosition);
                    iNativeAdCallbackPriceQueue.offer(cachedNativeAd);
                    if (callback != null) {
                        callback.fetchAdSuccess(cachedNativeAd, adPosItem);
                    }
                }
                traceFetchSuccessLog(cachedNativeAd, adPosition);
            }

            @Override
            public void onFetchFail(int code, String message, com.welvodor.breader.commonlib.advertisement.model.AdInfoBean.AdPosItem adPosItem) {
                // Unlike the native path, an empty message is passed through unchanged.
                if (callback != null) {
                    callback.fetchAdFail(code, message, adPosItem);
                }
                traceFetchFailLog(adPosItem, code, message);
            }
        });
    }

    /**
     * 信息流广告
     *
     * @param adPosItem
     * @param adPosition
     */
    private void fetchNativeAd(final AdInfoBean.AdPosItem adPosItem, final int adPosition, final FetchAdResultCallback adResultCallback) {
        // Stamps the request start time on the shared item object before the request is issued.
        adPosItem.fetchStartTimeLocal = SystemClock.elapsedRealtime();
        AdWrapper.getInstance().fetchNativeAd(ApplicationData.globalContext, adPosItem, new INativeAdCallback() {
            @Override
            public void onFetchSucc(final com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd cachedNativeAd) {
                // Routing depends on the item carried by the returned ad, not on the requested
                // adPosItem.
                AdInfoBean.AdPosItem cachedAdPosItem = cachedNativeAd.adPosItem;
                if (cachedAdPosItem.isBiddingAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> bindingQueue = getBiddingQueue(adPosition);
                    bindingQueue.offer(cachedNativeAd);
                } else if (cachedAdPosItem.isBottomAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> bottomQueue = getCoverBottomAdQueue(adPosition);
                    bottomQueue.offer(cachedNativeAd);
                } else {
                    //创建价格优先级队列，放入价格队列
                    PriorityBlockingQueue<CachedAd> iNativeAdCallbackPriceQueue = getPriceQueue(adPosition);
                    iNativeAdCallbackPriceQueue.offer(cachedNativeAd);
                    if (adResultCallback != null) {
                        adResultCallback.fetchAdSuccess(cachedNativeAd, cachedAdPosItem);
                    }
                }
                traceFetchSuccessLog(cachedNativeAd, adPosition);
            }

            @Override
            public void onFetchFail(int code, String message, com.welvodor.breader.commonlib.advertisement.model.AdInfoBean.AdPosItem adPosItem) {
                if (TextUtils.isEmpty(message)) {
                    message = "未知错误";
                }
                if (adResultCallback != null) {
                    adResultCallback.fetchAdFail(code, message, adPosItem);
                }
                traceFetchFailLog(adPosItem, code, message);
            }
        });
    }

    /**
     * 视频广告
     */
    private void fetchVideoAd(final com.welvodor.breader.commonlib.advertisement.model.AdInfoBean.AdPosItem adPosItem, final int adPosition, final FetchAdResultCallback callback) {
        // Like the interstitial path, it needs a live top activity; otherwise it returns silently
        // and callback is never called.
        Activity activity = null;
        if (!BKActivityManager.getStack().empty()) {
            activity = (Activity) BKActivityManager.getStack().peek();
        }
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        AdWrapper.getInstance().attachVideoAd(activity, adPosItem, false, new SimpleVideoFetchCallback() {
            @Override
            public void onFetchSuccess(com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd cachedVideoAd) {
                // Checks bottom first, then bidding, using the requested adPosItem, the same order
                // as the interstitial path.
                if (adPosItem.isBottomAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> bottomQueue = getCoverBottomAdQueue(adPosition);
                    bottomQueue.offer(cachedVideoAd);
                } else if (adPosItem.isBiddingAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> bindingQueue = getBiddingQueue(adPosition);
                    bindingQueue.offer(cachedVideoAd);
                } else {
                    PriorityBlockingQueue<CachedAd> iVideoAdCallbackPriceQueue = getPriceQueue(adPosition);
                    iVideoAdCallbackPriceQueue.offer(cachedVideoAd);
                    if (callback != null) {
                        callback.fetchAdSuccess(cachedVideoAd, adPosItem);
                    }
                }
                traceFetchSuccessLog(cachedVideoAd, adPosition);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, com.welvodor.breader.commonlib.advertisement.model.AdInfoBean.AdPosItem adPosItem) {
                if (callback != null) {
                    callback.fetchAdFail(errorCode, errorMessage, adPosItem);
                }
                traceFetchFailLog(adPosItem, errorCode, errorMessage);
            }
        });
    }

    /**
     * 创建价格优先级队列
     */
    private PriorityBlockingQueue<CachedAd> createPriceQueue(int adPosition) {
        // The new queue has no comparator, so entries are ordered by CachedAd's natural ordering;
        // put replaces any queue already stored for the position.
        PriorityBlockingQueue<CachedAd> iNativeAdCallbackPriceQueue = new PriorityBlockingQueue<>();
        mCacheAdQueueMap.put(adPosition, iNativeAdCallbackPriceQueue);
        return iNativeAdCallbackPriceQueue;
    }

    /**
     * 创建竞价优先级队列
     */
    private PriorityBlockingQueue<CachedAd> createBiddingQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> iNativeAdCallbackBiddingQueue = new PriorityBlockingQueue<>();
        mBiddingAdQueueMap.put(adPosition, iNativeAdCallbackBiddingQueue);
        return iNativeAdCallbackBiddingQueue;
    }


    /**
     * 获取价格优先级队列
     */
    private PriorityBlockingQueue<CachedAd> getPriceQueue(int adPosition) {
        // Creates the queue on first access, so callers never get null.
        PriorityBlockingQueue<CachedAd> iNativeAdCallbackPriceQueue = mCacheAdQueueMap.get(adPosition);

        if (iNativeAdCallbackPriceQueue == null) {
            return createPriceQueue(adPosition);
        }

        return iNativeAdCallbackPriceQueue;
    }

    /**
     * 获取竞价优先级队列
     */
    private PriorityBlockingQueue<CachedAd> getBiddingQueue(int adPosition) {
        // Lazily creates the bidding queue just as getPriceQueue does.
        PriorityBlockingQueue<CachedAd> biddingQueue = mBiddingAdQueueMap.get(adPosition);

        if (biddingQueue == null) {
            return createBiddingQueue(adPosition);
        }

        return biddingQueue;
    }

    /**
     * 创建底层填充广告队列
     */
    private PriorityBlockingQueue<CachedAd> createCoverBottomAdQueue(int adPosition) {
        // Like the other queues, this uses CachedAd's natural ordering.
        PriorityBlockingQueue<CachedAd> bottomAdQueue = new PriorityBlockingQueue<>();
        mCoverBottomAdQueue.put(adPosition, bottomAdQueue);
        return bottomAdQueue;
    }

    /**
     * 获取底层填充广告队列
     */
    private PriorityBlockingQueue<CachedAd> getCoverBottomAdQueue(int adPosition) {
        // Creates the bottom queue on first access.
        PriorityBlockingQueue<CachedAd> coverBottomAdQueue = mCoverBottomAdQueue.get(adPosition);

        if (coverBottomAdQueue == null) {
            return createCoverBottomAdQueue(adPosition);
        }

        return coverBottomAdQueue;
    }

    /**
     * 广告追踪信息
     */
    private void traceFetchSuccessLog(CachedAd cachedNativeAd, int adPosition) {
        // Logging is skipped when there is no ad or no item attached to it.
        if (cachedNativeAd == null) {
            return;
        }
        if (cachedNativeAd.adPosItem == null) {
            return;
        }
        adFetchSuccessEvent(cachedNativeAd);
    }

    /**
     * 广告追踪信息
     */
    private void traceFetchFailLog(AdInfoBean.AdPosItem adPosItem, int code, String message) {
        adFetchFailEvent(code, message, adPosItem);
    }

    /**
     * 广告获取失败
     *
     * @param adPosItem 请求参数
     */
    private void adFetchFailEvent(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
        // A null item is not logged; errors from the statistics calls are caught so logging never
        // breaks a fetch.
        if (adPosItem == null) {
            return;
        }
        try {
            AdWrapper.adStatistics("AD_FETCH_FAIL", adPosItem, errorCode, errorMsg);
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch_fail", LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), "" + errorCode, errorMsg);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告获取成功
     */
    private void adFetchSuccessEvent(CachedAd cachedAd) {
        // cachedAd and its item are non-null here because traceFetchSuccessLog checks both.
        try {
            //自己AD监控打点
            AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;
            AdWrapper.adStatistics("AD_FETCH_SUCCESS", adPosItem);
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, cachedAd, "ad_fetch_success", LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Results from pollCurrentAd arrive on the main thread; the metadata failures in fetchNativeAd
     * arrive on the caller's thread.
     */
    public interface FetchAdResultCallback extends IVideoAdCallback {
        void fetchAdSuccess(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem);

        void fetchAdFail(int code, String message, AdInfoBean.AdPosItem adPosItem);
    }

    /**
     * May fire more than once for the same sub-level; pollCurrentAd's hasPollAd guard stops a
     * second success from being handed out.
     */
    public interface BreakFetchListener {
        void onBreakFetch(AdInfoBean.SubPriceLevel subPriceLevel);
    }

    /**
     * Created once per fetchPriceAd run and shared by that run's break listeners and its timeout
     * runnable, which run on different threads.
     */
    private static class FetchStatus {
        private boolean fetchTimeout; //是否拉取超时了
        private boolean hasPollAd;  //是否已取出广告

        public FetchStatus(boolean fetchTimeout, boolean hasPollAd) {
            this.fetchTimeout = fetchTimeout;
            this.hasPollAd = hasPollAd;
        }

        public boolean isFetchTimeout() {
            return fetchTimeout;
        }

        public void setFetchTimeout(boolean fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
        }

        public boolean isHasPollAd() {
            return hasPollAd;
        }

        public void setHasPollAd(boolean hasPollAd) {
            this.hasPollAd = hasPollAd;
        }
    }
}
