/*
 * Fetches splash ads for one ad position from three configured tiers (bidding, price-floor sub
 * levels and bottom) and shows one of them in the splash container. Ads that can be cached load in
 * the background and go into per-position priority queues; the rest are attached straight to the
 * container on the main thread. The price-floor sub levels run one after another on a pool thread.
 * Each sub level waits on a CountDownLatch until its ads return, a queued ad already matches its
 * price, or its timeout passes, while a 5-second main-thread timer forces a pick from the queues.
 * pollCurrentAd weighs the bidding head against the price head, falls back to the bottom queue,
 * and binds the result to the activity and container that fetchSplashNativeAd stored and release
 * clears.
 */
package com.welvodor.breader.commonlib.advertisement.splash.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.advertisement.SplashAdHelper;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.callback.IFetchSplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * @Description 开屏拉取广告实现
 */
public class SplashAdFetch {
    private static SplashAdFetch sInstance;
    /**
     * Bound to the main looper, so the timeout runnables, pollCurrentAd and attachSplashAd all
     * touch views on the UI thread; release removes everything still pending on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Held weakly so a finished splash activity can be collected; each display path re-checks
     * get() for null, finishing or destroyed before binding.
     */
    private WeakReference<Activity> mActivityRef;
    private ViewGroup mAdContainer;
    private View mBottomViewContainer;

    /**
     * Per ad position, bidding ads that were cached by cacheSplashAd; getHighECPMAdByPosition
     * compares their head's eCPM against the price queue head.
     */
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mBiddingAdQueueMap = new ConcurrentHashMap<>();// 竞价队列

    /**
     * Per ad position, cached price-floor ads; fetchPriceAdByAdPosition compares the head's
     * configured price with each new code slot to decide whether fetching that slot is still worth
     * it.
     */
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mCacheAdQueueMap = new ConcurrentHashMap<>();    // 底价队列
    /**
     * Per ad position, cached bottom-tier ads, read only when both the bidding and price queues
     * yield nothing.
     */
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mCoverBottomAdQueue = new ConcurrentHashMap<>();   // 底层广告队列

    /**
     * Callback used both by the splash page and internally by the sub-level latch logic; the
     * defaults are empty so a listener overrides only the events it needs.
     */
    public interface FetchAdResultCallback extends ISplashAdCallback {
        default void fetchAdError(int code, String msg, AdInfoBean.AdPosItem adPosItem) {
        }

        default void fetchAdFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
        }

        default void fetchAdSuccess(CachedAd cachedAd, boolean isSplashShow) {
        }
    }

    /**
     * Lets a price sub level tell fetchPriceAd that the remaining sub levels should be skipped.
     */
    public interface BreakFetchListener {
        void onBreakFetch(AdInfoBean.SubPriceLevel subLevel);
    }

    /**
     * Double-checked lazy creation under the class lock; the queue maps live on this single
     * instance, so cached ads carry over between splash fetches.
     */
    public static SplashAdFetch getInstance() {
        SplashAdFetch inst = sInstance;
        if (inst == null) {
            synchronized (SplashAdFetch.class) {
                inst = sInstance;
                if (inst == null) {
                    inst = new SplashAdFetch();
                    sInstance = inst;
                }
            }
        }
        return inst;
    }

    /**
     * Stores the activity, container and bottom view for the later display paths, then starts the
     * bidding fetches, the price-floor chain (or its 5-second fallback) and the bottom fetches, in
     * that order. Only the price chain runs on a pool thread, so the bidding requests are already
     * in flight when the first sub level checks the bidding queue.
     */
    public void fetchSplashNativeAd(int adPosition, Activity activity, ViewGroup adContainer,
                                    View bottomViewContainer, FetchAdResultCallback fetchAdResultCallback) {
        mActivityRef = new WeakReference<>(activity);
        mAdContainer = adContainer;
        mBottomViewContainer = bottomViewContainer;
        // Emptied first because pollCurrentAd and attachSplashAd treat any existing child as an ad
        // already shown and then do nothing.
        adContainer.removeAllViews();
        AdInfoBean.AdInfoWrapper splashAdData = SplashAdHelper.getInstance().getSplashAdData(adPosition);
        // Each error path reports through fetchAdError and returns before any request is made.
        if (splashAdData == null) {
            fetchAdResultCallback.fetchAdError(-1, "广告位：" + adPosition + "元数据不存在", null);
            return;
        }
        AdInfoBean.AdConfigLevel levels = splashAdData.getLevels();
        if (levels == null) {
            fetchAdResultCallback.fetchAdError(-1, "广告位：" + adPosition + "未配置广告数据", null);
            return;
        }
        // 竞价层广告
        AdInfoBean.BiddingLevel biddingLevel = levels.getBiddingLevel();
        if (biddingLevel != null) {
            // Bidding ads have no callback; they only fill the bidding queue for later comparison.
            fetchBiddingAd(biddingLevel, adPosition);
        }
        // 底价层广告，没有配置时5秒后直接从缓存中取广告
        AdInfoBean.PriceLevel priceLeve = levels.getPriceLevel();
        if (priceLeve != null) {
            // fetchPriceAd schedules its own 5-second timeout, so the else branch only covers the
            // case of no price level at all.
            fetchPriceAd(priceLeve, adPosition, fetchAdResultCallback);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pollCurrentAd(adPosition, fetchAdResultCallback);
                }
            }, 5000L);
        }

        AdInfoBean.BottomLevel bottomLevel = levels.getBottomLevel();
        // Bottom ads are requested only when the bottom queue for this position is empty.
        if (bottomLevel != null) {
            fetchBottomAd(bottomLevel, adPosition);
        }
    }

    private void initSplashMisTouchDB() {
        AdMisTouchDB.getInstance().initMisTouchDB();
    }


    /**
     * Requests every bidding code slot in parallel without waiting; results land in the queues
     * through cacheSplashAd or show directly through attachSplashAd.
     */
    private void fetchBiddingAd(AdInfoBean.BiddingLevel biddingLevel, int adPosition) {
        List<AdInfoBean.AdPosItem> ads = biddingLevel.getAds();
        if (ads == null || ads.isEmpty()) {
            return;
        }
        for (AdInfoBean.AdPosItem adPosItem :
                ads) {
            // A FrAlgoCode of 2 marks the slot as stopped: it is logged and not requested.
            if (adPosItem.getFrAlgoCode() == 2) { // 停止拉取该代码位
                LogInfoHelper.getInstance().adStopFetchLog(adPosItem, "ad_fetch_stop");
                continue;
            } else {
                fetchAdInner(adPosition, adPosItem, null);
            }
        }
    }


    /**
     * Runs the sub levels on a pool thread because fetchPriceAdByAdPosition blocks on a latch, and
     * that must not happen on the main thread.
     */
    private void fetchPriceAd(AdInfoBean.PriceLevel priceLeve, int adPosition, FetchAdResultCallback fetchAdResultCallback) {
        ThreadPoolUtils.getInstance().getThreeThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<AdInfoBean.SubPriceLevel> subLevels = priceLeve.getSubLevels();
                if (subLevels == null || subLevels.isEmpty()) {
                    return;
                }
                // 被中断的次数
                AtomicLong breakNum = new AtomicLong(0L);

                // breakNum becomes non-zero either when this timeout fires or when a sub level
                // calls onBreakFetch; the loop reads it before starting each further sub level.
                Runnable outTimeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 超时后直接从缓存中取广告展示
                        pollCurrentAd(adPosition, fetchAdResultCallback);
                        breakNum.incrementAndGet();
                    }
                };
                // 兜底的5秒超时
                mHandler.postDelayed(outTimeRunnable, 5 * 1000L);

                // Sub levels run strictly in list order; each call returns only when that level's
                // latch reaches zero or its request timeout passes.
                for (AdInfoBean.SubPriceLevel subPriceLevel : subLevels) {
                    if (subPriceLevel == null) {
                        continue;
                    }
                    // A break or timeout stops the chain and shows from the queues right away; the
                    // timer is removed so it does not poll a second time. If the break comes on
                    // the last sub level, the loop simply ends and the pending 5-second timer does
                    // the polling.
                    if (breakNum.get() != 0) {
                        // 任务标记为中断状态 结束请求
                        mHandler.removeCallbacks(outTimeRunnable);
                        pollCurrentAd(adPosition, fetchAdResultCallback);
                        return;
                    }

                    // Captured for timing but not used by the steps below.
                    long subLevelPriceLevelStartTime = SystemClock.elapsedRealtime();
                    // Incrementing breakNum here skips every later sub level; the current level
                    // itself ends because its latch has already reached zero.
                    fetchPriceAdByAdPosition(subPriceLevel, adPosition, new BreakFetchListener() {
                        @Override
                        public void onBreakFetch(AdInfoBean.SubPriceLevel subLevel) {
                            // 结束当前层级
                            breakNum.incrementAndGet();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                        }
                    });
                }
            }
        });
    }

    /**
     * 并发拉取一个底价子层级的所有代码位，队列中已有不低于代码位价格的广告时中断，
     * 阻塞到全部返回、被中断或者层级的请求超时
     **/
    private void fetchPriceAdByAdPosition(AdInfoBean.SubPriceLevel subLevel, int adPosition, BreakFetchListener breakFetchListener) {
        if (subLevel == null) {
            return;
        }
        List<AdInfoBean.AdPosItem> ads = subLevel.getAds();
        // Returns without waiting on an empty list, so an empty sub level costs no time in the
        // chain.
        if (ads.isEmpty()) return;
        final int adPosCount = ads.size();

        // One count per code slot. Stopped slots and failures count down by one; a break or an
        // immediate show zeroes it through clearSelfCountDown.
        final CountDownLatch countDownLatch = new CountDownLatch(adPosCount);
        for (int i = 0; i < adPosCount; i++) {
            AdInfoBean.AdPosItem adPosItem = ads.get(i);
            PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
            PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);

            // The stopped slot still counts down, otherwise the latch could only end by timeout.
            if (adPosItem.getFrAlgoCode() == 2) { // 停止拉取该代码位
                LogInfoHelper.getInstance().adStopFetchLog(adPosItem, "ad_fetch_stop");
                countDownLatch.countDown();
                continue;
            } else {
                // Example: the bidding head has eCPM 50 and this slot's price is 40, so 50 >= 40.
                // Nothing here can beat the cached bid, so fetching stops and later sub levels are
                // skipped. Slots started earlier in this loop keep running and may still add to
                // the queues.
                if (!biddingQueue.isEmpty()) {
                    CachedAd bidCachedAd = biddingQueue.peek();
                    if (bidCachedAd != null) {
                        double ecpm = bidCachedAd.getECPM();
                        // 竞价广告不低于当前代码位价格，直接中断
                        if (ecpm >= adPosItem.getPrice()) {
                            clearSelfCountDown(countDownLatch);// 此处打断
                            if (breakFetchListener != null) {
                                breakFetchListener.onBreakFetch(subLevel);
                            }
                            break;
                        }
                    }
                }

                // Same check against the price queue head, using its configured price rather than
                // an eCPM. Example: the head's price is 20 and this slot's is 15, so the slot is
                // skipped and the chain breaks.
                if (!priceQueue.isEmpty()) {
                    CachedAd priceCachedAd = priceQueue.peek();
                    if (priceCachedAd != null) {
                        double priceCachedAdPrice = priceCachedAd.adPosItem.getPrice();
                        // priceQueue 不为空且不低于此代码位价格
                        if (priceCachedAdPrice >= adPosItem.getPrice()) {
                            clearSelfCountDown(countDownLatch);// 此处打断
                            if (breakFetchListener != null) {
                                breakFetchListener.onBreakFetch(subLevel);
                            }
                            break;
                        }
                    }
                }

                // The callback runs on whatever thread the ad SDK reports on; the latch is the
                // only shared state it touches here.
                fetchAdInner(adPosition, adPosItem, new FetchAdResultCallback() {
                    @Override
                    public void fetchAdSuccess(CachedAd cachedAd, boolean isSplash) {
                        if (isSplash) {
                            // 已直接展示，打断
                            clearSelfCountDown(countDownLatch);
                        } else {
                            // showPriority 1 ends the level on the first cached success. With 2,
                            // each success only counts down. Any other value leaves the latch to
                            // failures and the timeout.
                            int showPriority = subLevel.getShowPriority();
                            if (showPriority == 1) {
                                // 立即打断
                                clearSelfCountDown(countDownLatch);
                            } else if (showPriority == 2) {
                                // 减1
                                countDownLatch.countDown();
                            }
                        }
                        // Reports a break only when a success is what took the count to zero.
                        // Example: three slots with priority 2 where two succeed and the third,
                        // finishing last, fails. The failure takes the count to zero without a
                        // break, so the next sub level still runs. If a success had finished last,
                        // the chain would stop.
                        if (countDownLatch.getCount() <= 0) {
                            if (breakFetchListener != null) {
                                breakFetchListener.onBreakFetch(subLevel);
                            }
                        }
                    }

                    @Override
                    public void fetchAdFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                        // A failure never breaks the chain; it only lets this level finish sooner.
                        countDownLatch.countDown();
                    }
                });

            }
        }

        // getRequestTimeout is read as milliseconds; an interrupt is printed and the method
        // returns as if the level had timed out.
        try {
            // 等待到全部返回、被打断或超时
            countDownLatch.await(subLevel.getRequestTimeout(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从缓存中取广告
     */
    private void pollCurrentAd(int adPosition, FetchAdResultCallback fetchAdResultCallback) {
        // Posted to the main looper because it touches views. It can be reached from the timeout
        // runnable, from the sub-level loop, and from the 5-second fallback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null container means release ran, meaning the splash page is gone.
                if (mAdContainer == null) {
                    if (fetchAdResultCallback != null) {
                        fetchAdResultCallback.fetchAdError(-1, "当前用户已经关闭掉开屏页面异常", null);
                    }
                    return;
                }
                mAdContainer.setVisibility(View.VISIBLE);
                // If attachSplashAd or an earlier poll already put a view here, this call does
                // nothing, so repeated polls cannot stack two ads.
                if (mAdContainer.getChildCount() > 0) {
                    return;
                }
                // This removes the chosen ad from its queue, so an ad taken here is consumed even
                // if the activity check below then fails.
                CachedAd cachedAd = getHighECPMAdByPosition(adPosition);
                if (cachedAd == null) {
                    if (fetchAdResultCallback != null) {
                        fetchAdResultCallback.fetchAdError(-1, "所有层级以及代码位都进行请求完毕，且没有返回广告", null);
                    }
                    return;
                }

                // mActivityRef is read without a null check; fetchSplashNativeAd sets it before
                // any path that posts this runnable.
                Activity activity = mActivityRef.get();
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    if (fetchAdResultCallback != null) {
                        fetchAdResultCallback.fetchAdError(-1, "当前拉取的开屏页面已销毁", null);
                    }
                    return;
                }
                // Only SplashCacheAd entries can be bound here; any other CachedAd type in the
                // queues ends with a configuration error.
                if (cachedAd instanceof SplashCacheAd) {
                    SplashCacheAd splashCacheAd = (SplashCacheAd) cachedAd;
                    // Hides the bottom logo area on short screens before the ad view is laid out.
                    checkScreenParams();
                    AdInfoBean.AdPosItem mAdPosItem = splashCacheAd.mAdPosItem;
                    splashCacheAd.bindSplashView(activity, mAdContainer, adPosition, new ISplashAdCallback() {
                        @Override
                        public void onAdClose() {
                            if (fetchAdResultCallback != null) {
                                fetchAdResultCallback.onAdClose();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (fetchAdResultCallback != null) {
                                fetchAdResultCallback.onAdShow();
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (fetchAdResultCallback != null) {
                                fetchAdResultCallback.onAdClick();
                            }
                        }
                    });
                    return;
                }
                // Reached when the queued entry is not a SplashCacheAd.
                if (fetchAdResultCallback != null) {
                    fetchAdResultCallback.fetchAdError(-1, "开屏配置异常", null);
                }
            }
        });
    }

    /**
     *  检测设备屏幕高度，如果屏幕高度不大于134dp*4，则把底部悬浮logo隐藏
     */
    private void checkScreenParams() {
        // The exception guard covers the Tools calls; a failure leaves the bottom view as it was.
        try {
            if (mBottomViewContainer == null) {
                return;
            }
            // Example: if 134 dp converts to 402 px, the limit is 1608 px. A 1600 px screen then
            // hides the bottom view, and a 1920 px screen keeps it.
            int intervalHeight = Tools.dipToPixel(134.0F) * 4;
            int screenHeight = Tools.getScreenHeight();
            if (intervalHeight >= screenHeight) {
                mBottomViewContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the latch down to zero so the blocked await in fetchPriceAdByAdPosition returns at
     * once. Calling it again on a zeroed latch does nothing.
     */
    private void clearSelfCountDown(CountDownLatch countDownLatch) {
        if (countDownLatch == null) {
            return;
        }
        long count = countDownLatch.getCount();
        if (count <= 0) {
            return;
        }
        // Loops rather than counting once, because an unknown number of counts remain.
        while (countDownLatch.getCount() > 0) {
            countDownLatch.countDown();
        }
    }

    /**
     * 拉取底层广告，底层队列中已有缓存广告时不再拉取
     */
    private void fetchBottomAd(AdInfoBean.BottomLevel bottomLevel, int adPosition) {
        PriorityBlockingQueue<CachedAd> bottomAdQueue = getBottomAdQueue(adPosition);
        // An existing bottom ad is reused, so each bottom slot is requested at most once per
        // queued ad.
        if (!bottomAdQueue.isEmpty()) {
            return;
        }
        List<AdInfoBean.AdPosItem> ads = bottomLevel.getAds();
        if (ads.isEmpty()) return;

        for (AdInfoBean.AdPosItem adPosItem : ads) {
            fetchAdInner(adPosition, adPosItem, null);
        }
    }

    // 内部实现直接拉取或缓存广告逻辑
    private void fetchAdInner(int adPosition, AdInfoBean.AdPosItem adPosItem, FetchAdResultCallback fetchAdResultCallback) {
        // Chooses between background caching and direct display by the advertiser, and records a
        // fetch event for every non-null slot first.
        if (adPosItem == null) {
            return;
        }
        // Marks the start of the request; adFetchEvent sets the same field again straight after.
        adPosItem.fetchStartTimeLocal = SystemClock.elapsedRealtime();
        adFetchEvent(adPosItem);

        boolean needCacheSplash = needCacheSplash(adPosItem);  // 判断当前拉取的联盟广告是否支持缓存，有一些联盟广告是不支持缓存的
        if (needCacheSplash) {
            // 需要提前缓存
            cacheSplashAd(adPosItem, adPosition, fetchAdResultCallback);
        } else {
            // 不需要提前缓存，直接展示开屏
            attachSplashAd(adPosItem, adPosition, fetchAdResultCallback);
        }
    }

    private void cacheSplashAd(AdInfoBean.AdPosItem adPosItem, int adPosition, FetchAdResultCallback fetchAdResultCallback) {
        // Loads using the top activity from BKActivityManager rather than mActivityRef, so caching
        // can still proceed even if the splash reference is gone.
        Stack<Activity> activityStack = BKActivityManager.getStack();
        Activity activity = null;
        if (activityStack != null && !activityStack.empty()) {
            activity = activityStack.peek();
        }
        // With no activity the callback is never called, so a sub level waiting on this slot ends
        // only at its request timeout.
        if (activity == null) {
            return;
        }
        AdWrapper.getInstance().fetchSplashAd(activity, adPosItem, mAdContainer, new IFetchSplashAdCallback() {
            @Override
            public void onFetchSplashAdSuccess(SplashCacheAd splashCacheAd) {
                AdInfoBean.AdPosItem mAdPosItem = splashCacheAd.mAdPosItem;
                // Filed by the slot's own tier flag, not by the tier that requested it; anything
                // that is neither bidding nor bottom goes to the price queue.
                if (mAdPosItem.isBiddingAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> biddingQueue =
                            getBiddingQueue(adPosition);
                    biddingQueue.offer(splashCacheAd);
                } else if (mAdPosItem.isBottomAdPosItem()) {
                    PriorityBlockingQueue<CachedAd> bottomQueue = getBottomAdQueue(adPosition);
                    bottomQueue.offer(splashCacheAd);
                } else {
                    PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
                    priceQueue.offer(splashCacheAd);
                }

                Trace.d("ad_ad", "splash_ad 开屏有价广告缓存成功 放在有价队列，队列大小：" + splashCacheAd);
                // isSplashShow is false because the ad was only queued; the sub-level logic then
                // applies its showPriority.
                if (fetchAdResultCallback != null) {
                    fetchAdResultCallback.fetchAdSuccess(splashCacheAd, false);
                }
                traceFetchSuccessLog(mAdPosItem, splashCacheAd, adPosition);
            }

            @Override
            public void onFetchSplashAdFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                traceFetchFailLog(adPosItem, errorCode, errorMsg);
                if (fetchAdResultCallback != null) {
                    fetchAdResultCallback.fetchAdFail(errorCode, errorMsg, adPosItem);
                }
            }
        });
    }

    private void attachSplashAd(AdInfoBean.AdPosItem adPosItem,
                                int adPosition,
                                FetchAdResultCallback fetchAdResultCallback) {
        // Runs on the main thread because it attaches views. The ad is shown as soon as it loads
        // instead of being queued, which is why only these slots can end a sub level via isSplash.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // onAdClose tells the page to move on when there is nowhere left to show the ad.
                if (mAdContainer == null || mActivityRef == null) {
                    if (fetchAdResultCallback != null) {
                        fetchAdResultCallback.onAdClose();
                    }
                    return;
                }
                Activity activity = mActivityRef.get();
                // 开屏页面已经关闭时直接结束
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    if (fetchAdResultCallback != null) {
                        fetchAdResultCallback.onAdClose();
                    }
                    return;
                }
                // Another ad already occupies the container, so this one is dropped without a
                // callback.
                if (mAdContainer.getChildCount() > 0) {
                    return;
                }

                adPosItem.getAdvertiserId();
                mAdContainer.setVisibility(View.VISIBLE);

                AdWrapper.getInstance().attachSplashView(activity, adPosItem, mAdContainer, new ISplashAdCallback() {
                    @Override
                    public void onAdClose() {
                        if (fetchAdResultCallback != null) {
                            fetchAdResultCallback.onAdClose();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        // Checked on show, since the ad is attached directly and never passes
                        // through pollCurrentAd.
                        checkScreenParams();
                        if (fetchAdResultCallback != null) {
                            // Passes null with isSplash true; the sub-level callback then zeroes
                            // its latch and reports a break.
                            fetchAdResultCallback.fetchAdSuccess(null, true);
                        }
                        adFetchSuccessEvent(adPosItem);
                        adShowEvent(adPosItem);
                    }

                    @Override
                    public void onAdClick() {
                        if (fetchAdResultCallback != null) {
                            fetchAdResultCallback.onAdClick();
                        }
                        adClickEvent(adPosItem);
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        if (fetchAdResultCallback != null) {
                            fetchAdResultCallback.onAdLoadSuccess();
                        }
                    }

                    @Override
                    public void onAdFail(String code, AdInfoBean.AdPosItem adPosItem) {
                        if (fetchAdResultCallback != null) {
                            // The failure is also reported with the fixed code -999, since this
                            // callback carries only a string code.
                            fetchAdResultCallback.onAdFail(code, adPosItem);
                        }
                        /**
                         * 上报广告拉取失败事件
                         */
                        adFetchFailEvent(-999, code, adPosItem);
                    }
                });
            }
        });
    }


    /**
     * Returns true for every advertiser except two IDs, whose ads are attached directly instead of
     * being cached.
     */
    private boolean needCacheSplash(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return false;
        }

        int adnID = adPosItem.getAdvertiserId();
        if (adnID == 8192 || adnID == 1048576) {
            return false;
        }
        return true;
    }

    /**
     *  在缓存队列查找符合当前广告位的广告
     */
    public CachedAd getHighECPMAdByPosition(int adPosition) {
        // Polls both the bidding and the price queue head up front. The one that is not returned
        // goes back into its own queue.
        CachedAd biddingCachedAd = getBiddingCacheAdByPosition(adPosition);
        CachedAd priceCachedAd = getPriceCacheAdByPosition(adPosition);
        // Both tiers empty: each miss is logged as an event, and the bottom queue is the last
        // resort.
        if (biddingCachedAd == null && priceCachedAd == null) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRICE_CACHE_AD_NULL", "adPosition", String.valueOf(adPosition));
            CachedAd bottomCachedAd = getBottomCacheAdByPosition(adPosition);
            if (bottomCachedAd != null) {
                return bottomCachedAd;
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOTTOM_CACHE_AD_NULL", "adPosition", String.valueOf(adPosition));
            return null;
        }
        if (biddingCachedAd != null) {
            if (priceCachedAd == null) {
                // With no price ad to compare against, the win is reported with a losing price one
                // below its own. Example: eCPM 50 reports win 50 and loss 49.
                biddingCachedAd.reportBiddingWinResult(biddingCachedAd.getECPM(), biddingCachedAd.getECPM() - 1.0);
                return biddingCachedAd;
            }

            // Strictly greater wins. Example: bidding eCPM 30 against price 40 returns the price
            // ad and puts the bid back; at 40 against 40 the price ad also wins.
            if (biddingCachedAd.getECPM() > priceCachedAd.adPosItem.getPrice()) {
                double win = biddingCachedAd.getECPM();
                double lose = priceCachedAd.adPosItem.getPrice();
                biddingCachedAd.reportBiddingWinResult(win, lose);
                PriorityBlockingQueue<CachedAd> priceQueue = getPriceQueue(adPosition);
                // The losing price ad goes back so a later poll can still use it.
                priceQueue.offer(priceCachedAd);
                return biddingCachedAd;
            }
            // 竞价广告未胜出，放回竞价队列
            PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
            biddingQueue.offer(biddingCachedAd);
        }
        // Reached when the bid lost or there was no bid; null is impossible here since the
        // both-null case returned above.
        return priceCachedAd;
    }


    /**
     * @description 清空竞价队列，并对其中所有广告上报竞价失败
     */
    private void reportAllOtherBiddingAdLoss(PriorityBlockingQueue<CachedAd> biddingQueue, double winPrice) {
        // Snapshots and empties the queue, then reports each entry as a loss against winPrice with
        // fixed codes 1 and 2.
        try {
            if (biddingQueue == null || biddingQueue.isEmpty()) {
                return;
            }
            int size = biddingQueue.size();
            CachedAd[] queueAds = new CachedAd[size];
            biddingQueue.toArray(queueAds);
            biddingQueue.clear();
            for (int i = 0; i < size; i++) {
                CachedAd cachedAd = queueAds[i];
                cachedAd.reportBiddingLossResult(
                        winPrice,
                        1,
                        2
                );
            }
        } catch (Throwable e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("checkAdQueueExpired", e.getMessage());
        }
    }

    /**
     * @description 从底价队列取广告
     */
    private CachedAd getPriceCacheAdByPosition(int adPosition) {
        // Expired or unavailable entries are pruned before the poll, so the ad returned is one
        // that passed checkAdQueueExpired.
        try {
            PriorityBlockingQueue<CachedAd> priceAdQueue = getPriceQueue(adPosition);
            if (priceAdQueue.isEmpty()) {
                return null;
            } else {
                checkAdQueueExpired(priceAdQueue);
                return priceAdQueue.poll();
            }
        } catch (Exception e) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
        }
        return null;
    }

    /**
     * 从竞价队列取广告
     */
    private CachedAd getBiddingCacheAdByPosition(int adPosition) {
        try {
            // getBiddingQueue creates the queue when missing, so the result here is not null.
            PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
            if (biddingQueue == null) {
                createBiddingQueue(adPosition);
                CacheAdEventReportHelper.cacheAdQueueCreateException(adPosition, "getCachedAdByPosition");
                return null;
            } else if (biddingQueue.isEmpty()) {
                return null;
            } else {
                checkAdQueueExpired(biddingQueue);
                return biddingQueue.poll();
            }
        } catch (Exception e) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
        }
        return null;
    }

    /**
     * Same prune-then-poll order as the other two tiers, applied to the bottom queue.
     */
    private CachedAd getBottomCacheAdByPosition(int adPosition) {
        try {
            PriorityBlockingQueue<CachedAd> bottomQueue = getBottomAdQueue(adPosition);
            if (bottomQueue == null) {
                createBottomAdQueue(adPosition);
                CacheAdEventReportHelper.cacheAdQueueCreateException(adPosition, "getCachedAdByPosition");
                return null;
            } else if (bottomQueue.isEmpty()) {
                return null;
            } else {
                checkAdQueueExpired(bottomQueue);
                return bottomQueue.poll();
            }
        } catch (Exception e) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
        }
        return null;
    }

    /**
     * 检查队列中的广告是否过期
     */
    public void checkAdQueueExpired(PriorityBlockingQueue<CachedAd> queue) {
        // Rebuilds the queue by snapshot, clear and re-offer, keeping only entries that pass.
        // Bidding entries must also have an eCPM at least equal to their slot price. Example: eCPM
        // 8 with price 10 is dropped and reported as a loss. Dropped entries are logged and never
        // returned to the queue.
        try {
            if (queue == null || queue.isEmpty()) {
                return;
            }
            int size = queue.size();
            CachedAd[] queueAds = new CachedAd[size];
            queue.toArray(queueAds);
            queue.clear();
            for (int i = 0; i < size; i++) {
                CachedAd cachedAd = queueAds[i];
                if (cachedAd == null) continue;
                AdInfoBean.AdPosItem mAdPosItem = cachedAd.adPosItem;
                if (mAdPosItem == null) continue;
                // The price floor applies only to bidding entries; price and bottom entries are
                // judged by adAvailable alone.
                if (mAdPosItem.isBiddingAdPosItem()) {
                    double mAdECPM = cachedAd.getECPM();
                    double priceCutLine = mAdPosItem.getPrice();
                    if (mAdECPM < priceCutLine) {
                        // 不满足门槛值 移除
                        cachedAd.reportBiddingLossResult(cachedAd.getECPM(), 1,2);
                        continue;
                    }
                }
                // 不可用的广告移除
                if (cachedAd.adAvailable()) {
                    queue.offer(cachedAd);
                } else {
                    if (mAdPosItem.isBiddingAdPosItem()) {
                        cachedAd.reportBiddingLossResult(cachedAd.getECPM(), 1,2);
                    }
                    LogInfoHelper.getInstance().adExpiredLog("ad_expired", cachedAd);
                    CacheAdEventReportHelper.cacheAdExpiredEvent(mAdPosItem);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("checkAdQueueExpired", e.getMessage());
        }
    }

    /**
     * Replaces any queue already mapped for the position; getPriceQueue calls it only when none
     * exists.
     */
    private PriorityBlockingQueue<CachedAd> createPriceQueue(int adPositionID) {
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<CachedAd>();
        mCacheAdQueueMap.put(adPositionID, queue);
        return queue;
    }

    /**
     * 创建广告列表的方法
     */
    private PriorityBlockingQueue<CachedAd> createBiddingQueue(int adPositionID) {
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<CachedAd>();
        mBiddingAdQueueMap.put(adPositionID, queue);
        return queue;
    }

    /**
     * Get-or-create, so callers receive a usable queue for any position, including one never seen
     * before.
     */
    private PriorityBlockingQueue<CachedAd> getPriceQueue(int adPositionID) {
        PriorityBlockingQueue<CachedAd> queue = mCacheAdQueueMap.get(adPositionID);
        if (queue == null) {
            queue = createPriceQueue(adPositionID);
        }
        return queue;
    }

    private PriorityBlockingQueue<CachedAd> getBiddingQueue(int adPositionID) {
        PriorityBlockingQueue<CachedAd> queue = mBiddingAdQueueMap.get(adPositionID);
        if (queue == null) {
            queue = createBiddingQueue(adPositionID);
        }
        return queue;
    }

    /**
     * 创建广告列表的方法
     */
    private PriorityBlockingQueue<CachedAd> createBottomAdQueue(int adPositionID) {
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<CachedAd>();
        mCoverBottomAdQueue.put(adPositionID, queue);
        return queue;
    }

    private PriorityBlockingQueue<CachedAd> getBottomAdQueue(int adPositionID) {
        PriorityBlockingQueue<CachedAd> queue = mCoverBottomAdQueue.get(adPositionID);
        if (queue == null) {
            queue = createBottomAdQueue(adPositionID);
        }
        return queue;
    }

    private void traceFetchSuccessLog(AdInfoBean.AdPosItem adPosItem, SplashCacheAd cacheAd, int adPositionID) {
        adFetchSuccessEvent(adPosItem);
    }


    private void traceFetchFailLog(AdInfoBean.AdPosItem adPosItem, int errorCode, String errorMsg) {
        adFetchFailEvent(errorCode, errorMsg, adPosItem);
    }

    /**
     * The first parameter carries an error code, not a position: cacheSplashAd passes the SDK code
     * and attachSplashAd passes -999. It reports to the analytics agent, to the action log and as
     * a failed request event.
     */
    private void adFetchFailEvent(int adPosition, String msg, AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem != null) {
            int errorCode = adPosition;
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("adCodeId", adPosItem.getAdnCodeId());
            dataMap.put("error_code", "" + errorCode);
            dataMap.put("activityName", this.getClass().getSimpleName());
            dataMap.put("union_info", adPosItem.getAdnCodeId() + "_" + errorCode + "_" + msg);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "AD_SPLASH_FETCH_FAIL", dataMap);
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch_fail", "ad_splash", "" + adPosition, msg);
            AdDataRequestEvent.newSplashEvent(adPosItem.getAdPos()).trackFailed(-2, "errorCode:" + adPosition, adPosItem);
        }
    }

    /**
     * Overwrites fetchStartTimeLocal with the current time before logging the fetch and sending
     * the SPLASH_NEW_FETCH event.
     */
    private void adFetchEvent(AdInfoBean.AdPosItem adPosItem) {
        adPosItem.fetchStartTimeLocal = SystemClock.elapsedRealtime(); //请求时间
        LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch", "ad_splash", null, null);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
        dataMap.put("adPos", String.valueOf(adPosItem.getAdPos()));
        dataMap.put("adCodeId", adPosItem.getAdnCodeId());
        dataMap.put("activityName", this.getClass().getSimpleName());
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "SPLASH_NEW_FETCH", dataMap);
    }

    private void adFetchSuccessEvent(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        // The field is overwritten with the success time, so after this it no longer holds the
        // request start.
        adPosItem.fetchStartTimeLocal = SystemClock.elapsedRealtime();
        LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch_success", "ad_splash", null, null);

        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
        dataMap.put("adPos", String.valueOf(adPosItem.getAdPos()));
        dataMap.put("adCodeId", adPosItem.getAdnCodeId());
        dataMap.put("activityName", this.getClass().getSimpleName());
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "SPLASH_AD_FETCH_SUCCESS", dataMap);
    }

    /**
     * Reached only from attachSplashAd; ads bound through pollCurrentAd leave exposure reporting
     * to SplashCacheAd.
     */
    private void adShowEvent(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        AdWrapper.adStatistics("AD_SPLASH_EXPOSURE", adPosItem);
        LogInfoHelper.getInstance().geneLog(adPosItem, "ad_exposure", "1");
    }

    private void adClickEvent(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        AdWrapper.adStatistics("AD_SPLASH_CLICK", adPosItem);
        LogInfoHelper.getInstance().geneLog(adPosItem, "ad_click", "2");
        // Records the clicked slot in BKAdClickContext after logging the click.
        BKAdClickContext.getInstance().setup(adPosItem);
    }

    /**
     * Drops all pending main-thread work, including the 5-second timeout and queued polls, then
     * clears the activity and view references. The queue maps are left as they are, so cached ads
     * survive for the next fetch.
     */
    public void release(){
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mActivityRef != null){
            mActivityRef = null;
        }
        if(mAdContainer != null){
            mAdContainer = null;
        }

        if(mBottomViewContainer != null){
            mBottomViewContainer = null;
        }

    }

}
