/*
 * Keeps per-ad-position caches of fetched ads in three priority queue types (bidding, price and
 * cover-bottom levels), with positions 5/51/52 and the two book-view-bottom positions sharing one
 * queue each. preloadAdByAdPosition reads the level config and requests bidding items directly,
 * then price groups one at a time on an executor thread that waits on a latch per group, then
 * bottom items only when that queue is empty. Fetch callbacks route each result into a queue by
 * its item's level. A price success ends the group wait and skips later price groups. Readers
 * purge expired ads, then poll.
 */
package com.welvodor.breader.commonlib.advertisement.cache;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.advertisement.AdConstant;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.BKAdDataManager;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.callback.IFetchSplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SimpleVideoFetchCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 广告缓存池基类，封装基本工具方法和缓存队列处理
 */
public class NewBaseAdCache {

    /**
     * Bidding-level queues keyed by ad position. Always reach them through getBiddingQueue, which
     * folds shared positions onto one key. PriorityBlockingQueue orders by CachedAd's own
     * ordering, and that ordering decides which ad peek and poll return.
     */
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mBiddingAdQueueMap = new ConcurrentHashMap<>();
    /**
     * Price-level queues keyed by ad position, read and created only through getPriceQueue and
     * createPriceQueue. Callers compare their heads against bidding heads and against each price
     * item's configured price.
     */
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mCacheAdQueueMap = new ConcurrentHashMap<>();
    //封面底部广告队列
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mCoverBottomAdQueue = new ConcurrentHashMap<>();
    //已拉取成功的出价广告位
    private ConcurrentHashMap<Integer, Boolean> mPriceAdPosFetchStatusMap = new ConcurrentHashMap<>();
    /**
     * Handler bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Compares the calling thread's looper with the main looper. A thread without a looper has a
     * null myLooper(), so this returns false there.
     */
    public boolean mainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    /**
     * 根据广告位缓存广告
     *
     * @param adPosition 广告位id
     */
    public void preloadAdByAdPosition(int adPosition) {
        // With no config for the position, the method only reports a no-data event and returns. No
        // queue is touched and no fetch starts.
        AdInfoBean.AdInfoWrapper adInfoWrapper = BKAdDataManager.getInstance().getAdInfoWrapper(adPosition);
        if (adInfoWrapper == null) {
            CacheAdEventReportHelper.preloadAdNoAdDataEvent(adPosition, "adPosInfo == null");
            return;
        }
        HashMap<String, String> cacheModeMap = new HashMap<>();
        cacheModeMap.put("adPosition", String.valueOf(adPosition));
        // Clears the success flag stored under this position key before a new round. The price
        // callback writes flags under each item's getAdPos(), and preloadPriceAdByAdPosition reads
        // them the same way to cut a group short.
        mPriceAdPosFetchStatusMap.remove(adPosition);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "CACHE_FETCH_MODE", cacheModeMap);
        // The statistics event is sent before any fetch starts, so it is counted even when the
        // level config turns out to be null.
        preloadAdByAdPositionInternal(adInfoWrapper, adPosition);
    }

    /**
     * 按广告位缓存，逻辑是bidding层最先执行，出价层并发执行，封面层在后期
     *
     * @param adInfoWrapper 广告分层配置数据
     * @param adPosition    广告位id
     */
    private void preloadAdByAdPositionInternal(AdInfoBean.AdInfoWrapper adInfoWrapper, int adPosition) {
        // A wrapper without levels produces no fetch at all. Each of the three levels below is
        // also optional and skipped when null.
        AdInfoBean.AdConfigLevel adConfigLevel = adInfoWrapper.getLevels();
        if (adConfigLevel == null) {
            return;
        }

        // 缓存bidding层的广告
        AdInfoBean.BiddingLevel biddingLevel = adConfigLevel.getBiddingLevel();
        // Order matters. Bidding fetches are issued from the calling thread first. The price run
        // is only scheduled, so when it runs on the executor its bidding-head comparison sees
        // whatever bidding results have arrived by then. Bottom fetches are again issued from the
        // calling thread.
        if (biddingLevel != null) {
            cacheBiddingAd(biddingLevel, adPosition);
        }

        // 缓存广告出价层
        AdInfoBean.PriceLevel priceLevel = adConfigLevel.getPriceLevel();
        if (priceLevel != null) {
            cachePriceAd(priceLevel, adPosition);
        }

        // 拉取封面广告
        AdInfoBean.BottomLevel bottomLevel = adConfigLevel.getBottomLevel();
        if (bottomLevel != null) {
            cacheBottomAd(bottomLevel, adPosition);
        }
    }

    /**
     * 缓存bidding广告
     *
     * @param biddingLevel
     * @param adPosition
     */
    private void cacheBiddingAd(AdInfoBean.BiddingLevel biddingLevel, int adPosition) {
        //bidding拉取前先检查缓存队列是否过期
        PriorityBlockingQueue<CachedAd> biddingAdQueue = getBiddingQueue(adPosition);
        // Purges expired and underpriced entries before new bidding results arrive. Unlike the
        // bottom level, bidding items are requested even when the queue already holds valid ads.
        checkAdQueueExpired(biddingAdQueue);

        preloadBiddingAdByAdPosition(biddingLevel, adPosition);
    }

    /**
     * 缓存出价层广告
     *
     * @param priceLevel
     * @param adPosition
     */
    private void cachePriceAd(final AdInfoBean.PriceLevel priceLevel, final int adPosition) {
        // Runs on an executor because each group blocks on a latch for up to its request timeout.
        // Calling this from the main thread would otherwise stall it for the sum of those waits.
        ThreadPoolUtils.getInstance().getNewBaseAdCacheExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //按出价层配置顺序请求广告
                List<AdInfoBean.SubPriceLevel> subLevels = priceLevel.getSubLevels();
                // An empty group list means nothing is fetched and the price queue is not purged
                // either.
                if (subLevels.isEmpty()) {
                    return;
                }
                PriorityBlockingQueue<CachedAd> priceAdQueue = getPriceQueue(adPosition);
                //先判断缓存队列是否过期
                checkAdQueueExpired(priceAdQueue);
                // Shared between groups. Any break signal (a price success, a satisfied higher bid
                // or an already-successful item) increments it, and the loop stops before the next
                // group. Example: with groups A, B and C, a success in A sets the count to 1, so B
                // and C are never requested. A success that arrives after A's wait timed out still
                // stops any group not yet started.
                final AtomicLong count = new AtomicLong(0);
                // 每一组单独设置超时时间
                for (AdInfoBean.SubPriceLevel subPriceLevel : subLevels) {
                    if (subPriceLevel == null) {
                        continue;
                    }
                    //某一组已中断拉取，后续组不再请求
                    if (count.get() != 0) {
                        break;
                    }
                    final long requestTime = SystemClock.elapsedRealtime();
                    // Returns only when this group's latch reaches zero or its timeout passes, so
                    // groups are requested strictly one after another in config order.
                    preloadPriceAdByAdPosition(subPriceLevel, adPosition, new BreakFetchListener() {
                        @Override
                        public void onBreakFetch() {
                            count.incrementAndGet();
                            SystemClock.elapsedRealtime();
                        }
                    });
                }
            }
        });

    }

    /**
     * 根据出价层广告位配置，并发缓存广告，有对应规则跳出
     *
     * @param subPriceLevel 出价层配置
     * @param adPosition    广告位id
     */
    private void preloadPriceAdByAdPosition(AdInfoBean.SubPriceLevel subPriceLevel, final int adPosition, final BreakFetchListener breakFetchListener) {
        // An empty item list returns at once, without a latch wait and without signalling a break,
        // so the next group is tried.
        List<AdInfoBean.AdPosItem> adList = subPriceLevel.getAds();
        if (adList.isEmpty()) {
            return;
        }
        final int size = adList.size();
        // One count per item. A failure or a skipped item counts down once. A success or a break
        // drains the latch to zero so await returns early. Example: with three items, two failures
        // leave the count at 1. If the third succeeds, clearSelfCountDown drops it to 0 before the
        // timeout.
        final CountDownLatch countDownLatch = new CountDownLatch(size);
        for (int i = 0; i < size; i++) {
            AdInfoBean.AdPosItem adPosItem = adList.get(i);
            // Both lookups return the same queue objects on every iteration. They are re-read so
            // each item's checks see results that arrived while earlier items were being
            // requested.
            PriorityBlockingQueue<CachedAd> biddingAdQueue = getBiddingQueue(adPosition);
            final PriorityBlockingQueue<CachedAd> priceAdQueue = getPriceQueue(adPosition);

            //每一组出价请求之前做拦截判断
            if (mPriceAdPosFetchStatusMap.containsKey(adPosItem.getAdPos())) {
                //在请求过程中有满足条件的就要中断拉取
                clearSelfCountDown(countDownLatch);
                // The signal also stops the later groups in cachePriceAd. The break leaves the
                // remaining items of this group unrequested, while items earlier in the list have
                // already been requested.
                if (breakFetchListener != null) {
                    breakFetchListener.onBreakFetch();
                }
                break;
            }

            // Items whose getFrAlgoCode() equals 2 are logged as stopped and skipped. The
            // countDown keeps the latch balanced, so the wait does not run to the timeout on their
            // account.
            if (adPosItem.getFrAlgoCode() == 2) {
                LogInfoHelper.getInstance().adStopFetchLog(adPosItem, "ad_fetch_stop");
                countDownLatch.countDown();
                continue;
            }

            //如果bidding层队列不是空，且有一个ecpm出价高的策略组就不用再拉取
            if (biddingAdQueue != null && !biddingAdQueue.isEmpty()) {
                // Compares the bidding head's actual ECPM with this item's configured price.
                // Example: a head ECPM of 50 against an item price of 40 stops the group and all
                // later groups, while 35 lets the fetch go ahead.
                CachedAd adPosItem1 = biddingAdQueue.peek();
                if (adPosItem1 != null && (adPosItem1.getECPM() >= adPosItem.getPrice())) {
                    clearSelfCountDown(countDownLatch);
                    if (breakFetchListener != null) {
                        breakFetchListener.onBreakFetch();
                    }
                    break;
                }
            }

            //如果之前的出价层队列不是空，且有一个ecpm出价高的策略组就不用再拉取
            if (!priceAdQueue.isEmpty()) {
                CachedAd adPosItem1 = priceAdQueue.peek();
                // Unlike the bidding check, this compares configured prices (the queued ad's item
                // price against this item's price), not fetched ECPM. An equal price also counts
                // as covered.
                if (adPosItem1 != null && adPosItem1.adPosItem.getPrice() >= adPosItem.getPrice()) {
                    clearSelfCountDown(countDownLatch);
                    if (breakFetchListener != null) {
                        breakFetchListener.onBreakFetch();
                    }
                    break;
                }
            }

            //之前满足条件的话，就不用拉取出价层广告了
            preloadAdInner(adPosition, adPosItem, new FetchAdResultCallback() {
                @Override
                public void fetchAdSuccess(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem) {
                    // Drains the latch so await returns, then marks this item's position as
                    // fetched. Later groups see the mark at their first matching item and stop.
                    // Draining again on a second success is harmless because the count is already
                    // zero.
                    clearSelfCountDown(countDownLatch);
                    mPriceAdPosFetchStatusMap.put(adPosItem.getAdPos(), true);
                    if (breakFetchListener != null) {
                        breakFetchListener.onBreakFetch();
                    }
                }

                @Override
                public void fetchAdFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                    // A failure releases only its own count. The group keeps waiting for the
                    // remaining items until all have reported or the timeout passes.
                    countDownLatch.countDown();
                }
            });
        }
        // 单组的超时时间传下来
        try {
            // After a timeout the method returns while fetches may still be pending. Their later
            // callbacks still enqueue results and can still raise the break count for groups not
            // yet begun.
            countDownLatch.await(subPriceLevel.getRequestTimeout(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down until zero instead of counting once, so a single success or break ends the whole
     * group's wait. A null latch or one already at zero is left alone.
     */
    public void clearSelfCountDown(CountDownLatch countDownLatch) {
        if (countDownLatch == null) {
            return;
        }
        while (countDownLatch.getCount() > 0) {
            countDownLatch.countDown();
        }
    }

    /**
     * Bottom items are requested only when the queue is empty after the purge. One valid
     * cover-bottom ad is enough to skip the whole bottom level.
     */
    private void cacheBottomAd(AdInfoBean.BottomLevel bottomLevel, int adPosition) {
        PriorityBlockingQueue<CachedAd> coverBottomAdQueue = getCoverBottomAdQueue(adPosition);
        //先检测是否过期
        checkAdQueueExpired(coverBottomAdQueue);

        //如果队列内缓存了未过期的不再拉取
        if (!coverBottomAdQueue.isEmpty()) {
            return;
        }
        preloadCoverBottomAdByAdPosition(bottomLevel, adPosition);
    }

    /**
     * 封面底部广告的拉取是并发拉取
     *
     * @param bottomLevel 封面层配置
     * @param adPosition  广告位id
     */
    public void preloadCoverBottomAdByAdPosition(AdInfoBean.BottomLevel bottomLevel, final int adPosition) {
        if (bottomLevel == null) {
            return;
        }
        // Any throwable raised while the requests are issued is printed and swallowed, so one bad
        // item ends the loop without reaching the caller.
        try {
            List<AdInfoBean.AdPosItem> adList = bottomLevel.getAds();
            if (adList.isEmpty()) {
                return;
            }
            for (final AdInfoBean.AdPosItem adPosItem : adList) {
                // Every bottom item is requested concurrently with no callback and no
                // getFrAlgoCode() filter, and results go to whichever queue their item's level
                // selects.
                preloadAdInner(adPosition, adPosItem, null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 并发顺序缓存bidding广告
     *
     * @param biddingLevel
     * @param adPosition
     */
    private void preloadBiddingAdByAdPosition(AdInfoBean.BiddingLevel biddingLevel, int adPosition) {
        // An empty list does nothing. Otherwise every item is requested without waiting and
        // without a callback, so bidding results only become visible through the queue.
        List<AdInfoBean.AdPosItem> adList = biddingLevel.getAds();
        if (adList.isEmpty()) {
            return;
        }
        for (AdInfoBean.AdPosItem adPosItem : adList) {
            if (adPosItem.getFrAlgoCode() == 2) {
                LogInfoHelper.getInstance().adStopFetchLog(adPosItem, "ad_fetch_stop");
                continue;
            }
            // Items are issued in list order, but completion order depends on the fetch layer. The
            // queue's ordering, not arrival order, decides which ad is served first.
            preloadAdInner(adPosition, adPosItem, null);
        }
    }

    /**
     * 检测队列广告过期并除掉
     *
     * @param adQueue
     */
    public void checkAdQueueExpired(PriorityBlockingQueue<CachedAd> adQueue) {
        // Drains the queue into an array, clears it, then re-offers only the ads that pass the
        // price and availability checks. Re-offering also restores priority order. Problems during
        // the pass are printed and reported as a common exception event.
        try {
            if (adQueue == null || (adQueue.isEmpty())) {
                return;
            }
            // A null slot in the array is skipped, which covers the case where the queue shrank
            // between size() and toArray().
            final int size = adQueue.size();

            //出队-检查过期-再入队
            CachedAd[] cachedAdArray = new CachedAd[size];
            adQueue.toArray(cachedAdArray);
            adQueue.clear();

            for (int i = 0; i < size; i++) {
                CachedAd cachedAd = cachedAdArray[i];
                if (cachedAd == null) {
                    continue;
                }
                AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;
                if (adPosItem == null) {
                    continue;
                }
                // A bidding ad whose fetched ECPM is below its configured price is dropped with a
                // loss report. Example: with a price of 30, an ECPM of 25 is dropped and 30 is
                // kept.
                if (adPosItem.isBiddingAdPosItem()) {
                    double price = adPosItem.getPrice();
                    if ((cachedAd.getECPM() < price)) {
                        //价格低于配置的bidding广告，上报loss结果
                        cachedAd.reportBiddingLossResult(cachedAd.getECPM(), 1, 2);
                        continue;
                    }
                } else { //广告主1024的出价广告，实际ecpm低于配置价格时丢弃
                    // For this advertiser id, a fetched ECPM below the configured price drops the
                    // ad without any report. An ECPM of 0 or less skips the check. Example: with a
                    // price of 20, an ECPM of 15 is dropped, while 0 is kept if still available.
                    if (adPosItem.getAdvertiserId() == AdConstant.AdvertiserId.JD) {
                        double price = adPosItem.getPrice();
                        double fetchPrice = cachedAd.getECPM();
                        if (fetchPrice > 0 && (fetchPrice < price)) {
                            continue;
                        }
                    }
                }
                // Availability is decided by CachedAd.adAvailable(). Unavailable ads are logged
                // and reported as expired, and a bidding ad also gets a loss report.
                if (cachedAd.adAvailable()) {
                    adQueue.offer(cachedAd);
                } else {
                    //过期的bidding广告，上报loss结果
                    if (adPosItem.isBiddingAdPosItem()) {
                        cachedAd.reportBiddingLossResult(cachedAd.getECPM(), 1, 2);
                    }
                    LogInfoHelper.getInstance().adExpiredLog("ad_expired", cachedAd);
                    CacheAdEventReportHelper.cacheAdExpiredEvent(adPosItem);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("checkAdQueueExpired", throwable.getMessage());
        }
    }

    /**
     * 根据广告位id获取对应的缓存广告
     *
     * @param adPosition int
     * @return CachedAd
     */
    public CachedAd getCachedAdByPosition(int adPosition) {
        // Both heads are polled up front, which removes them from their queues. Only one is
        // returned, and the other is offered back. Both polls purge expired ads first.
        CachedAd bidding = getBiddingCacheAdByPosition(adPosition);
        CachedAd price = getPriceCacheAdByPosition(adPosition);
        if (bidding == null && price == null) {
            // With both queues empty the bottom queue is used and returned without any bidding
            // report. If it is empty too, the code falls through to return price, which is null.
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRICE_CACHE_AD_NULL", "adPosition", String.valueOf(adPosition));
            //bidding和价格广告都为空时取封面bottom层广告
            CachedAd bottomAd = getBottomCacheAdByPosition(adPosition);
            if (bottomAd != null) {
                return bottomAd;
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOTTOM_CACHE_AD_NULL", "adPosition", String.valueOf(adPosition));
        }
        if (bidding == null) {
            return price;
        }
        //只有bidding广告
        else if (price == null) {
            // With only a bidding ad, the win is reported with a second price one below its own
            // ECPM. Example: an ECPM of 60 is reported against 59.
            bidding.reportBiddingWinResult(bidding.getECPM(), bidding.getECPM() - 1);
            return bidding;
        } else if (bidding.getECPM() > price.adPosItem.getPrice()) {
            //price广告重新入队
            bidding.reportBiddingWinResult(bidding.getECPM(), price.adPosItem.getPrice());
            PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
            priceQueue.offer(price);
            return bidding;
        } else {
            //bidding广告重新入队
            PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
            biddingQueue.offer(bidding);
            return price;
        }

    }

    /**
     * 清空bidding队列并上报队列内所有广告的loss结果
     *
     * @param biddingQueue
     * @param fetchPrice
     */
    private void reportAllOtherBiddingAdLoss(PriorityBlockingQueue<CachedAd> biddingQueue, double fetchPrice) {
        // Empties the whole bidding queue and reports a loss at fetchPrice for every ad in it. Any
        // throwable is printed and sent as a common exception event.
        try {
            if (biddingQueue == null || (biddingQueue.isEmpty())) {
                return;
            }

            //全部出队
            CachedAd[] cachedAdArray = new CachedAd[biddingQueue.size()];
            biddingQueue.toArray(cachedAdArray);
            biddingQueue.clear();

            for (int i = 0; i < cachedAdArray.length; i++) {
                CachedAd cachedAd = cachedAdArray[i];
                cachedAd.reportBiddingLossResult(fetchPrice, 1, 2);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("checkAdQueueExpired", throwable.getMessage());
        }
    }

    /**
     * 获取出价缓存广告
     *
     * @param adPosition
     * @return
     */
    public CachedAd getPriceCacheAdByPosition(int adPosition) {
        // getPriceQueue creates a missing queue itself. The purge runs before the poll, so only a
        // non-expired, price-checked head is returned. The returned ad is removed, so a caller
        // that only wants to look must offer it back, as adQueueEmpty does.
        try {
            PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
            if (priceQueue == null) {
                createPriceQueue(adPosition);
                CacheAdEventReportHelper.cacheAdQueueCreateException(adPosition, "getCachedAdByPosition");
                return null;
            }
            checkAdQueueExpired(priceQueue);
            if (priceQueue.isEmpty()) {
                return null;
            }

            CachedAd cachedAd = priceQueue.poll();

            return cachedAd;
        } catch (Exception e) {
            // Exceptions from lookup, purge or poll are turned into an error event and a null
            // result, so callers cannot tell a failure from an empty queue.
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
        }
        return null;
    }

    /**
     * 获取bidding缓存广告
     *
     * @param adPosition
     * @return
     */
    public CachedAd getBiddingCacheAdByPosition(int adPosition) {
        // Same steps as the price getter, but on the bidding queue. The local named priceQueue
        // holds the bidding queue here.
        try {
            PriorityBlockingQueue<CachedAd> priceQueue = getBiddingQueue(adPosition);
            if (priceQueue == null) {
                createBiddingQueue(adPosition);
                CacheAdEventReportHelper.cacheAdQueueCreateException(adPosition, "getCachedAdByPosition");
                return null;
            }
            checkAdQueueExpired(priceQueue);
            if (priceQueue.isEmpty()) {
                return null;
            }

            CachedAd cachedAd = priceQueue.poll();

            return cachedAd;
        } catch (Exception e) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
        }
        return null;
    }

    /**
     * 封面底部广告队列获取
     *
     * @param adPosition
     * @return
     */
    public CachedAd getBottomCacheAdByPosition(int adPosition) {
        // Same steps on the cover-bottom queue, used by getCachedAdByPosition only when both
        // bidding and price queues are empty.
        try {
            PriorityBlockingQueue<CachedAd> priceQueue = getCoverBottomAdQueue(adPosition);
            if (priceQueue == null) {
                createCoverBottomAdQueue(adPosition);
                CacheAdEventReportHelper.cacheAdQueueCreateException(adPosition, "getCachedAdByPosition");
                return null;
            }
            checkAdQueueExpired(priceQueue);
            if (priceQueue.isEmpty()) {
                return null;
            }

            CachedAd cachedAd = priceQueue.poll();

            return cachedAd;
        } catch (Exception e) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
        }
        return null;
    }

    /**
     * 获取当前广告位队列广告数量
     *
     * @param adPosition
     * @return
     */
    public int getAdQueueSize(int adPosition) {
        // Counts the shared price queue for this position without purging, so expired ads still in
        // the queue are included and bidding ads are not.
        return getPriceQueue(adPosition).size();
    }

    /**
     * 获取当前广告位封面底部队列广告数量
     *
     * @param adPosition
     * @return
     */
    public int getCoverBottomAdQueueSize(int adPosition) {
        // Also unpurged. It counts the folded cover-bottom queue, so positions 51 and 52 report
        // the size of position 5's queue.
        return getCoverBottomAdQueue(adPosition).size();
    }

    /**
     * fetch draw信息流广告
     *
     * @param adPosItem  广告配置信息
     * @param adPosition 广告位id
     */
    private void fetchDrawFeedNativeAd(final AdInfoBean.AdPosItem adPosItem, final int adPosition, final FetchAdResultCallback adResultCallback) {
        // Routes by the returned ad's own item level, not the parameter. Bidding results go to the
        // bidding queue and bottom results to the cover-bottom queue. Only price results invoke
        // fetchAdSuccess, which is what drives the price group's latch and break logic.
        AdWrapper.getInstance().fetchDrawFeedAd(ApplicationData.globalContext, adPosItem, new INativeAdCallback() {
            @Override
            public void onFetchSucc(CachedNativeAd cachedAd) {
                final AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;
                if (adPosItem.isBiddingAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
                    biddingQueue.offer(cachedAd);
                } else if (adPosItem.isBottomAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> coverBottomAdQueue = getCoverBottomAdQueue(adPosition);
                    coverBottomAdQueue.offer(cachedAd);
                } else {
                    PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
                    priceQueue.offer(cachedAd);
                    if (adResultCallback != null) {
                        adResultCallback.fetchAdSuccess(cachedAd, adPosItem);
                    }
                }

                traceFetchSuccessLog(cachedAd, adPosition);
            }

            @Override
            public void onFetchFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                // An empty error message is replaced with a fixed default text before the callback
                // and the failure log. Failures reach the callback at every level.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "未知错误";
                }

                if (adResultCallback != null) {
                    adResultCallback.fetchAdFail(errorCode, errorMsg, adPosItem);
                }

                traceFetchFailLog(adPosItem, errorCode, errorMsg);
            }
        });
    }

    /**
     * fetch 信息流广告
     *
     * @param adPosItem  广告配置信息
     * @param adPosition 广告位id
     */
    private void fetchNativeAd(final AdInfoBean.AdPosItem adPosItem, final int adPosition, final FetchAdResultCallback adResultCallback) {
        // Same routing and callback rules as the draw-feed fetch, but through
        // AdWrapper.fetchNativeAd.
        AdWrapper.getInstance().fetchNativeAd(ApplicationData.globalContext, adPosItem, new INativeAdCallback() {
            @Override
            public void onFetchSucc(CachedNativeAd cachedAd) {
                final AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;

                if (adPosItem.isBiddingAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
                    biddingQueue.offer(cachedAd);
                } else if (adPosItem.isBottomAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> coverBottomAdQueue = getCoverBottomAdQueue(adPosition);
                    coverBottomAdQueue.offer(cachedAd);
                } else {
                    PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
                    priceQueue.offer(cachedAd);
                    if (adResultCallback != null) {
                        adResultCallback.fetchAdSuccess(cachedAd, adPosItem);
                    }
                }

                traceFetchSuccessLog(cachedAd, adPosition);
            }

            @Override
            public void onFetchFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "未知错误";
                }

                if (adResultCallback != null) {
                    adResultCallback.fetchAdFail(errorCode, errorMsg, adPosItem);
                }

                traceFetchFailLog(adPosItem, errorCode, errorMsg);
            }
        });
    }


    /**
     * 缓存广告内部具体处理，按广告类型分发拉取
     *
     * @param adPosition 广告位id
     */
    private void preloadAdInner(final int adPosition, final AdInfoBean.AdPosItem adPosItem, FetchAdResultCallback callback) {
        // Stamps the local fetch start time, then dispatches on the item's ad type code to one
        // fetch method. An unlisted type only sends a type-error event and never calls the
        // callback, so a price group holding it waits until its timeout unless another item
        // succeeds.
        if (adPosItem == null) {
            return;
        }
        adPosItem.fetchStartTimeLocal = SystemClock.elapsedRealtime();
        int adType = adPosItem.getAdType();
        if (adType == 2
                || adType == 8
                || adType == 9) {
            fetchNativeAd(adPosItem, adPosition, callback);
        } else if (adType == 1) {
            fetchSplashAd(adPosItem, adPosition, callback);
        } else if (adType == 6
                || adType == 5) {
            fetchVideoAd(adPosItem, adPosition, callback);
        } else if (adType == 4) {
            fetchInterstitialFullAd(adPosItem, adPosition, callback);
        }else if (adType == 10) {
            fetchDrawFeedNativeAd(adPosItem, adPosition, callback);
        }else {
            CacheAdEventReportHelper.adTypeErrorEvent(adPosItem);
        }
    }

    /**
     * 插屏全屏
     */
    private void fetchInterstitialFullAd(final AdInfoBean.AdPosItem adPosItem, final int adPosition, final FetchAdResultCallback callback) {
        // Needs the top activity from BKActivityManager's stack. With no activity, or one that is
        // destroyed or finishing, it returns silently without calling the callback.
        Activity currActivity = null;
        if (!BKActivityManager.getStack().empty()) {
            currActivity = BKActivityManager.getStack().peek();
        }
        if (currActivity == null || (currActivity.isDestroyed()) || (currActivity.isFinishing())) {
            return;
        }
        // Routes by the parameter item and checks the bottom level before bidding. Only price
        // results invoke fetchAdSuccess. Failure messages are passed on unchanged, without the
        // default text the native fetches apply.
        AdWrapper.getInstance().fetchInterstitialFullAd(currActivity, adPosItem, new INativeAdCallback() {
            @Override
            public void onFetchSucc(CachedNativeAd nativeAd) {
                if (adPosItem.isBottomAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> coverBottomAdQueue = getCoverBottomAdQueue(adPosition);
                    coverBottomAdQueue.offer(nativeAd);
                } else if (adPosItem.isBiddingAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
                    biddingQueue.offer(nativeAd);
                } else {
                    PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
                    priceQueue.offer(nativeAd);
                    if (callback != null) {
                        callback.fetchAdSuccess(nativeAd, adPosItem);
                    }
                }
                traceFetchSuccessLog(nativeAd, adPosition);
            }

            @Override
            public void onFetchFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                if (callback != null) {
                    callback.fetchAdFail(errorCode, errorMsg, adPosItem);
                }
                traceFetchFailLog(adPosItem, errorCode, errorMsg);
            }
        });
    }

    /**
     * 视频广告
     */
    private void fetchVideoAd(final AdInfoBean.AdPosItem adPosItem, final int adPosition, final FetchAdResultCallback callback) {
        // Has the same top-activity guard and silent return as the interstitial fetch.
        // attachVideoAd is given the current activity and false.
        Activity currActivity = null;
        if (!BKActivityManager.getStack().empty()) {
            currActivity = BKActivityManager.getStack().peek();
        }
        if (currActivity == null || (currActivity.isDestroyed()) || (currActivity.isFinishing())) {
            return;
        }
        // Routes by the parameter item, checking bottom before bidding. Only price results call
        // fetchAdSuccess, and onFailed forwards the failure to the callback at any level.
        AdWrapper.getInstance().attachVideoAd(currActivity, adPosItem, false, new SimpleVideoFetchCallback() {
            @Override
            public void onFetchSuccess(CachedVideoAd videoAd) {
                if (adPosItem.isBottomAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> coverBottomAdQueue = getCoverBottomAdQueue(adPosition);
                    coverBottomAdQueue.offer(videoAd);
                } else if (adPosItem.isBiddingAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
                    biddingQueue.offer(videoAd);
                } else {
                    PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
                    priceQueue.offer(videoAd);
                    if (callback != null) {
                        callback.fetchAdSuccess(videoAd, adPosItem);
                    }
                }
                traceFetchSuccessLog(videoAd, adPosition);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                if (callback != null) {
                    callback.fetchAdFail(errorCode, errorMsg, adPosItem);
                }
                traceFetchFailLog(adPosItem, errorCode, errorMsg);
            }
        });
    }

    /**
     * Returns false only for the one advertiser id constant checked here. Every other advertiser
     * may fetch splash ads.
     */
    private boolean suppurtFetchSplash(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem.getAdvertiserId() == AdConstant.AdvertiserId.XIAO_MI) {
            return false;
        }
        return true;
    }

    /**
     * The stack itself is null-checked here, but the top activity is not checked for being
     * destroyed or finishing, unlike the video and interstitial fetches. A missing activity or an
     * unsupported advertiser returns without calling the callback.
     */
    private void fetchSplashAd(final AdInfoBean.AdPosItem adPosItem, final int adPosition, final FetchAdResultCallback callback) {
        Activity currActivity;
        Stack<Activity> stack = BKActivityManager.getStack();
        if (stack != null && (!stack.empty())) {
            currActivity = stack.peek();
        } else {
            currActivity = null;
        }
        if (currActivity == null) {
            return;
        }
        if (!suppurtFetchSplash(adPosItem)) {
            return;
        }
        IFetchSplashAdCallback iFetchSplashAdCallback = new IFetchSplashAdCallback() {
            @Override
            public void onFetchSplashAdSuccess(SplashCacheAd nativeAd) {
                Trace.d("获取广告");
                AdInfoBean.AdPosItem splashAdPosItem = nativeAd.adPosItem;
                if (splashAdPosItem.isBiddingAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
                    biddingQueue.offer(nativeAd);
                } else if (splashAdPosItem.isBottomAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> coverBottomAdQueue = getCoverBottomAdQueue(adPosition);
                    coverBottomAdQueue.offer(nativeAd);
                } else {
                    PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
                    priceQueue.offer(nativeAd);
                }

                // Unlike the other fetch types, splash success calls fetchAdSuccess for any level,
                // after the ad has been queued.
                if (callback != null) {
                    callback.fetchAdSuccess(nativeAd, splashAdPosItem);
                }

                traceFetchSuccessLog(nativeAd, adPosition);
            }

            @Override
            public void onFetchSplashAdFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                traceFetchFailLog(adPosItem, errorCode, errorMsg);
                if (callback != null) {
                    callback.fetchAdFail(errorCode, errorMsg, adPosItem);
                }
            }
        };
        adPosItem.fetchStartTimeLocal = SystemClock.elapsedRealtime();
        // Only splash fetches log an ad_fetch start action in this class. adFetchEvent also
        // restamps the start time.
        adFetchEvent(adPosItem);
        AdWrapper.getInstance().fetchSplashAd(currActivity, adPosItem, null, iFetchSplashAdCallback);
    }

    /**
     * put replaces any queue already stored under the key, so this should only run after a get has
     * returned null.
     */
    private PriorityBlockingQueue<CachedAd> createPriceQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> adPosItemPriorityBlockingQueue = new PriorityBlockingQueue<CachedAd>();
        mCacheAdQueueMap.put(adPosition, adPosItemPriorityBlockingQueue);
        return adPosItemPriorityBlockingQueue;
    }

    private PriorityBlockingQueue<CachedAd> createBiddingQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> adPosItemPriorityBlockingQueue = new PriorityBlockingQueue<CachedAd>();
        mBiddingAdQueueMap.put(adPosition, adPosItemPriorityBlockingQueue);
        return adPosItemPriorityBlockingQueue;
    }

    /**
     * Never returns null, because a missing queue is created on demand. Positions 5, 51 and 52
     * fold onto key 5, and the two book-view-bottom positions fold onto BOOKVIEW_BOTTOM. Example:
     * getPriceQueue(52) and getPriceQueue(5) return the same queue object, so the two positions
     * share and compete for its ads.
     */
    public PriorityBlockingQueue<CachedAd> getPriceQueue(int adPosition) {
        // 广告位5、51、52共用5的队列
        if (adPosition == 5 || adPosition == 51 || adPosition == 52) {
            PriorityBlockingQueue<CachedAd> priceQueue = mCacheAdQueueMap.get(5);
            if (priceQueue == null) {
                return createPriceQueue(5);
            }
            return priceQueue;
        }

        // 广告位19、385共用19的队列
        if (adPosition == AdConstant.Position.BOOKVIEW_BOTTOM || adPosition == AdConstant.Position.BOOKVIEW_BOTTOM_PARALLEL) {
            PriorityBlockingQueue<CachedAd> priceQueue = mCacheAdQueueMap.get(AdConstant.Position.BOOKVIEW_BOTTOM);
            if (priceQueue == null) {
                return createPriceQueue(AdConstant.Position.BOOKVIEW_BOTTOM);
            }
            return priceQueue;
        }

        PriorityBlockingQueue<CachedAd> adPosItemPriorityBlockingQueue = mCacheAdQueueMap.get(adPosition);
        if (adPosItemPriorityBlockingQueue == null) {
            return createPriceQueue(adPosition);
        }
        return adPosItemPriorityBlockingQueue;
    }


    /**
     * Uses the same position folding and lazy creation as getPriceQueue, applied to the bidding
     * map.
     */
    public PriorityBlockingQueue<CachedAd> getBiddingQueue(int adPosition) {
        if (adPosition == 5 || adPosition == 51 || adPosition == 52) {
            PriorityBlockingQueue<CachedAd> queue = mBiddingAdQueueMap.get(5);
            if (queue == null) {
                return createBiddingQueue(5);
            }
            return queue;
        }
        if (adPosition == AdConstant.Position.BOOKVIEW_BOTTOM || adPosition == AdConstant.Position.BOOKVIEW_BOTTOM_PARALLEL) {
            PriorityBlockingQueue<CachedAd> queue = mBiddingAdQueueMap.get(AdConstant.Position.BOOKVIEW_BOTTOM);
            if (queue == null) {
                return createBiddingQueue(AdConstant.Position.BOOKVIEW_BOTTOM);
            }
            return queue;
        }
        PriorityBlockingQueue<CachedAd> adPosItemPriorityBlockingQueue = mBiddingAdQueueMap.get(adPosition);
        if (adPosItemPriorityBlockingQueue == null) {
            return createBiddingQueue(adPosition);
        }
        return adPosItemPriorityBlockingQueue;
    }

    /**
     * 封面底部广告的优先级队列
     *
     * @param adPosition
     * @return
     */
    private PriorityBlockingQueue<CachedAd> createCoverBottomAdQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> adPosItemPriorityBlockingQueue = new PriorityBlockingQueue<CachedAd>();
        mCoverBottomAdQueue.put(adPosition, adPosItemPriorityBlockingQueue);
        return adPosItemPriorityBlockingQueue;
    }

    /**
     * Uses the same folding and lazy creation for the cover-bottom map, so every shared position
     * also shares its bottom ads.
     */
    public PriorityBlockingQueue<CachedAd> getCoverBottomAdQueue(int adPosition) {
        if (adPosition == 5 || adPosition == 51 || adPosition == 52) {
            PriorityBlockingQueue<CachedAd> priceQueue = mCoverBottomAdQueue.get(5);
            if (priceQueue == null) {
                return createCoverBottomAdQueue(5);
            }
            return priceQueue;
        }

        if (adPosition == AdConstant.Position.BOOKVIEW_BOTTOM || adPosition == AdConstant.Position.BOOKVIEW_BOTTOM_PARALLEL) {
            PriorityBlockingQueue<CachedAd> priceQueue = mCoverBottomAdQueue.get(AdConstant.Position.BOOKVIEW_BOTTOM);
            if (priceQueue == null) {
                return createCoverBottomAdQueue(AdConstant.Position.BOOKVIEW_BOTTOM);
            }
            return priceQueue;
        }

        PriorityBlockingQueue<CachedAd> adPosItemPriorityBlockingQueue = mCoverBottomAdQueue.get(adPosition);
        if (adPosItemPriorityBlockingQueue == null) {
            return createCoverBottomAdQueue(adPosition);
        }
        return adPosItemPriorityBlockingQueue;
    }

    /**
     * 是否还有未过期的bidding/价格广告
     *
     * @param adPosition
     * @return
     */
    public boolean adQueueEmpty(int adPosition) {
        // Answers by polling each head and offering it straight back, checking bidding before
        // price. As a side effect both queues get purged of expired ads. The cover-bottom queue is
        // not consulted, so this can return true while bottom ads remain.
        CachedAd biddingCacheAdByPosition = getBiddingCacheAdByPosition(adPosition);
        if (biddingCacheAdByPosition != null) {
            //重新塞回队列
            PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
            biddingQueue.offer(biddingCacheAdByPosition);
            return false;
        }

        CachedAd cachedAdByPosition = getPriceCacheAdByPosition(adPosition);
        if (cachedAdByPosition != null) {
            //重新塞回队列
            PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
            priceQueue.offer(cachedAdByPosition);
            return false;
        }
        return true;
    }

    /**
     * 获取该广告位bidding和价格缓存队列的数量
     *
     * @param adPosition
     * @return
     */
    public int getAdAllQueueSize(int adPosition) {
        // Purges each queue before counting it, so the total covers only valid bidding and price
        // ads. Example: 2 valid bidding and 3 valid price ads give 5. Cover-bottom ads are never
        // counted.
        int num = 0;
        PriorityBlockingQueue<CachedAd> biddingAdQueue = getBiddingQueue(adPosition);
        //取之前过期处理
        checkAdQueueExpired(biddingAdQueue);
        if (!biddingAdQueue.isEmpty()) {
            Trace.d(" bidding层有缓存，数量: " + biddingAdQueue.size());
            num = num + biddingAdQueue.size();
        }
        final PriorityBlockingQueue<CachedAd> cacheAdQueue = getPriceQueue(adPosition);
        //取之前过期处理
        checkAdQueueExpired(cacheAdQueue);
        if (!cacheAdQueue.isEmpty()) {
            Trace.d(" price层有缓存，数量: " + cacheAdQueue.size());
            num = num + cacheAdQueue.size();
        }
        return num;
    }

    /**
     * 拉取成功统计
     *
     * @param cachedAd   CachedAd
     * @param adPosition int
     */
    private void traceFetchSuccessLog(CachedAd cachedAd, int adPosition) {
        // The adPosition argument is not used. Success is logged from the ad's own item.
        adFetchSuccessEvent(cachedAd);
    }

    private void traceFetchFailLog(AdInfoBean.AdPosItem adPosItem, int errorCode, String errorMsg) {
        adFetchFailEvent(errorCode, errorMsg, adPosItem);
    }

    /**
     * 缓存广告失败事件统计
     *
     * @param errorCode int
     * @param errorMsg  String
     * @param adPosItem AdInfoBean.AdPosItem
     */
    private void adFetchFailEvent(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
        // A null item is ignored. Statistics or logging errors are printed and swallowed so they
        // never break a fetch callback.
        if (adPosItem == null) {
            return;
        }
        try {
            AdWrapper.adStatistics("AD_BOOK_VIEW_CACHE_FAILED", adPosItem, errorCode, errorMsg);
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch_fail", LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), errorCode + "", errorMsg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告缓存事件
     *
     * @param adPosItem AdInfoBean.AdPosItem
     */
    private void adFetchEvent(AdInfoBean.AdPosItem adPosItem) {
        // Skipped for a null item. Otherwise it stamps the start time and logs an ad_fetch action
        // under the item position's category.
        if (adPosItem == null) {
            return;
        }
        adPosItem.fetchStartTimeLocal = SystemClock.elapsedRealtime();
        LogInfoHelper.getInstance().adFetchActionLog(adPosItem, null, "ad_fetch", LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);
    }

    /**
     * 缓存成功事件统计
     *
     * @param cachedAd CachedAd
     */
    private void adFetchSuccessEvent(CachedAd cachedAd) {
        // Needs both the ad and its item. Reporting failures are printed and swallowed.
        if (cachedAd == null) {
            return;
        }
        AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;
        if (adPosItem == null) {
            return;
        }
        try {
            AdWrapper.adStatistics("AD_BOOK_VIEW_CACHE_SUCC", adPosItem);
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, cachedAd, "ad_fetch_success", LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null in this class, and as a protected method it can be overridden by subclasses.
     */
    protected String getAdCategory() {
        return null;
    }

    /**
     * Signalled when a price group stops early or succeeds. cachePriceAd counts these calls to
     * skip the remaining groups.
     */
    public interface BreakFetchListener {
        void onBreakFetch();
    }

    /**
     * fetchAdSuccess fires for price-level results and for splash results at any level.
     * fetchAdFail fires for every failure the fetch layer reports.
     */
    public interface FetchAdResultCallback {
        void fetchAdSuccess(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem);

        void fetchAdFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem);
    }

}
