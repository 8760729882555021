/*
 * Keeps cached ads for each ad position in four maps of priority queues: price, bidding, expired
 * and cover-bottom. Each getter creates and registers an empty queue the first time a position is
 * asked for. The expiry sweep moves stale ads from a price queue into that position's expired
 * queue, where getExpiredNativeAd can still hand them out. Whenever a sweep leaves a queue empty,
 * it calls the subclass's preloadAdByAdPosition to refill it. The bidding and price caching paths
 * request new ads only when their queue is empty after expiry checks, and price requests run on
 * the shared IO executor.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventSwitcher;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 此类负责Commonlib里面跟广告相关的缓存管理逻辑
 */
public abstract class BaseAdCache extends PreloadAdThreadPollExecutor {

    public Activity mActivity;
    /**
     * 降低频率用的
     */
    private boolean mIsPreloadBottomAdIng;

    /**
     * WEB端是否开启GroMore聚合模式
     */
    private boolean mGroMoreFetchMode;
    private boolean hasGetMode;

    // 维护广告缓存
    // 用于缓存价格广告
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mCacheAdQueueMap = new ConcurrentHashMap<>();
    // 用于缓存bidding广告
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mBiddingAdQueueMap = new ConcurrentHashMap<>();
    // 用于缓存过期的广告
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mExpiredAdQueueMap = new ConcurrentHashMap<>();
    // 覆盖在阅读页底部的广告，一直在渲染的广告缓存队列
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mCoverBottomAdQueue = new ConcurrentHashMap<>();

    // 具体的的广告位是否正在请求广告
    private ConcurrentHashMap<Integer, Boolean> mPriceAdPosFetchStatusMap = new ConcurrentHashMap<>();

    /**
     * True only when the calling thread's Looper is the main Looper; a worker thread with no
     * Looper gets null from myLooper and so reads false.
     */
    public boolean mainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Bound to the main Looper, so the throttle reset in cacheBottomAd always runs on the main
     * thread, whichever thread called it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * put replaces any queue already stored for this position, so callers reach it through
     * getBiddingQueue only after the lookup found nothing.
     */
    private PriorityBlockingQueue<CachedAd> createBiddingQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<>();
        mBiddingAdQueueMap.put(adPosition, queue);
        return queue;
    }

    /**
     * Never returns null: a position with no queue gets a new empty one registered and returned.
     * getAdQueueSize depends on this.
     */
    public PriorityBlockingQueue<CachedAd> getPriceQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> queue = mCacheAdQueueMap.get(adPosition);
        return queue == null ? createPriceQueue(adPosition) : queue;
    }


    public PriorityBlockingQueue<CachedAd> getBiddingQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> queue = mBiddingAdQueueMap.get(adPosition);
        return queue == null ? createBiddingQueue(adPosition) : queue;
    }


    /**
     * 为广告位预加载广告，由各缓存实现
     */
    public abstract void preloadAdByAdPosition(int adPosition);

    /**
     * 将过期广告放到过期队列中，同时检查是否需要请求新的广告
     */
    public void moveExpiredAdToExpiredAdQueue(PriorityBlockingQueue<CachedAd> priceQueue, int adPosition) {
        // A null queue is reported as a queue-creation exception, tagged with this method's name,
        // and nothing is preloaded.
        if (priceQueue == null) {
            CacheAdEventReportHelper.cacheAdQueueCreateException(adPosition,"moveExpiredAdToExpiredAdQueue");
            return;
        }
        // An empty queue needs no sweep, so it is refilled at once and the empty-queue event below
        // is not sent.
        if (priceQueue.isEmpty()) {
            //队列里没有广告，请求下广告
            preloadAdByAdPosition(adPosition);
            return;
        }
        // The PriorityBlockingQueue iterator walks a snapshot, so ads added during the loop aren't
        // checked in this pass. it.remove() still removes the ad from the live queue.
        Iterator<CachedAd> it = priceQueue.iterator();
        while (it.hasNext()) {
            CachedAd cachedAd = it.next();
            // Created lazily on the first pass; later iterations get the same queue back from the
            // map.
            PriorityBlockingQueue<CachedAd> expiredQueue = getExpiredAdQueue(adPosition);
            // Each expired ad goes into the expired queue before it is removed, so it stays
            // available as a fallback. For example, with 3 cached ads of which 2 are expired, 2
            // move and 1 stays, so no preload happens. If all 3 are expired, the queue ends empty
            // and the preload plus event below fire.
            if (cachedAd != null && cachedAd.isCacheAdExpired()) {
                expiredQueue.offer(cachedAd);
                CacheAdEventReportHelper.cacheAdExpiredEvent(cachedAd.adPosItem);
                it.remove();
            }
        }
        //执行完，如果队列空的，检查是否要请求广告
        if (priceQueue.isEmpty()) {
            // Reached only when the sweep itself emptied the queue; the event records which
            // position ran dry.
            preloadAdByAdPosition(adPosition);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "AD_QUEUE_EMPTY_REMOVE_EXPIRED_AD", "adPosition", String.valueOf(adPosition));
        }
    }

    /**
     * 缓存bidding广告
     *
     * @param adPosInfoWrapper 广告位配置信息
     * @param adPosition       广告位ID
     */
    private void cacheBiddingAd(AdConfigModel.AdPosInfoWrapper adPosInfoWrapper, int adPosition) {
        // A missing or empty ad list returns before any bidding queue is created for the position.
        List<AdConfigModel.AdPosInfo> adList = adPosInfoWrapper.adList;
        if (adList == null || adList.isEmpty()) {
            return;
        }

        // Created if absent, so the expiry check and emptiness test below always see a real queue.
        PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
        //遍历队列，移除队列中过期的广告
        checkAdQueueExpired(biddingQueue);

        // 如果队列非空，也不做处理
        if (biddingQueue != null && !biddingQueue.isEmpty()) {
            return;
        }

        // 找到第一个bidding分组（类型2），直接发请求
        for (AdConfigModel.AdPosInfo adPosInfo : adList) {
            // Only the first group with type 2 is requested and any later ones are ignored; if
            // there is none, no bidding request is made.
            if (adPosInfo != null && adPosInfo.getAdGroupType() == 2) {
                preloadBiddingAdByAdPosition(adPosInfo, adPosition);
                break;
            }
        }
    }
    /**
     * 缓存价格广告
     *
     * @param adPosInfoWrapper 广告位配置信息
     * @param adPosition       广告位ID
     */
    private void cachePriceAd(AdConfigModel.AdPosInfoWrapper adPosInfoWrapper, int adPosition) {
        // Final so the anonymous Runnable below can capture it.
        final List<AdConfigModel.AdPosInfo> adList = adPosInfoWrapper.adList;
        if (adList == null || adList.isEmpty()) {
            return;
        }
        PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
        //遍历队列，移除队列中过期的广告
        checkAdQueueExpired(priceQueue);


        // 如果队列非空，直接返回
        if (priceQueue != null && !priceQueue.isEmpty()) {
            return;
        }

        // 去联网请求广告，只处理价格分组（类型0）
        ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
            @Override
            public void run() {
                // Walks the type-0 groups in list order on the IO thread and stops at the first
                // one for which preloadPriceAdByAdPosition returns false.
                for (AdConfigModel.AdPosInfo adPosInfo : adList) {
                    if (adPosInfo != null && adPosInfo.getAdGroupType() == 0) {
                        SystemClock.elapsedRealtime();
                        if (!preloadPriceAdByAdPosition(adPosInfo, adPosition)) {
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 预加载价格广告
     *
     * @param adPosInfo  广告位
     * @param adPosition 广告位id
     */
    private boolean preloadPriceAdByAdPosition(final AdConfigModel.AdPosInfo adPosInfo, int adPosition) {
        return false;
    }

    /**
     * 预加载bidding广告
     *
     * @param adPosInfo  广告位
     * @param adPosition 广告位id
     */
    private void preloadBiddingAdByAdPosition(AdConfigModel.AdPosInfo adPosInfo, int adPosition) {
        // Every child item of the group is requested in order, and all of them feed this
        // position's bidding queue.
        PriorityBlockingQueue<CachedAd> priceQueue = getBiddingQueue(adPosition);
        for (AdConfigModel.AdPosItem adPosItem : adPosInfo.adChildList) {
            adPosItem.clone().resetTraceId();
            preloadAdInner(adPosition, adPosItem, priceQueue, null);
        }
    }

    /**
     * The base class has no category; subclasses override it to label their queues, e.g.
     * BookReadAdCache returns "book_view".
     */
    protected String getAdCategory() {

        return null;
    }

    /**
     * 缓存底部一直覆盖的广告
     *
     * @param adPosInfoWrapper 广告位配置信息
     * @param adPosition       广告位id
     */
    private void cacheBottomAd(final AdConfigModel.AdPosInfoWrapper adPosInfoWrapper, final int adPosition) {
        // Throttles preloading: only a call made while the flag is clear starts a preload. Each
        // call, skipped or not, posts a reset 100 ms later. For calls at 0, 50 and 120 ms, the
        // call at 0 preloads, 50 is skipped, the reset from 0 fires at 100, and 120 preloads
        // again.
        if (!mIsPreloadBottomAdIng) {
            preloadCoverBottomAdByAdPosition(adPosInfoWrapper, adPosition);
            mIsPreloadBottomAdIng = true;
        }

        // 100 毫秒后解除降频标记
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsPreloadBottomAdIng = false;
            }
        }, 100);
    }

    /**
     * 释放 CountDownLatch 上所有的等待者
     */
    public void clearSelfCountDown(CountDownLatch mCountDownLatch) {
        // A null latch is ignored.
        if (mCountDownLatch == null) {

            return;
        }

        // Counts down to zero whatever count is left, so every thread blocked in await is
        // released. A latch at 3 takes three countDown calls.
        while (mCountDownLatch.getCount() > 0) {

            mCountDownLatch.countDown();
        }
    }

    /**
     * 获取序列广告
     */

    public CachedNativeAd getCachedAdByPosition(int adPosition){
        return null;
    }

    /**
     * Goes through getPriceQueue, so an unknown position reports 0 and gets an empty queue
     * registered as a side effect.
     */
    public int getAdQueueSize(int adPosition) {
        return getPriceQueue(adPosition).size();
    }

    /**
     * Same lazy creation as getAdQueueSize, for the cover-bottom queue.
     */
    public int getCoverBottomAdQueueSize(int adPosition) {
        return getCoverBottomAdQueue(adPosition).size();
    }

    /**
     * 获取但是过期广告
     *
     * @param adPosition 广告位
     * @return 广告
     */
    public CachedNativeAd getExpiredNativeAd(int adPosition) {
        // Reads the map directly instead of getExpiredAdQueue, so asking about a position with no
        // expired queue creates nothing.
        PriorityBlockingQueue<CachedAd> expiredQueue = mExpiredAdQueueMap.get(adPosition);
        if (expiredQueue == null || expiredQueue.isEmpty()) {
            return null;
        }

        // poll takes the head in the queue's priority order and removes it.
        CachedAd ad = expiredQueue.poll();
        if (ad == null) {
            return null;
        }

        CachedNativeAd nativeAd = null;
        // The polled ad is consumed even when it isn't a native ad; in that case null is returned.
        if (ad instanceof CachedNativeAd) {
            nativeAd = (CachedNativeAd) ad;
        }

        return nativeAd;
    }

    /**
     * Also called by loadNextNode when it is handed a null queue; put then overwrites whatever
     * queue the position already had.
     */
    private PriorityBlockingQueue<CachedAd> createPriceQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<>();
        mCacheAdQueueMap.put(adPosition, queue);
        return queue;
    }
    private PriorityBlockingQueue<CachedAd> createExpiredQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<>();
        mExpiredAdQueueMap.put(adPosition, queue);
        return queue;
    }

    /**
     * 获取视频广告
     *
     * @param adPosition 广告位
     * @return 缓存的视频广告
     */
    public CachedVideoAd getCachedVideoAdByAdPosition(int adPosition) {
        return null;
    }

    /**
     * Delegates to the overridable video getter; BookReadAdCache overrides this method itself.
     */
    public CachedVideoAd getCacheVideoAd(int adPosition) {
        return getCachedVideoAdByAdPosition(adPosition);
    }

    /**
     * 加载序贯的下个节点
     *
     * @param adPosition    位置信息
     * @param adPosItem     广告子项
     * @param priceQueue    序列广告
     */
    private void loadNextNode(final int adPosition, final AdConfigModel.AdPosItem adPosItem, final PriorityBlockingQueue<CachedAd> priceQueue) {
        // Falls back to a freshly registered price queue and reports the null so the gap is
        // visible in events.
        PriorityBlockingQueue<CachedAd> queue = priceQueue;
        if (priceQueue == null) {
            queue = createPriceQueue(adPosition);
            CacheAdEventReportHelper.cacheAdQueueCreateException(adPosition,"loadNextNode");
        }
        // Advances the sequential chain by one node into the same queue; a null item or a missing
        // next node ends the chain.
        if (adPosItem != null && adPosItem.nextNodeLocal != null) {
            // With event reporting on, the next node inherits the category and algorithm mode, so
            // its reports are attributed like the current node's.
            if (BKEventSwitcher.enableEvent()) {
                adPosItem.nextNodeLocal.adCategory = adPosItem.adCategory;
                adPosItem.nextNodeLocal.adAlgMode = adPosItem.adAlgMode;
            }
            preloadAdInner(adPosition, adPosItem.getNextNodeLocal(), queue, null);
        }
    }

    private void preloadAdInner(final int adPosition, final AdConfigModel.AdPosItem adPosItem, PriorityBlockingQueue<CachedAd> priceQueue, FetchAdResultCallback resultCallback) {

    }
    /**
     * 缓存覆盖在底部的广告
     *
     * @param adPosition 广告位
     */
    public void preloadCoverBottomAdByAdPosition(AdConfigModel.AdPosInfoWrapper adPosInfoWrapper, int adPosition) {

    }

    private PriorityBlockingQueue<CachedAd> createCoverBottomAdQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<>();
        mCoverBottomAdQueue.put(adPosition, queue);
        return queue;
    }

    /**
     * Lazily creates the cover-bottom queue, so the return value is never null.
     */
    public PriorityBlockingQueue<CachedAd> getCoverBottomAdQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> queue = mCoverBottomAdQueue.get(adPosition);
        return queue == null ? createCoverBottomAdQueue(adPosition) : queue;
    }

    /**
     * Lazily creates the expired queue, unlike getExpiredNativeAd, which only reads.
     */
    public PriorityBlockingQueue<CachedAd> getExpiredAdQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> queue = mExpiredAdQueueMap.get(adPosition);
        return queue == null ? createExpiredQueue(adPosition) : queue;
    }

    /**
     * Reads the GroMore switch from the static config on the first call only; after that
     * hasGetMode makes every call return the stored value, so a later config change is not picked
     * up.
     */
    public boolean groMoreFetchModeOpen() {
        if (!hasGetMode){
            mGroMoreFetchMode = AdvertisementStaticConfigManager.getInstance().groMoreFetchMode();
            hasGetMode = true;
        }
        return mGroMoreFetchMode;
    }

    private void checkAdQueueExpired(PriorityBlockingQueue<CachedAd> priceQueue) {

    }

    /**
     * 请求原生广告
     *
     * @param adPosItem                  广告位配置
     * @param priceQueue                 广告队列
     * @param adPosition                 广告ID
     * @param priceAdResultCallback
     */
    private void fetchNativeAd(AdConfigModel.AdPosItem adPosItem, PriorityBlockingQueue<CachedAd> priceQueue, int adPosition, FetchAdResultCallback priceAdResultCallback) {

    }

    private void fetchZKNativeAd(AdConfigModel.AdPosItem adPosItem, PriorityBlockingQueue<CachedAd> priceQueue) {

    }
    /**
     * 请求Draw Feed视频广告
     *
     * @param adPosItem
     * @param priceQueue
     * @param adPosition
     * @param priceAdResultCallback
     */
    private void fetchDrawFeedAd(AdConfigModel.AdPosItem adPosItem, PriorityBlockingQueue<CachedAd> priceQueue, int adPosition, FetchAdResultCallback priceAdResultCallback) {

    }
    /**
     * 请求视频广告
     *
     * @param adPosItem
     * @param priceQueue
     * @param adPosition
     * @param priceAdResultCallback
     */
    private void fetchVideoAd(AdConfigModel.AdPosItem adPosItem, PriorityBlockingQueue<CachedAd> priceQueue, int adPosition, FetchAdResultCallback priceAdResultCallback) {

    }

    private void fetchInterstitialFullAd(AdConfigModel.AdPosItem adPosItem, PriorityBlockingQueue<CachedAd> priceQueue, int adPosition, FetchAdResultCallback priceAdResultCallback) {

    }

    /**
     * GroMore形式请求广告
     *
     * @param adPosInfoWrapper 广告队列
     * @param adPosition       广告分类
     */
    private void preloadNewConfigAdModeByAdPosition(AdConfigModel.AdPosInfoWrapper adPosInfoWrapper, int adPosition) {

    }

    /**
     * 旧队列，阶梯 瀑布流的 方式请求广告
     * @param adPosInfoWrapper
     * @param adPosition
     */
    private void preloadOldConfigAdModeByAdPosition(AdConfigModel.AdPosInfoWrapper adPosInfoWrapper, int adPosition) {

    }

    private CachedNativeAd getBiddingCacheAdByPosition(int adPosition) {
        return null;
    }
    private CachedNativeAd getPriceCacheAdByPosition(int adPosition) {
        return null;
    }

    private CachedNativeAd getBottomCacheAdByPosition(int adPosition) {
        return null;
    }

    /**
     * Result callback for one ad request. Success carries the cached ad and its item; failure
     * carries a code in the parameter named reserve, a message and the item.
     */
    public interface FetchAdResultCallback {
        void fetchAdSuccess(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem);
        void fetchAdFail(int reserve, String msg, AdInfoBean.AdPosItem adPosItem);
    }

    private void traceFetchFailLog(AdConfigModel.AdPosItem adPosItem, int adPosition, PriorityBlockingQueue<CachedAd> priceQueue, String msg) {

    }

    private void traceFetchSuccessLog(AdConfigModel.AdPosItem adPosItem, int adPosition, PriorityBlockingQueue<CachedAd> priceQueue) {

    }
}
