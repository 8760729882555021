/*
 * Caches native ads for a lucky-prize screen in three priority queues per ad position: bidding,
 * price and bottom. The key is 389 when the open source is "SOURCE_TASK_CENTER" and 388 otherwise.
 * Preloading reads the position's level config and starts fetches in this order: bidding items,
 * then price sub-levels on a background executor, then bottom items. fetchNativeAd routes each
 * fetched ad into the matching queue by its item kind. Readers first drop expired or unavailable
 * ads, then repeatedly weigh the head bidding ad against the head price ad, filling missing slots
 * from the bottom queue. Display counts set by geneLuckyPrizeConfig decide both how many ads are
 * handed out and how many are preloaded.
 */
package com.welvodor.breader.commonlib.advertisement.luckyprizeopt2;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.BKAdDataManager;
import com.welvodor.breader.commonlib.advertisement.BKLocalAdCache;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.advertisement.cache.NewBaseAdCache;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.config.LuckyPrizeStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.OnlineRetailersAdAnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 二期缓存
 * 1.缓存分类:
 * 1.价格队列（二级|三级广告）
 * 2.竞价队列（四级广告）
 * 3.五级兜底广告
 * 4.大奖请求，刷新请求, 调用顺序：竞价>二级|三级>五级
 */
public class Opt2LuckyPrizeCache extends NewBaseAdCache {
    /**
     * Created lazily by getInstance; all queue maps and config fields live on this one instance.
     */
    private static Opt2LuckyPrizeCache sInstance;
    // 竞价缓存队列
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mBiddingAdQueueMap = new ConcurrentHashMap<>();
    // 二级广告
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mPriceAdQueueMap = new ConcurrentHashMap<>();
    // 兜底广告
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mCoverBottomAdMap = new ConcurrentHashMap<>();
    // 后端传的值
    private int mTotalDisplayCount; // 总数量
    /**
     * Stored raw; getDisplayInternal substitutes 1 when it is 0.
     */
    private int mDisplayInternal; // 步长（按章）
    /**
     * Has no default: 0 makes getBannerAdList return an empty list and leaves the full single
     * count to getCacheAdList.
     */
    private int mBannerDisplayCount;// 栏位数量
    /**
     * Stored raw; getBannerRefreshDelay substitutes 5 when it is 0.
     */
    private int mBannerRefreshDelay;// 栏位广告轮播时间。
    /**
     * Stored raw; getStartChapterNum substitutes 16 when it is 0.
     */
    private int mStartChapterNum; // 开始展示章节
    /**
     * Returned as-is by displayOpen, so it stays false until a config with the switch on has been
     * applied.
     */
    private boolean mDisplayOpen;// 开关
    /**
     * getSingleDisplayCount substitutes 4 when it is 0; together with the banner count it bounds
     * both the ads handed out and the preload target.
     */
    private int mSingleDisplayCount; // 开屏展示数量
    private long mLuckyPrizeStartTime; // 广告加载时间
    /**
     * Only the value 1 turns on moving an online-retailer ad to the front, as checked by
     * onlinePreposeOpen.
     */
    private int mOnlinePreposeOpen; // 前置购开关
    /**
     * getMaxBottomAdCount falls back to this value when the comma-separated strategy string splits
     * into no entries.
     */
    private static final int MAX_BOTTOM_AD_COUNT = 4; // 兜底广告达到4个退出缓存
    // 防止连续调用
    private boolean mPreload = false;

    /**
     * Double-checked locking, so concurrent first callers end up sharing one instance.
     */
    public static Opt2LuckyPrizeCache getInstance() {
        if (null == sInstance) {
            synchronized (Opt2LuckyPrizeCache.class) {
                if (null == sInstance) {
                    sInstance = new Opt2LuckyPrizeCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * 预加载或者请求新的广告
     */
    public void preloadLuckyPrizeOptAd(String source, String openSource){
        // The flag drops repeat calls until the task posted on mHandler clears it 3 seconds later.
        // getCacheAdList calls this after every read, so reads inside that window start no new
        // fetch.
        try {
            if (mPreload) {
                return;
            }
            mPreload = true;
            CacheAdEventReportHelper.luckyPrizeCacheAdAction(source);
            // 3秒后重置
            int adPosition = -1;
            // A task-center open preloads position 389 and every other source preloads 388,
            // matching the key chosen by the get*Queue helpers.
            if (openFromTaskCenter(openSource)) {
                adPosition = 389;
                preloadOrRequestOptAd(389, openSource);
            } else {
                adPosition = 388;
                preloadOrRequestOptAd(388, openSource);
            }
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    mPreload = false;
                }
            };
            mHandler.postDelayed(task, 3 * 1000);
            CacheAdEventReportHelper.luckyPrizeCacheAdAction(source, String.valueOf(adPosition), getAdSingleMaxPreloadCount());
            CacheAdEventReportHelper.luckyPrizeCachePolicyEvent("preload", "true");
        } catch (Throwable e) {
            // Failures are printed, logged and reported here, and never reach the caller.
            e.printStackTrace();
            Log.d("ad_ad", "cache error:" + e.getMessage());
            CacheAdEventReportHelper.commonExceptionEvent("preloadLuckyPrizeAd", e.getMessage());
        }
    }

    /**
     * Exact, case-sensitive comparison; null or empty sources fall through to false and so map to
     * position 388.
     */
    private boolean openFromTaskCenter(String openSource) {
        if (TextUtils.isEmpty(openSource)) {
            return false;
        }
        if ("SOURCE_TASK_CENTER".equals(openSource)) {
            return true;
        }
        return false;
    }

    /**
     * 检查广告是否已经失效
     */
    private void checkAdAvailable(PriorityBlockingQueue<CachedAd> queue) {
        // Rebuilds the queue in place: it snapshots the entries, clears the queue, and offers back
        // only the ads that are still available and not past cache expiry. Re-offering restores
        // the priority order. Readers and cache steps call this before counting or polling, so
        // stale ads are neither served nor counted toward the preload target.
        if (queue.size() <= 0) {
            return;
        }
        int queueSize = queue.size();
        CachedAd[] currentQueueInArray = new CachedAd[queueSize];
        queue.toArray(currentQueueInArray);
        queue.clear();
        for (int i = 0; i < queueSize; i++) {
            CachedAd cachedAd = currentQueueInArray[i];
            // The cast relies on every queued entry being a CachedNativeAd; fetchNativeAd only
            // ever offers that type.
            CachedNativeAd temp = (CachedNativeAd)cachedAd;
            if (temp != null) {
                // An ad is dropped when it is unavailable or past its cache expiry.
                // Either condition alone drops it.
                if (!temp.adAvailable() || temp.isCacheAdExpired() ) {
                    // 广告已经失效
                    AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;
                    LogInfoHelper.getInstance().adExpiredLog("ad_expired", temp);
                    if (adPosItem != null) {
                        CacheAdEventReportHelper.cacheAdExpiredEvent(adPosItem);
                    }
                } else {
                    queue.offer(cachedAd);
                }
            }
        }
    }

    /**
     * 请求或者预加载广告(加两个入口，第一个是三个保底请求广告， 第二个是点击广告之后的请求)
     */
    public void realRequestLPOptAdList(String source, String openSource) {
        // Uses the same fetch path as preloadLuckyPrizeOptAd but without the 3-second guard, so
        // every call starts fetching; the event is reported with a count of 0.
        try {
            int adPosition = -1;
            if (openFromTaskCenter(openSource)) {
                adPosition = 389;
                preloadOrRequestOptAd(389, openSource);
            } else {
                adPosition = 388;
                preloadOrRequestOptAd(388, openSource);
            }
            // 保底请求，点击广告后调用
            CacheAdEventReportHelper.realRequestLuckyPrizeEvent(source, String.valueOf(adPosition), 0);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ad_ad", "cache error:" + e.getMessage());
            CacheAdEventReportHelper.commonExceptionEvent("preloadLuckyPrizeAd", e.getMessage());
        }
    }

    /**
     * 需要第一屏兜底广告判空
     * @return
     */
    public boolean firstCacheScreenEmpty(String openSource) {
        // Only the price queue is checked, so cached bidding or bottom ads still leave the first
        // screen counted as empty; the queue is created if it does not exist yet.
        PriorityBlockingQueue<CachedAd> priceAdQueue = getPriceAdQueue(openSource);
        if(priceAdQueue.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取真正拉广告的item列表
     * @param openSource
     * @return
     */
    public List<CachedNativeAd> getRealPullAdList(String openSource) {
        // When every queue is empty, getCacheAdList yields nothing and this method falls back to
        // the single local default ad from getLuckyPrizeOptBottomNativeAdList.
        List<CachedNativeAd> cachedNativeAdList = new ArrayList<>();
        // Reading through getCacheAdList with "SOURCE_LOAD_MORE" also triggers that method's
        // follow-up preload.
        List<CachedNativeAd> adList = getCacheAdList("SOURCE_LOAD_MORE", openSource);
        if (adList != null) {
            cachedNativeAdList.addAll(adList);
        }
        if (cachedNativeAdList.isEmpty()) {
            List<CachedNativeAd> bottomNativeAds = getLuckyPrizeOptBottomNativeAdList();
            if (!bottomNativeAds.isEmpty()) {
                cachedNativeAdList.add(bottomNativeAds.get(0));
            }
        }
        return cachedNativeAdList;
    }

    /**
     * 执行广告展示bid, ecpm pk(完整流程后续有需要补充)
     * 完整的打底逻辑。
     * 需要处理兜底广告。
     */
    public List<CachedNativeAd> getCacheAdList(String source, String openSource) {
        List<CachedNativeAd> cacheAdList = new ArrayList<>();
        // 价格队列
        PriorityBlockingQueue<CachedAd> priceAdQueue = getPriceAdQueue(openSource);
        // 竞价队列
        PriorityBlockingQueue<CachedAd> biddingAdQueue = getBiddingAdQueue(openSource);

        // Purging first means getHighPriceAd only compares live ads.
        checkAdAvailable(priceAdQueue);
        checkAdAvailable(biddingAdQueue);
        // 获取多余的存到全局缓存, 栏位数量大于0
        int bannerDisplayCount = getBannerDisplayCount();
        // One single slot is given up when banner slots exist. Example: single 4 and banner 2
        // takes 3 ads here; with banner 0 it takes all 4.
        int singleDisplayCount = getSingleDisplayCount();
        if (bannerDisplayCount != 0) {
            singleDisplayCount = singleDisplayCount - 1;
        }
        // Each pass consumes at most one ad from each queue through getHighPriceAd. A pass that
        // finds both queues empty adds nothing, so the list can end up shorter than
        // singleDisplayCount.
        for (int i = 0; i < singleDisplayCount; i++) {
            CachedNativeAd geneNewCachedAd = getHighPriceAd(priceAdQueue, biddingAdQueue);
            // 打底逻辑在后面通过上报去处理
            if (geneNewCachedAd != null) {
                cacheAdList.add(geneNewCachedAd);
            }
        }
        // 打底逻辑，不理直接按照最低ecpm 展示。放在缓存对立
        if (singleDisplayCount > cacheAdList.size()) {
            // The shortfall is filled from the bottom queue in priority order, stopping when that
            // queue runs out. Example: 3 slots with 1 price ad found asks for up to 2 bottom ads.
            int bottomSize = singleDisplayCount - cacheAdList.size();
            PriorityBlockingQueue<CachedAd> adQueue = getBottomAdQueue(openSource);
            checkAdAvailable(adQueue);
            for (int i = 0; i < bottomSize; i++) {
                if (adQueue.isEmpty()) {
                    break;
                }
                CachedAd cachedAd = adQueue.poll();
                if (cachedAd != null && cachedAd instanceof CachedNativeAd) {
                    cacheAdList.add((CachedNativeAd) cachedAd);
                }
            }
        }
       // Returns early when the online-prepose switch is on and ads were found, which skips the
       // report and the follow-up preload below for this read.
       if (onlinePreposeOpen()&& !cacheAdList.isEmpty()) {
            return preposeOnlineAd(cacheAdList);
        }
        // 上报获取到的广告
        upGetListPoint(getTotalAdSize(biddingAdQueue, priceAdQueue), cacheAdList, source);
        // 获取广告之后的补充广告队列，调用广告预加载
        preloadLuckyPrizeOptAd(source, openSource);
        return cacheAdList;
    }

    /**
     * banner 透出,保底的时候也要把自选的广告带过去,播时间按照可配的来
     */
    public List<CachedNativeAd> getBannerAdList(String source, String openSource) {
        // Follows the same steps as getCacheAdList but takes bannerDisplayCount ads, and ends by
        // removing three-image ads instead of preloading.
        List<CachedNativeAd> cacheAdList = new ArrayList<>();
        // 栏位数量
        int bannerDisplayCount = getBannerDisplayCount();
        if (bannerDisplayCount == 0) {
            return cacheAdList;
        }
        // 价格队列
        PriorityBlockingQueue<CachedAd> priceAdQueue = getPriceAdQueue(openSource);
        // 竞价队列
        PriorityBlockingQueue<CachedAd> biddingAdQueue = getBiddingAdQueue(openSource);
        checkAdAvailable(priceAdQueue);
        checkAdAvailable(biddingAdQueue);
        // 按照总量来获取缓存
        for (int i = 0; i < bannerDisplayCount; i++) {
            CachedNativeAd geneNewCachedAd = getHighPriceAd(priceAdQueue, biddingAdQueue);
            // 打底逻辑在后面通过上报去处理
            if (geneNewCachedAd != null) {
                // Only ads won through getHighPriceAd are flagged as banner style; bottom ads
                // added below keep their existing style.
                geneNewCachedAd.setBannerStyleAd(true);
                cacheAdList.add(geneNewCachedAd);
            }
        }
        // 打底逻辑
        if (bannerDisplayCount > cacheAdList.size()) {
            // Same bottom fill as getCacheAdList. Because three-image ads are removed afterwards,
            // the returned list can hold fewer than bannerDisplayCount ads.
            int bottomSize = bannerDisplayCount - cacheAdList.size();
            PriorityBlockingQueue<CachedAd> adQueue = getBottomAdQueue(openSource);
            checkAdAvailable(adQueue);
            for (int i = 0; i < bottomSize; i++) {
                if (adQueue.isEmpty()) {
                    break;
                }
                CachedAd cachedAd = adQueue.poll();
                if (cachedAd != null && cachedAd instanceof CachedNativeAd) {
                    cacheAdList.add((CachedNativeAd) cachedAd);
                }
            }
        }
        // This early return skips both the banner event and filterThreeAd, so a reordered list can
        // still contain three-image ads.
        if (onlinePreposeOpen() && !cacheAdList.isEmpty()) {
            return preposeOnlineAd(cacheAdList);
        }
        // 上报、这里会去做去重三图逻辑
        CacheAdEventReportHelper.luckyPrizeBannerGetAdEvent(cacheAdList.size(), source, getTotalAdSize(biddingAdQueue, priceAdQueue));
        // The event is sent before filtering, so its count includes three-image ads that this call
        // then removes.
        return filterThreeAd(cacheAdList);
    }

    /**
     * Removes three-image ads in place through the iterator and returns the same list; null or
     * empty input yields a new empty list.
     */
    private List<CachedNativeAd> filterThreeAd(List<CachedNativeAd> cacheAdList) {
        if (cacheAdList == null || cacheAdList.isEmpty()) {
            return new ArrayList<>();
        }
        Iterator<CachedNativeAd> iterator = cacheAdList.iterator();
        while (iterator.hasNext()) {
            CachedNativeAd cachedNativeAd = iterator.next();
            if (cachedNativeAd != null) {
                if (cachedNativeAd.isNativeThreeImgAd()) {
                    iterator.remove();
                }
            }
        }
        return cacheAdList;
    }

    /**
     * 电商广告前置
     * @param cacheAdList
     * @return
     */
    private List<CachedNativeAd> preposeOnlineAd(List<CachedNativeAd> cacheAdList) {
        // Moves only the first ad whose text matches an online-retailer keyword to index 0,
        // shifting the ads before it back by one, and changes the list in place. Example: [A, B,
        // C] with B matching becomes [B, A, C].
        int size = cacheAdList.size();
        for (int i = 0; i < size; i++) {
            CachedNativeAd cachedNativeAd = cacheAdList.get(i);
            if (cachedNativeAd == null) { continue; }
            // Title and description are joined, so a keyword in either field counts.
            String text = cachedNativeAd.mTitle + cachedNativeAd.mDesc;
            if (isOnlineAd(text)) {
                // The loop breaks right after the remove and re-insert, so the shifted indices are
                // never walked again.
                CachedNativeAd remove = cacheAdList.remove(i);
                if (remove != null) {
                    cacheAdList.add(0, remove);
                    CacheAdEventReportHelper.onlineAdPreposeEvent(cachedNativeAd);
                }
                break;
            }
        }
        return cacheAdList;
    }

    private boolean isOnlineAd(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Case-sensitive substring check against each keyword in
        // OnlineRetailersAdAnimationUtils.mOnlineRetailers; the first hit returns true.
        for (String s : OnlineRetailersAdAnimationUtils.mOnlineRetailers) {
            if (text.contains(s)) {
                return true;
            }
        }
        return false;
    }

    // 获取高价的广告
    private CachedNativeAd getHighPriceAd(PriorityBlockingQueue<CachedAd> priceAdQueue,
                                          PriorityBlockingQueue<CachedAd> biddingAdQueue) {
        // Both heads are polled up front, and the branches below decide which one goes back. In
        // the loss branch the bidding ad is not offered back, so it leaves the cache.
        CachedNativeAd biddingAd = (CachedNativeAd)biddingAdQueue.poll();
        CachedNativeAd priceAd = (CachedNativeAd) priceAdQueue.poll();
        // 都获取都空
        if (biddingAd == null && priceAd == null) { return null; }
        //竞价不为空、与价格的空,返回出价
        if (biddingAd != null && priceAd == null) {
            // 竞价结果
            biddingAd.reportBiddingWinResult(biddingAd.getECPM(), (biddingAd.getECPM() - 1));
            // With no price ad to compare against, the win is reported with the ad's own ECPM
            // minus 1 as the second price. Example: ECPM 150 reports 150 and 149.
            return biddingAd;
        }
        // 都不为空时比较price
        if (biddingAd != null && priceAd != null) {
            // 比较ecpm
            if (biddingAd.getECPM() > priceAd.adPosItem.getPrice()) {
                // 竞价图片结果
                biddingAd.reportBiddingWinResult(biddingAd.getECPM(), priceAd.adPosItem.getPrice());
                // 这个逻辑接上
                priceAdQueue.offer(priceAd);
                // The losing price ad has just been offered back, so it stays available for the
                // next slot.
                return biddingAd;
            } else {
                // pk输了的ecpm、看是否是同一广告主
                if (biddingAd.getAdvertiserId() == priceAd.getAdvertiserId()) {
                    // The loss is reported with the price ad's ECPM and 1, then 1 when both ads
                    // share an advertiser id or 2 when they differ.
                    biddingAd.reportBiddingLossResult(priceAd.getECPM(), 1, 1);
                } else {
                    biddingAd.reportBiddingLossResult(priceAd.getECPM(), 1, 2);
                }
                // Ties also end here, so the price ad wins whenever the bidding ECPM is not
                // strictly higher.
                return priceAd;
            }
        }
        // 只有价格广告
        return priceAd;
    }

    /**
     * 点击之后从缓存中补充且配置有一个广告
     * 分为几个情况。有竞价的时候，或者没竞价的时候，
     * @return
     */
    public CachedNativeAd supplyAdAfterClick(String source, String openSource) {
        // Picks one ad to refill after a click: the better of the bidding and price heads first,
        // and the bottom queue only when both are empty. Unlike getCacheAdList it starts no
        // preload. Any Throwable ends in null.
        try {
            CachedNativeAd cachedNativeAd = null;
            // 价格队列
            PriorityBlockingQueue<CachedAd> priceAdQueue = getPriceAdQueue(openSource);
            // 竞价队列
            PriorityBlockingQueue<CachedAd> biddingAdQueue = getBiddingAdQueue(openSource);

            checkAdAvailable(priceAdQueue);
            checkAdAvailable(biddingAdQueue);
            // 比较价格
            cachedNativeAd = getHighPriceAd(priceAdQueue, biddingAdQueue);

            if (cachedNativeAd == null) {
                PriorityBlockingQueue<CachedAd> adQueue = getBottomAdQueue(openSource);
                checkAdAvailable(adQueue);
                if (!adQueue.isEmpty()) {
                    // 从底层搞一个数据，逻辑优化后续处理
                    CachedAd cachedAd = adQueue.poll();
                    if (cachedAd != null && cachedAd instanceof CachedNativeAd) {
                       cachedNativeAd = (CachedNativeAd) cachedAd;
                    }
                }
            }
            if (cachedNativeAd != null) {
                // This reads adPosItem without a null check; an exception here is caught below and
                // the method returns null.
                Log.d("ad_ad", "大奖列表 大奖刷新 返回广告 adcode:" + cachedNativeAd.adPosItem.getAdnCodeId() +
                        ",adPos:" + cachedNativeAd.adPosItem.getAdPos()
                        + "price:" + cachedNativeAd.adPosItem.getPrice() + ",ecpm:" + cachedNativeAd.getECPM());
            }
            return cachedNativeAd;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    // 统计大奖询价时的广告等级
    private void upGetListPoint(int totalAdSize, List<CachedNativeAd> cacheAdList, String source) {
        // totalAdSize is measured after the picks, so it is what remains in the bidding and price
        // queues, and the picked count is subtracted from it. Example: 5 remaining and 3 handed
        // out gives 2.
        int leftSize = totalAdSize - cacheAdList.size();

        CacheAdEventReportHelper.luckyPrizeOpt2GetAdEvent(cacheAdList.size(), source, leftSize, totalAdSize);
    }

    // 缓存或者请求二期大奖广告
    private void preloadOrRequestOptAd(int adPosition, String openSource) {
        AdInfoBean.AdInfoWrapper adInfoWrapper = BKAdDataManager.getInstance().getAdInfoWrapper(adPosition);
        // Without level config for the position, an event is reported and neither fetching nor the
        // umPoint event happens.
        if (adInfoWrapper == null) {
            CacheAdEventReportHelper.preloadAdNoAdDataEvent(adPosition, "adPosInfo == null");
            return;
        }
        // Bidding, price and bottom levels are started in that order.
        preloadNewConfigAdModeByAdPosition(adInfoWrapper, adPosition, openSource);
        umPoint(adPosition);
    }

    /**
     * A missing levels object stops all three levels; each level on its own is optional.
     */
    private void preloadNewConfigAdModeByAdPosition(AdInfoBean.AdInfoWrapper adInfoWrapper, int adPosition, String openSource) {
        AdInfoBean.AdConfigLevel levels = adInfoWrapper.getLevels();
        if (levels == null) { return; }
        // 竞价
        AdInfoBean.BiddingLevel biddingLevel = levels.getBiddingLevel();
        if (biddingLevel != null) {
            cacheBiddingAd(biddingLevel, adPosition, openSource);
        }
        // 价格
        AdInfoBean.PriceLevel priceLevel = levels.getPriceLevel();
        if (priceLevel != null) {
            cachePriceAd(priceLevel, adPosition, openSource);
        }
        // 打底广告
        AdInfoBean.BottomLevel bottomLevel = levels.getBottomLevel();
        if (bottomLevel != null) {
            cacheBottomAd(bottomLevel, adPosition, openSource);
        }
    }

    /**
     * 配置缓存大奖相关的配置项
     */
    public void geneLuckyPrizeConfig(AdInfoBean.AdInfoWrapper adInfoWrapper) {
        // A null wrapper keeps the previously applied values.
        if (adInfoWrapper == null) { return;}
        setDisplayCount(adInfoWrapper);
    }

    /**
     * 获取广告配置
     */
    // 单个大奖缓存的数量
    private void setDisplayCount(AdInfoBean.AdInfoWrapper adInfoWrapper) {
        if (adInfoWrapper == null) { return; }
        AdInfoBean.LuckyPrize luckyPrize = adInfoWrapper.getLuckyPrize();
        // A missing lucky-prize block leaves every field unchanged.
        if (luckyPrize == null) { return; }

        // Values are stored raw, zeros included; the getters apply their defaults when read.
        mTotalDisplayCount = luckyPrize.getTotalDisplayCount();
        mSingleDisplayCount = luckyPrize.getSingleDisplayCount();
        mBannerDisplayCount = luckyPrize.getBannerDisplayCount();
        mBannerRefreshDelay = luckyPrize.getBannerRefreshDelay();
        mStartChapterNum = luckyPrize.getStartChapterNum();
        mDisplayInternal = luckyPrize.getDisplayInternal();
        // The close flag is persisted as a string, and luckyPrizeClose reads it back through
        // BKPreference rather than from a field.
        BKPreference.setPreferences("LUCKY_PRIZE_CAN_CLOSE",
                String.valueOf(luckyPrize.getLuckyPrizeClose()));
        mDisplayOpen = luckyPrize.getDisplayOpen();
        mLuckyPrizeStartTime = luckyPrize.getLuckyPrizeStartTime();
        mOnlinePreposeOpen = luckyPrize.getOnlineShopPreposeOpen();
    }

    /**
     * 后端是否打开广告前置配置
     * @return true:打开
     */
    public boolean onlinePreposeOpen() {
       // Any value other than 1, including an unset 0, keeps the prepose step off.
       return mOnlinePreposeOpen == 1;
    }


    public int getTotalDisplayCount() {
        // Unlike the other getters, this writes the default 10 back into the field, where it stays
        // until setDisplayCount overwrites it.
        if (mTotalDisplayCount == 0) {
            mTotalDisplayCount = 10;
        }
        return mTotalDisplayCount;
    }

    public int getSingleDisplayCount() {
        // A 0 from config or an unset field means 4; the result feeds getCacheAdList and
        // getAdSingleMaxPreloadCount.
        if (mSingleDisplayCount == 0) {
            return 4;
        }
        return mSingleDisplayCount;
    }

    /**
     * 默认无
     */
    public boolean displayOpen() {
        return mDisplayOpen;
    }

    public long getLuckyPrizeStartTime() {
        return mLuckyPrizeStartTime;
    }

    public int getBannerDisplayCount() {
        return mBannerDisplayCount;
    }

    public int getBannerRefreshDelay() {
        if (mBannerRefreshDelay == 0) {
            return 5;
        }
        return mBannerRefreshDelay;
    }

    public int getStartChapterNum() {
        if (mStartChapterNum == 0) {
            return 16;
        }
        return mStartChapterNum;
    }

    public int getDisplayInternal() {
        if (mDisplayInternal == 0) {
            return 1;
        }
        return mDisplayInternal;
    }

    /**
     * 大奖缓存是否可以关闭
     * @return
     */
    public boolean luckyPrizeClose() {
        // The default "1" means closable when nothing is stored, and an empty stored value also
        // counts as closable. A non-numeric stored value makes Integer.parseInt throw
        // NumberFormatException.
        String value = BKPreference.getPreferences("LUCKY_PRIZE_CAN_CLOSE", "1");
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return Integer.parseInt(value) == 1;
    }

    /**
     * 竞价广告缓存
     */
    private void cacheBiddingAd(AdInfoBean.BiddingLevel biddingLevel, int adPosition, String openSource) {
        List<AdInfoBean.AdPosItem> ads = biddingLevel.getAds();
        // Returns before purging when the level lists no ads.
        if (ads.isEmpty()) { return; }
        PriorityBlockingQueue<CachedAd> queue = getBiddingAdQueue(openSource);
        // This only purges expired entries; new bidding ads reach the queue later through
        // fetchNativeAd and offerBiddingAd.
        checkAdAvailable(queue);
        for (AdInfoBean.AdPosItem adPosItem : ads) {
            // Items with algo code 2 are logged as stopped and are not fetched.
            if (adPosItem.getFrAlgoCode() == 2 /*标记以及调用成功*/) {
                LogInfoHelper.getInstance().adStopFetchLog(adPosItem, "ad_fetch_stop");
                continue;
            }
            // No callback is passed, so nothing waits for bidding fetches.
            preloadAdInner(adPosItem, null, openSource);
        }
    }

    /**
     * 兜底广告缓存
     */
    private void cacheBottomAd(AdInfoBean.BottomLevel bottomLevel, int adPosition, String openSource) {
        PriorityBlockingQueue<CachedAd> queue = getBottomAdQueue(openSource);
        // Only live ads count toward the limit. Bottom fetching stops only when more than
        // getMaxBottomAdCount ads remain and the static switch is on. Example: with a four-entry
        // strategy string, 5 cached ads stop it and 4 do not.
        checkAdAvailable(queue);
        // 超出策略阈值之外，不再缓存兜底广告
        if (queue.size() > getMaxBottomAdCount() && LuckyPrizeStaticConfigManager.getInstance().bottomCacheAdSwitch()) {
            return;
        }
        List<AdInfoBean.AdPosItem> ads = bottomLevel.getAds();
        if (ads.isEmpty()) { return; }
        for (AdInfoBean.AdPosItem adPosItem : ads) {
            if (adPosItem == null) { continue; }
            // Results reach the bottom queue later through offerBottomAd, with no callback.
            preloadAdInner(adPosItem, null, openSource);
        }
    }

    // 获取第一次广告策略字符串
    private int getMaxBottomAdCount() {
        String firstOptAdConfig = AdvertisementStaticConfigManager.getInstance().getFirstOptAdConfig();
        // The limit is the number of comma-separated entries in the static strategy string.
        // Example: "a,b,c" gives 3.
        String[] split = firstOptAdConfig.split(",");
        if (split.length == 0) {
            return MAX_BOTTOM_AD_COUNT;
        } else {
            return split.length;
        }
    }

    /**
     * 价格广告缓存加载
     */
    private void cachePriceAd(AdInfoBean.PriceLevel priceLevel, int adPosition, String openSource) {
        List<AdInfoBean.SubPriceLevel> subLevels = priceLevel.getSubLevels();
        // An empty sub-level list returns before any work is queued.
        if (subLevels.isEmpty()) { return; }

        // The work runs on the shared executor because each sub-level blocks on a latch.
        // Sub-levels are tried one after another in list order.
        ThreadPoolUtils.getInstance().getNewBaseAdCacheExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 价格队列
                PriorityBlockingQueue<CachedAd> priceAdQueue = getPriceAdQueue(openSource);
                checkAdAvailable(priceAdQueue);
                // 加载广告
                AtomicLong stopWatch = new AtomicLong(0);
                for (AdInfoBean.SubPriceLevel subPriceLevel : subLevels){
                    if (subPriceLevel == null) { continue; }
                    // The flag is checked before each sub-level, so the sub-level that reached the
                    // limit has already run.
                    if (stopWatch.get() != 0) {
                        break;
                    }
                    long startFetchTs = SystemClock.elapsedRealtime();
                    // Blocks this worker until every fetch of the sub-level reports back or the
                    // sub-level's timeout passes.
                    preloadPriceAdByAdPosition(subPriceLevel, adPosition, openSource, new BreakFetchListener() {
                        @Override
                        public void onBreakFetch() {
                            stopWatch.incrementAndGet();
                            SystemClock.elapsedRealtime();
                        }
                    });
                }
            }
        });
    }
    /**
     * 加载广告 -- 新的逻辑
     * 1. 主动终止拉取的条件
     * 1.1 成功拉取到广告，且队列中的数量足够了
     * 1.2 超时 || 取消
     */
    public void preloadPriceAdByAdPosition(AdInfoBean.SubPriceLevel subPriceLevel, int adPosition, String openSource,
                                   BreakFetchListener breakFetchListener) {
        // Blocks the calling thread for up to the sub-level's request timeout, which is why
        // cachePriceAd calls it from an executor.
        List<AdInfoBean.AdPosItem> ads = subPriceLevel.getAds();
        if (ads.isEmpty()) { return; }

        int size = ads.size();
        // One count per item; fetch callbacks, skipped items and the cache-full branch release it.
        CountDownLatch countDownLatch = new CountDownLatch(size);

        for (int i = 0 ; i < size; i++) {
            AdInfoBean.AdPosItem item = ads.get(i);
            // Queue sizes are read again on each iteration, so ads arriving from earlier items in
            // this loop can end it early.
            PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingAdQueue(openSource);
            PriorityBlockingQueue<CachedAd> priceQueue = getPriceAdQueue(openSource);
            int totalSize = getTotalAdSize(biddingQueue, priceQueue);
            // New fetches stop once bidding plus price ads reach the preload target. Example:
            // single 4 and banner 2 give a target of 5, so with 3 price and 2 bidding ads cached
            // the loop breaks and the listener stops later sub-levels.
            if (totalSize >= getAdSingleMaxPreloadCount()) {
                // 缓存足够，停止等待
                clearSelfCountDown(countDownLatch);
                if (breakFetchListener != null) {
                    breakFetchListener.onBreakFetch();
                }
                break;
            } else {
                // Skipped items still count down so they do not hold the latch open.
                if (item.getFrAlgoCode() == 2 /*标记以及调用成功*/) {
                    LogInfoHelper.getInstance().adStopFetchLog(item, "ad_fetch_stop");
                    countDownLatch.countDown();
                    continue;
                }
                // This callback is the only place fetches release the latch; fetchNativeAd calls
                // it for successes that go to the price queue and for every failure.
                preloadAdInner(item, new FetchAdResultCallback() {
                    @Override
                    public void fetchAdSuccess(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem) {
                        countDownLatch.countDown();
                    }

                    @Override
                    public void fetchAdFail(int erroCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                        countDownLatch.countDown();
                    }
                }, openSource);
            }
        }
        // The timeout comes from the sub-level config in milliseconds. When it passes, await
        // returns without the result being checked, and the caller moves on to the next sub-level.
        long timeout = subPriceLevel.getRequestTimeout();
        try {
            // An interrupt ends the wait early and is only printed.
            countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取广告加载的最大数量(涉及到过期修改)
     */
    private int getAdSingleMaxPreloadCount() {
        // 开屏数量
        int singleDisplayCount = getSingleDisplayCount();
        int bannerDisplayCount = getBannerDisplayCount();
        // 存在容器，这个就减1
        if (bannerDisplayCount == 0) {
            return singleDisplayCount;
        }
        // Example: single 4 and banner 2 give 5, and banner 0 gives 4. The minus 1 matches the
        // single slot that getCacheAdList gives up when banners exist.
        return singleDisplayCount + bannerDisplayCount - 1;
    }

    /**
     *  获取所有的广告加载数量之和
     *  不需要从队列中拿
     */
    private int getTotalAdSize(PriorityBlockingQueue<CachedAd> biddingQueue, PriorityBlockingQueue<CachedAd> priceQueue) {
        // 竞价缓存队列
        int size = biddingQueue.size();
        // 价格队列缓存
        int size1 = priceQueue.size();
        // The bottom queue is left out, so bottom ads never count toward the preload target.
        return size + size1;
    }

    /**
     * 加载内部方法
     */
    private void preloadAdInner(AdInfoBean.AdPosItem item, FetchAdResultCallback callback, String openSource) {
        if (item == null) { return; }
        // Only adType 2 is fetched. Other types are reported and no callback fires, so a price
        // sub-level holding them waits until its timeout.
        if (item.getAdType() == 2) {
            // 信息流
            fetchNativeAd(item, callback, openSource);
        } else {
            CacheAdEventReportHelper.adTypeErrorEvent(item);
        }
    }

    /**
     * 自然加载广告具体方法
     */
    private void fetchNativeAd(AdInfoBean.AdPosItem adPosItem,
                               FetchAdResultCallback resultCallback, String openSource) {
        // The item is stamped with a local start time before the request is made.
        adPosItem.fetchStartTimeLocal = SystemClock.elapsedRealtime();
        AdWrapper.getInstance().fetchNativeAd(ApplicationData.globalContext, adPosItem,
                new INativeAdCallback() {
                    @Override
                    public void onFetchSucc(final CachedNativeAd ad) {
                        AdInfoBean.AdPosItem adItem = ad.adPosItem;
                        try {
                            // Routing uses the adPosItem carried by the returned ad, not the
                            // requested item.
                            if (adItem.isBiddingAdPosItem()) {
                                //竞价广告
                                offerBiddingAd(openSource, ad);
                            } else if (adItem.isBottomAdPosItem()) {
                                offerBottomAd(openSource, ad);
                            } else {
                                // 二级/三级广告
                                offerPriceAd(openSource, ad);
                                // Only price ads notify the callback on success; bidding and
                                // bottom successes reach no callback.
                                if (resultCallback != null) {
                                    resultCallback.fetchAdSuccess(ad, adPosItem);
                                }
                            }
                            // Success is logged for all three kinds after queueing; an exception
                            // during queueing skips this log.
                            fetchSuccessLog(ad, adPosItem);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFetchFail(int erroCode, String errorMsg,
                                            AdInfoBean.AdPosItem adPosItem) {
                        try {
                            // Failures are logged against the requested item and always passed on
                            // to the callback when one was given.
                            fetchFailLog(adPosItem, errorMsg, erroCode);
                            if (resultCallback != null) {
                                resultCallback.fetchAdFail(erroCode, errorMsg, adPosItem);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void offerPriceAd(String openSource, CachedNativeAd ad) {
        // Price ads are queued without any check; the order comes from CachedAd's natural
        // ordering.
        PriorityBlockingQueue<CachedAd> priceAdQueue = getPriceAdQueue(openSource);
        priceAdQueue.offer(ad);
    }

    private void offerBottomAd(String openSource, CachedNativeAd ad) {
        PriorityBlockingQueue<CachedAd> bottomAdQueue = getBottomAdQueue(openSource);
        bottomAdQueue.offer(ad);
    }

    /**
     * 添加竞价广告
     */
    private void offerBiddingAd(String openSource, CachedNativeAd ad) {
        // 竞价缓存队列
        PriorityBlockingQueue<CachedAd> queue = getBiddingAdQueue(openSource);
        AdInfoBean.AdPosItem adPosItem = ad.adPosItem;
        // An ad is admitted only at or above its item's floor price. Example: ECPM 80 against
        // price 100 is rejected and reported as a loss with its own ECPM, while ECPM 100 is
        // admitted.
        if (ad.getECPM() >= adPosItem.getPrice()){
            queue.offer(ad);
        }else {
            ad.reportBiddingLossResult(ad.getECPM(), 1, 1);
        }
    }

    /**
     * 兜底广告获取(调用的时候为空)
     * 此方法可以和Item中合并。
     */
    public List<CachedNativeAd> getLuckyPrizeOptBottomNativeAdList() {
        // Always returns a one-element list holding the local default large native ad.
        List<CachedNativeAd> list = new ArrayList<>();
        getCachedAdByPosition(233);

        CachedNativeAd localLargeNativeAd = BKLocalAdCache.getInstance().geneDefaultLargeNativeAd();
        // Sets the ad position 9999 on the generated ad before it is returned.
        localLargeNativeAd.adPosItem.setAdPos(9999);
        list.add(localLargeNativeAd);
        return list;
    }

    /**
     * 原子类使用
     */
    public interface BreakFetchListener {
        /**
         * Called at most once per sub-level, from the cache-full branch of
         * preloadPriceAdByAdPosition, right before it stops starting fetches.
         */
        void onBreakFetch();
    }

    // 获取价格广告队列
    private PriorityBlockingQueue<CachedAd> getPriceAdQueue(String openSource) {
        // Uses the same 389/388 choice as the preload entry points, so fetched ads and reads share
        // one queue per position.
        int adPosition = -1;
        if (openFromTaskCenter(openSource)) {
            adPosition = 389;
        } else {
            adPosition = 388;
        }
        PriorityBlockingQueue<CachedAd> queue = mPriceAdQueueMap.get(adPosition);
        // The queue is created lazily on first access and stored, so later calls share it.
        if (queue == null) {
            return createPriceAdQueue(adPosition);
        } else {
            return queue;
        }
    }

    //创建新的价格队列
    private PriorityBlockingQueue<CachedAd> createPriceAdQueue(int adPosition) {
        // A natural-ordering queue, so CachedAd's ordering decides which ad is polled first.
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<>();
        mPriceAdQueueMap.put(adPosition, queue);
        return queue;
    }

    //创建竞价队列
    private PriorityBlockingQueue<CachedAd> createBiddingQueue(int adPosition) {
        // Stored under the position so getBiddingAdQueue returns the same queue on later calls.
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<>();
        mBiddingAdQueueMap.put(adPosition, queue);
        return queue;
    }

    // 获取竞价缓存队列
    private PriorityBlockingQueue<CachedAd> getBiddingAdQueue(String openSource) {
        int adPosition = -1;
        if (openFromTaskCenter(openSource)) {
            adPosition = 389;
        } else {
            adPosition = 388;
        }
        // Same lazy creation as the price queue, keyed by the same position.
        PriorityBlockingQueue<CachedAd> queue = mBiddingAdQueueMap.get(adPosition);
        if (queue == null) {
            return createBiddingQueue(adPosition);
        } else {
            return queue;
        }
    }

    /**
     * Stored under the position so getBottomAdQueue returns the same queue on later calls.
     */
    private PriorityBlockingQueue<CachedAd> createBottomQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<>();
        mCoverBottomAdMap.put(adPosition, queue);
        return queue;
    }

    //获取兜底队列
    private PriorityBlockingQueue<CachedAd> getBottomAdQueue(String openSource) {
        int adPosition = -1;
        if (openFromTaskCenter(openSource)) {
            adPosition = 389;
        } else {
            adPosition = 388;
        }
        // Same lazy creation as the other two queues, keyed by the same position.
        PriorityBlockingQueue<CachedAd> queue = mCoverBottomAdMap.get(adPosition);
        if (queue == null) {
            return createBottomQueue(adPosition);
        } else {
            return queue;
        }
    }

    private void umPoint(int adPosition) {
        // Records which position a fetch round was started for, under "CACHE_FETCH_MODE".
        HashMap<String, String> map = new HashMap<>();
        map.put("adPosition", String.valueOf(adPosition));
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "CACHE_FETCH_MODE", map);
    }

    private void fetchSuccessLog(CachedNativeAd ad, AdInfoBean.AdPosItem adPosItem) {
        // Counts the success and writes the fetch action log with the position's category.
        AdWrapper.adStatistics("AD_BOOK_VIEW_CACHE_SUCC", adPosItem);
        LogInfoHelper.getInstance().adFetchActionLog(adPosItem, ad, "ad_fetch_success",
                LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);
    }

    private void fetchFailLog(AdInfoBean.AdPosItem adPosItem, String msg, int errorCode) {
        // Empty messages are replaced with a fixed text so the log and statistics never get a
        // blank reason.
        if (TextUtils.isEmpty(msg)) {
            msg = "未知错误";
        }
        // The error code is logged as a string next to the message.
        LogInfoHelper.getInstance().adFetchActionLog(adPosItem,
                "ad_fetch_fail",
                LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), ""+errorCode, msg);
        AdWrapper.adStatistics("AD_BOOK_VIEW_CACHE_FAILED", adPosItem, errorCode, msg);
    }
}
