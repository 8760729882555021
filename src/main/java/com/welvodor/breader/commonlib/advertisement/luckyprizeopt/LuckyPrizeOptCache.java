/*
 * Keeps a three-screen cache of native ads for a prize refresh feed and hands out one screen's
 * worth at a time. Each screen has its own price-ad queue. One bidding queue and one bottom queue
 * are shared by all screens. These are filled by preloading every ad position in the current
 * screen's configured list, and each fetched ad is routed by its position item's type. Reads pair
 * the heads of the bidding and price queues, letting the bidding ad win only when its ECPM beats
 * the price ad's floor price, then top up from leftover price ads and bottom ads. The screen index
 * lives in preferences and updateLuckyPrizeOptIndex advances it before each real request;
 * getCacheAdList ends by starting another first-screen preload.
 */
package com.welvodor.breader.commonlib.advertisement.luckyprizeopt;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.BKAdDataManager;
import com.welvodor.breader.commonlib.advertisement.BKLocalAdCache;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.advertisement.cache.NewBaseAdCache;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.luckyprizeopt2.Opt2LuckyPrizeCache;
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
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 大奖刷新优化缓存
 */
public class LuckyPrizeOptCache extends NewBaseAdCache {

    /**
     * Set while a preload pass runs and cleared by a handler task three seconds later, so further
     * preload calls within that window return at once.
     */
    private boolean mPreload;

    /**
     * Holds the bidding queue under the single key FIRST_LP_OPT_POSITION, so bidding ads are
     * shared by all three screens.
     */
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mBiddingAdQueueMap = new ConcurrentHashMap<>();

    /**
     * Price-ad queues keyed 990, 991 and 992 for screens 1, 2 and 3; getPriceAdQueue does the
     * mapping.
     */
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mPriceAdQueueMap = new ConcurrentHashMap<>();
    
    /**
     * Holds the bottom-ad queue under the single key FIRST_LP_OPT_POSITION; it is shared by all
     * screens and drawn on only when bidding and price ads run short.
     */
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> mCoverBottomAdMap = new ConcurrentHashMap<>();

    private static LuckyPrizeOptCache sInstance;

    /**
     * Used as map keys for the queues, and also passed as the screen index when bidding and bottom
     * ads are cached.
     */
    private static final int FIRST_LP_OPT_POSITION = 990;

    private static final int SECOND_LP_OPT_POSITION = 991;

    private static final int THIRD_LP_OPT_POSITION = 992;

    /**
     * Bottom-ad cap used only when the first-screen config splits into no entries.
     */
    private static final int MAX_BOTTOM_AD_COUNT = 3;

    /**
     * Lazy singleton with double-checked locking: the first call creates the instance and later
     * calls return it.
     */
    public static LuckyPrizeOptCache getInstance() {
        if (sInstance == null) {
            synchronized (LuckyPrizeOptCache.class) {
                if (sInstance == null) {
                    sInstance = new LuckyPrizeOptCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Always preloads the first screen's positions, whatever index is stored. Example: a config of
     * "304,305,306" starts three position preloads, and if the first-screen price queue then holds
     * one ad, the report gets 3 - 1 = 2. An exception, such as a non-numeric entry in the list, is
     * caught and reported rather than thrown.
     */
    public void preloadLuckyPrizeOptAd(String cacheSource) {
        try {
            if (mPreload) {
                return;
            }
            mPreload = true;
            CacheAdEventReportHelper.luckyPrizeCacheAdAction(cacheSource);
            Pair<String, Integer> currentAdListInfo = getCurrentAdListInfo(true);
            String adList = currentAdListInfo.first;
            String[] adPosArray = adList.split(",");
            for (int i = 0; i < adPosArray.length; i++) {
                preloadOrRequestOptAd(Integer.parseInt(adPosArray[i]), currentAdListInfo);
            }
            Runnable resetTask = new Runnable() {
                @Override
                public void run() {
                    mPreload = false;
                }
            };
            // The reset runs on mHandler after 3000 ms, not when fetching finishes, so the guard
            // lasts exactly that window however long the fetches take.
            mHandler.postDelayed(resetTask, 3000);
            PriorityBlockingQueue<CachedAd> queue = getPriceAdQueue(currentAdListInfo.second);
            CacheAdEventReportHelper.luckyPrizeCacheAdAction(cacheSource, adList, adPosArray.length - queue.size());
            CacheAdEventReportHelper.luckyPrizeCachePolicyEvent("preload", "true");
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ad_ad", "cache error:" + e.getMessage());
            CacheAdEventReportHelper.commonExceptionEvent("preloadLuckyPrizeAd", e.getMessage());
        }
    }

    /**
     * Rebuilds the queue in place: it copies the entries out, clears the queue, then offers back
     * each non-null entry that passes. A bidding ad whose ECPM is below its position item's floor
     * is dropped with a loss report; for example, ECPM 80 under a floor of 100 is removed. An ad
     * that is not available but not yet expired is kept, and an expired one is dropped and logged.
     * An empty queue returns at once.
     */
    private void checkAdAvailable(PriorityBlockingQueue<CachedAd> priceQueue) {
        if (priceQueue.size() <= 0) {
            return;
        }
        int size = priceQueue.size();
        CachedAd[] cachedAds = new CachedAd[size];
        priceQueue.toArray(cachedAds);
        priceQueue.clear();
        for (int i = 0; i < size; i++) {
            CachedAd cachedAd = cachedAds[i];
            // Every entry is cast to CachedNativeAd, so each queue passed in must hold only native
            // ads.
            CachedNativeAd cachedNativeAd = (CachedNativeAd) cachedAd;
            if (cachedNativeAd == null) {
                continue;
            }
            //判断是不是竞价广告
            if (cachedNativeAd.adPosItem.isBiddingAdPosItem()) {
                double adPrice = cachedNativeAd.adPosItem.getPrice();
                if (cachedNativeAd.getECPM() < adPrice) {
                    cachedNativeAd.reportBiddingLossResult(cachedNativeAd.getECPM(), 1, 2);
                    continue;
                }
            }
            if (!cachedNativeAd.adAvailable()) {
                if (!cachedNativeAd.isCacheAdExpired()) {
                    priceQueue.offer(cachedAd);
                } else {
                    AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;
                    LogInfoHelper.getInstance().adExpiredLog("ad_expired", cachedNativeAd);
                    if (adPosItem != null) {
                        CacheAdEventReportHelper.cacheAdExpiredEvent(adPosItem);
                    }
                }
            } else {
                priceQueue.offer(cachedAd);
            }
        }
    }


    /**
     * 当前大奖刷新位需要加载的广告内容
     */
    public void realRequestLPOptAdList(String cacheSource) {
        // Advances the stored screen index first, so the ads loaded belong to the next screen, not
        // the one being shown. Example: a stored 2 becomes 3, and the third-screen list (or the
        // first-screen list when the third is empty) is preloaded into the 992 price queue.
        // Failures are caught and reported as in the preload path.
        try {
//            更新当前大奖的位置
            updateLuckyPrizeOptIndex();
//            拿到当前大奖刷新下的广告位置信息
            Pair<String, Integer> currentAdListInfo = getCurrentAdListInfo(false);
            String adList = currentAdListInfo.first;
            Integer currentLuckyPrizeIndex = currentAdListInfo.second;
//            加载广告
            String[] adPosArray = adList.split(",");
            for (String adPos : adPosArray) {
                preloadOrRequestOptAd(Integer.parseInt(adPos), currentAdListInfo);
            }
            CacheAdEventReportHelper.realRequestLuckyPrizeEvent(cacheSource, adList, currentLuckyPrizeIndex);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ad_ad", "cache error:" + e.getMessage());
            CacheAdEventReportHelper.commonExceptionEvent("preloadLuckyPrizeAd", e.getMessage());
        }
    }

    /**
     * Writes 1, so the next updateLuckyPrizeOptIndex moves to screen 2 and an unforced
     * getCurrentAdListInfo reads screen 1.
     */
    public void resetLuckyPrizeIndex() {
        BKPreference.setPreferences("KEY_CURRENT_LP_SCREEN_INDEX", 1);
    }

    /**
     * Looks only at the first-screen price queue and ignores cached bidding and bottom ads, so it
     * can return true while getHighECPMAd still has an ad to give.
     */
    public boolean firstCacheScreenEmpty() {
        Pair<String, Integer> currentAdListInfo = getCurrentAdListInfo(true);
        return getPriceAdQueue(currentAdListInfo.second).isEmpty();
    }


    /**
     * 获取刷新新一轮时需要请求的广告列表
     */
    public List<CachedNativeAd> getRealPullAdList() {
        // Draws from the stored screen, not the forced first one. If the cache yields nothing,
        // exactly one locally generated default ad is added, so a normal return is never an empty
        // list.
        List<CachedNativeAd> cachedNativeAds = new ArrayList<>();
//        加载一屏广告
        List<CachedNativeAd> cacheAdList = getCacheAdList("SOURCE_LOAD_MORE", false);
        if (cacheAdList != null) {
            cachedNativeAds.addAll(cacheAdList);
        }
        if (cachedNativeAds.isEmpty()) {
            //缓存不足，使用兜底广告
            List<CachedNativeAd> bottomAdList = getLuckyPrizeOptBottomNativeAdList();
            if (!bottomAdList.isEmpty()) {
                CachedNativeAd cachedNativeAd = bottomAdList.get(0);
                cachedNativeAds.add(cachedNativeAd);
            }
        }
        return cachedNativeAds;
    }

    /**
     * Returns up to one ad per position in the screen's list. Both queues are pruned, then each
     * round polls one bidding ad and one price ad and keeps the winner. A bidding ad wins only if
     * its ECPM exceeds the price ad's floor; the price ad then goes back to its queue. A losing
     * bidding ad is reported and not requeued. Shortfalls go to supplyBottomAdIfNeed. With
     * forceFirstScreen true, the first screen is used whatever index is stored.
     */
    public List<CachedNativeAd> getCacheAdList(String getSource, boolean forceFirstScreen) {
        List<CachedNativeAd> cachedAdList = new ArrayList<>();
        //获取当前刷新屏以及需要加载的广告列表
        Pair<String, Integer> currentAdListInfo = getCurrentAdListInfo(forceFirstScreen);
        PriorityBlockingQueue<CachedAd> priceQueue = getPriceAdQueue(currentAdListInfo.second);
        PriorityBlockingQueue<CachedAd> biddingAdQueue = getBiddingAdQueue();
        checkAdAvailable(priceQueue);
        checkAdAvailable(biddingAdQueue);
        String adList = currentAdListInfo.first;
        String[] adPosArray = adList.split(",");
        // Runs at most adPosArray.length rounds; a round where both queues are empty adds nothing,
        // so the list can be shorter than the position list before the top-up.
        for (int i = 0; i < adPosArray.length; i++) {
            CachedNativeAd bidCachedAd = (CachedNativeAd) biddingAdQueue.poll();
            CachedNativeAd priceCachedAd = (CachedNativeAd) priceQueue.poll();
            if (bidCachedAd == null && priceCachedAd != null) {
                cachedAdList.add(priceCachedAd);
            } else if (bidCachedAd != null && priceCachedAd == null) {
                cachedAdList.add(bidCachedAd);
                // With no price ad to compare against, the win is reported with a second price one
                // below the bidding ad's own ECPM; for example, 120 gives 119.
                bidCachedAd.reportBiddingWinResult(bidCachedAd.getECPM(), bidCachedAd.getECPM() - 1);
            } else if (bidCachedAd != null && priceCachedAd != null) {
                // Example: bidding ECPM 120 against a price ad with floor 100 wins and reports 100
                // as the second price, while ECPM 100 against the same floor loses because the
                // test is strictly greater.
                if (bidCachedAd.getECPM() > priceCachedAd.adPosItem.getPrice()) {
                    bidCachedAd.reportBiddingWinResult(bidCachedAd.getECPM(), priceCachedAd.adPosItem.getPrice());
                    priceQueue.offer(priceCachedAd);
                    cachedAdList.add(bidCachedAd);
                } else {
                    // Loss reports pass the price ad's ECPM; the last argument is 1 when both ads
                    // share an advertiser ID and 2 otherwise.
                    if (bidCachedAd.getAdvertiserId() == priceCachedAd.getAdvertiserId()) {
                        bidCachedAd.reportBiddingLossResult(priceCachedAd.getECPM(), 1, 1);
                    } else {
                        bidCachedAd.reportBiddingLossResult(priceCachedAd.getECPM(), 1, 2);
                    }
                    cachedAdList.add(priceCachedAd);
                }
            }
            if (adPosArray.length == cachedAdList.size()) {
                break;
            }
        }
        //广告不足时补充价格广告或底色广告
        supplyBottomAdIfNeed(cachedAdList, adPosArray, priceQueue);
        //电商广告前置
        if (Opt2LuckyPrizeCache.getInstance().onlinePreposeOpen() && !cachedAdList.isEmpty()) {
            return preposeOnlineAd(cachedAdList);
        }
//      打点
        upGetListPoint(priceQueue, cachedAdList, getSource);
//      预加载数据
        preloadLuckyPrizeOptAd(getSource);
        return cachedAdList;
    }

    /**
     * 将第一个电商广告移到列表首位
     */
    private List<CachedNativeAd> preposeOnlineAd(List<CachedNativeAd> cachedAdList) {
        // Moves the first ad whose title plus description matches a retailer keyword to index 0
        // and leaves the rest in order. The list is changed in place and returned. Example: [A, B,
        // C] with only B matching becomes [B, A, C]; with no match the list is unchanged.
        int arraySize = cachedAdList.size();
        list:
        for (int i = 0; i < arraySize; i++) {
            CachedNativeAd nativeAd = cachedAdList.get(i);
            if (nativeAd == null) {
                continue;
            }
            if (isOnlineAd(nativeAd.mTitle + nativeAd.mDesc)) {
                CachedNativeAd remove = cachedAdList.remove(i);
                if (remove != null) {
                    cachedAdList.add(0, remove);
                }
                break list;
            }
        }
        return cachedAdList;
    }

    /**
     * Plain substring test against each keyword in
     * OnlineRetailersAdAnimationUtils.mOnlineRetailers, returning true on the first hit; empty
     * input gives false.
     */
    private boolean isOnlineAd(String preStr) {
        if (TextUtils.isEmpty(preStr)) {
            return false;
        }
        String[] mOnlineRetailers = OnlineRetailersAdAnimationUtils.mOnlineRetailers;
        for (String keyStr : mOnlineRetailers) {
            if (preStr.contains(keyStr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取出第一屏中竞价与价格广告比较后胜出的广告，都没有时取底色广告
     */
    public CachedNativeAd getHighECPMAd(String getSource) {
        // Makes the same single-round bidding-versus-price choice as getCacheAdList, always on the
        // first screen, then falls back to the bottom queue. It adds no locally generated ad and
        // starts no preload. It returns null when every queue is empty and on any exception.
        try {
            //获取第一屏的广告列表信息
            Pair<String, Integer> currentAdListInfo = getCurrentAdListInfo(true);

            PriorityBlockingQueue<CachedAd> priceQueue = getPriceAdQueue(currentAdListInfo.second);
            PriorityBlockingQueue<CachedAd> biddingAdQueue = getBiddingAdQueue();
            checkAdAvailable(priceQueue);
            checkAdAvailable(biddingAdQueue);
            CachedNativeAd bidCachedAd = (CachedNativeAd) biddingAdQueue.poll();
            CachedNativeAd priceCachedAd = (CachedNativeAd) priceQueue.poll();
            CachedNativeAd cachedAd = null;
            if (bidCachedAd == null && priceCachedAd != null) {
                cachedAd = priceCachedAd;
            } else if (bidCachedAd != null && priceCachedAd == null) {
                cachedAd = bidCachedAd;
                bidCachedAd.reportBiddingWinResult(bidCachedAd.getECPM(), bidCachedAd.getECPM() - 1);
            } else if (bidCachedAd != null && priceCachedAd != null) {
                if (bidCachedAd.getECPM() > priceCachedAd.adPosItem.getPrice()) {
                    bidCachedAd.reportBiddingWinResult(bidCachedAd.getECPM(), priceCachedAd.adPosItem.getPrice());
                    // The losing price ad stays cached for the next caller, whereas a losing
                    // bidding ad in the branch below is not put back.
                    priceQueue.offer(priceCachedAd);
                    cachedAd = bidCachedAd;
                } else {
                    if (bidCachedAd.getAdvertiserId() == priceCachedAd.getAdvertiserId()) {
                        bidCachedAd.reportBiddingLossResult(priceCachedAd.getECPM(), 1, 1);
                    } else {
                        bidCachedAd.reportBiddingLossResult(priceCachedAd.getECPM(), 1, 2);
                    }
                    cachedAd = priceCachedAd;
                }
            }

            if (cachedAd == null) {
                PriorityBlockingQueue<CachedAd> bottomAdQueue = getBottomAdQueue();
                checkAdAvailable(bottomAdQueue);
                if (!bottomAdQueue.isEmpty()) {
                    CachedAd bottomAd = bottomAdQueue.poll();
                    if (bottomAd != null && bottomAd instanceof CachedNativeAd) {
                        CachedNativeAd bottomNativeAd = (CachedNativeAd) bottomAd;
                        cachedAd = bottomNativeAd;
                    }
                }
            }
            if (cachedAd != null) {
                Log.d("ad_ad", "大奖刷新 返回广告 adcode:" + cachedAd.adPosItem.getAdnCodeId() + ",adPos:" + cachedAd.adPosItem.getAdPos() + "price:" + cachedAd.adPosItem.getPrice() + ",ecpm:" + cachedAd.getECPM());
            }
            return cachedAd;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 广告数量不足时，先用价格广告补充，再用底色广告补充
     */
    private void supplyBottomAdIfNeed(List<CachedNativeAd> cachedAdList, String[] adPosArray, PriorityBlockingQueue<CachedAd> priceQueue) {
        // Fills only the gap between the list size and the position count, one slot per step: each
        // step takes the next price ad, and takes one bottom ad only when the price queue is
        // empty. Example: six positions with four ads leave a gap of two; with one price ad left,
        // it fills the first slot and a bottom ad fills the second if one survives pruning. A slot
        // stays empty when both queues are exhausted.
        int cachedAdCount = cachedAdList.size();
        int adPosListSize = adPosArray.length;
        if (cachedAdCount < adPosListSize) {
            //缺失的广告数量
            int leastCount = adPosListSize - cachedAdCount;
            for (int i = 0; i < leastCount; i++) {
                CachedAd priceCacheAd = priceQueue.poll();
                if (priceCacheAd != null) {
                    if (priceCacheAd instanceof CachedNativeAd) {
                        CachedNativeAd nativeAd = (CachedNativeAd) priceCacheAd;
                        cachedAdList.add(nativeAd);
                    }
                } else {
                    PriorityBlockingQueue<CachedAd> bottomAdQueue = getBottomAdQueue();
                    // The bottom queue is pruned on each step that reaches it, so ads expired at
                    // that moment are removed before one is taken.
                    checkAdAvailable(bottomAdQueue);
                    if (!bottomAdQueue.isEmpty()) {
                        CachedAd bottomAd = bottomAdQueue.poll();
                        if (bottomAd != null && bottomAd instanceof CachedNativeAd) {
                            CachedNativeAd bottomNativeAd = (CachedNativeAd) bottomAd;
                            cachedAdList.add(bottomNativeAd);
                        }
                    }
                }
            }
        }
    }

    /**
     * 统计获取信息
     */
    private void upGetListPoint(PriorityBlockingQueue<CachedAd> priceQueue, List<CachedNativeAd> bidCachedAdList, String getSource) {
        // saveAdSize is the number of price ads left minus the ads handed out; for example, 2 left
        // and 6 returned gives -4. It is sent as is, together with both raw sizes.
        int adGetSize = bidCachedAdList.size();
        int cacheSize = priceQueue.size();
        int saveAdSize = cacheSize - adGetSize;
        CacheAdEventReportHelper.luckyPrizeGetAdEvent(adGetSize, getSource, saveAdSize, cacheSize);
    }

    /**
     * Returns the screen's comma-separated position list paired with a screen index. Forcing
     * returns the first-screen config with index 1. Otherwise it reads the stored index with
     * default 0, and screens 2 and 3 fall back to the first-screen list when their own is empty.
     * Any other index, such as an unset 0, leaves the list empty, so the built-in six-position
     * list is used and that index is kept; getPriceAdQueue maps 0 to the screen 1 queue.
     */
    private Pair<String, Integer> getCurrentAdListInfo(boolean forceFirst) {
        int currentLuckPrizeIndex = BKPreference.getPreferences("KEY_CURRENT_LP_SCREEN_INDEX", 0);
        // Reported on every call, forced or not, with the fixed tag "preload".
        CacheAdEventReportHelper.currentLuckyPrizeIndex("preload", String.valueOf(currentLuckPrizeIndex));
        if (forceFirst) {
            String firstOptAdConfig = AdvertisementStaticConfigManager.getInstance().getFirstOptAdConfig();
            Pair<String, Integer> pair = new Pair<>(firstOptAdConfig, 1);
            return pair;
        }
        String adList = null;
        switch (currentLuckPrizeIndex) {
            case 1:
//            刷新次数为1时加载第一屏底色的广告列表
                adList = AdvertisementStaticConfigManager.getInstance().getFirstOptAdConfig();
                break;
            case 2:
//            刷新次数为2时加载第二屏底色的广告列表
                adList = AdvertisementStaticConfigManager.getInstance().getSecondOptAdConfig();
                if (TextUtils.isEmpty(adList)) {
                    adList = AdvertisementStaticConfigManager.getInstance().getFirstOptAdConfig();
                }
                break;
            case 3:
//            刷新次数为3时加载第三屏底色的广告列表
                adList = AdvertisementStaticConfigManager.getInstance().getThirdOptAdConfig();
                if (TextUtils.isEmpty(adList)) {
                    adList = AdvertisementStaticConfigManager.getInstance().getFirstOptAdConfig();
                }
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(adList)) {
            adList = "304,305,306,307,308,309";
        }
        Pair<String, Integer> pair = new Pair<>(adList, currentLuckPrizeIndex);
        return pair;
    }

    /**
     * Cycles the stored screen from 1 to 2, from 2 to 3, and from 3 back to 1; any other stored
     * value resets to 1. An unset key reads as 1 here and so becomes 2, while getCurrentAdListInfo
     * reads the same unset key as 0.
     */
    public void updateLuckyPrizeOptIndex() {
        int currentLuckPrizeIndex = BKPreference.getPreferences("KEY_CURRENT_LP_SCREEN_INDEX", 1);
        if (currentLuckPrizeIndex == 1) {
            currentLuckPrizeIndex = 2;
        } else if (currentLuckPrizeIndex == 2) {
            currentLuckPrizeIndex = 3;
        } else {
            currentLuckPrizeIndex = 1;
        }
        BKPreference.setPreferences("KEY_CURRENT_LP_SCREEN_INDEX", currentLuckPrizeIndex);
    }

    /**
     * Looks up the position's ad configuration and caches its levels for the screen index carried
     * in the pair. A missing configuration is reported and the position skipped, so the fetch-mode
     * event is sent only for positions that were found.
     */
    private void preloadOrRequestOptAd(int adPosition, Pair<String,Integer> currentAdListInfo) {
        if (currentAdListInfo == null) {
            return;
        }
//        主动请求广告
        AdInfoBean.AdInfoWrapper adInfoWrapper = BKAdDataManager.getInstance().getAdInfoWrapper(adPosition);
        if (adInfoWrapper == null) {
            CacheAdEventReportHelper.preloadAdNoAdDataEvent(adPosition, "adPosInfo == null");
            return;
        }
        preloadNewConfigAdModeByAdPosition(adInfoWrapper, currentAdListInfo.second, adPosition);

        umPoint(adPosition);
    }

    /**
     * 拉去当前刷新位的底色和性质的广告
     * @param adInfoWrapper
     * @param currentLuckPrizeIndex : 当前是第一屏、第二屏、第三屏
     * @param uiAdPosition：拉去的普通广告位
     */
    private void preloadNewConfigAdModeByAdPosition(AdInfoBean.AdInfoWrapper adInfoWrapper, int currentLuckPrizeIndex, int uiAdPosition) {
        // Bidding and bottom ads go to the shared queues, while price ads are cached for the given
        // screen. The levels are started in the order bidding, price, bottom, but price fetching
        // runs on a background executor, so it can still be running after the bottom requests have
        // started.
        AdInfoBean.AdConfigLevel adLevels = adInfoWrapper.getLevels();
        if (null == adLevels) {
            return;
        }
        //竞价广告
        AdInfoBean.BiddingLevel biddingAdInfo = adLevels.getBiddingLevel();
        if (null != biddingAdInfo) {
            cacheBiddingAd(biddingAdInfo, uiAdPosition);
        }
        //价格广告，按当前刷新屏缓存
        AdInfoBean.PriceLevel priceAdInfo = adLevels.getPriceLevel();
        if (null != priceAdInfo) {
            cachePriceAd(priceAdInfo, currentLuckPrizeIndex, uiAdPosition);
        }

        //底色广告
        AdInfoBean.BottomLevel bottomAdInfo = adLevels.getBottomLevel();
        if (null != bottomAdInfo) {
            cacheBottomAd(bottomAdInfo, uiAdPosition);

        }
    }

    /**
     * Requests every bidding item except those whose FrAlgoCode is 2, which are logged as a
     * stop-fetch. The shared bidding queue is pruned first, but its size does not limit how many
     * requests go out.
     */
    private void cacheBiddingAd(AdInfoBean.BiddingLevel biddingLevel, int uiAdPosition) {
        List<AdInfoBean.AdPosItem> ads = biddingLevel.getAds();
        if (ads.isEmpty()) {
            return;
        }
        PriorityBlockingQueue<CachedAd> bottomAdQueue = getBiddingAdQueue();
//      移除不可用的竞价广告
        checkAdAvailable(bottomAdQueue);
        for (AdInfoBean.AdPosItem adPosItem : ads) {
            if (adPosItem.getFrAlgoCode() == 2) {
                LogInfoHelper.getInstance().adStopFetchLog(adPosItem, "ad_fetch_stop");
            } else {
                // FIRST_LP_OPT_POSITION is passed as the screen index; fetched bidding ads go to
                // the shared bidding queue, which does not use it.
                preloadAdInner(uiAdPosition, adPosItem, FIRST_LP_OPT_POSITION, null);
            }
        }
    }

    /**
     * 缓存底色广告
     */
    private void cacheBottomAd(AdInfoBean.BottomLevel bottomLevel, int uiAdPosition) {
        // The size test is strictly greater than, and it applies only while the config switch is
        // on. With a cap of 6, a queue of 6 still fetches and only 7 or more stops new requests.
        // Null items are skipped and every other item is requested.
        PriorityBlockingQueue<CachedAd> bottomAdQueue = getBottomAdQueue();
//      移除不可用的底色广告
        checkAdAvailable(bottomAdQueue);
//        缓存已超过配置数且开关打开时不再拉取
        int oldSize = bottomAdQueue.size();
        if (oldSize > getMaxBottomAdCount() && LuckyPrizeStaticConfigManager.getInstance().bottomCacheAdSwitch()) {
            return;
        }
        List<AdInfoBean.AdPosItem> ads = bottomLevel.getAds();
        if (ads.isEmpty()) {
            return;
        }
        for (AdInfoBean.AdPosItem adPosItem : ads) {
            if (adPosItem == null) {
                continue;
            }
            preloadAdInner(uiAdPosition, adPosItem, FIRST_LP_OPT_POSITION, null);
        }
    }
    
    /**
     * Counts the comma-separated entries of the first-screen config; for example, "304,305,306"
     * gives 3. The constant is used only when the split yields no entries.
     */
    private int getMaxBottomAdCount() {
        String firstOptAdConfig = AdvertisementStaticConfigManager.getInstance().getFirstOptAdConfig();
        String[] split = firstOptAdConfig.split(",");
        if (split.length == 0) {
            return MAX_BOTTOM_AD_COUNT;
        }
        return split.length;
    }

    /**
     * Returns at once and does the work on the ad-cache executor, because each sub-level blocks on
     * a latch. Sub-levels run in list order, each waiting up to its own timeout. The loop stops
     * before the next sub-level once a break has been signalled, either because a cached ad
     * already beats an item or because a price ad was fetched successfully.
     */
    private void cachePriceAd(final AdInfoBean.PriceLevel priceLevel, int currentLuckPrizeIndex, int uiAdPosition) {
        final List<AdInfoBean.SubPriceLevel> subLevels = priceLevel.getSubLevels();
        if (subLevels.isEmpty()) {
            return;
        }
        ThreadPoolUtils.getInstance().getNewBaseAdCacheExecutor().execute(new Runnable() {
            @Override
            public void run() {
//        移除不可用的广告
                PriorityBlockingQueue<CachedAd> priceAdQueue = getPriceAdQueue(currentLuckPrizeIndex);
                checkAdAvailable(priceAdQueue);
                // Serves only as a stop flag that the anonymous listener can change, since a
                // captured local must be effectively final; any non-zero value means stop.
                AtomicLong isBreak = new AtomicLong(0);
                for (AdInfoBean.SubPriceLevel subPriceLevel : subLevels) {
                    if (subPriceLevel == null) {
                        continue;
                    }
                    if (isBreak.get() != 0) {
                        break;
                    }
                    long startTime = SystemClock.elapsedRealtime();
                    preloadPriceAdByAdPosition(subPriceLevel, currentLuckPrizeIndex, uiAdPosition, new BreakFetchListener() {
                        @Override
                        public void onBreakFetch() {
                            isBreak.incrementAndGet();
                            long endTime = SystemClock.elapsedRealtime();
                        }
                    });
                }
            }
        });
    }

    /**
     * Walks one sub-level's items in order and stops requesting once the bidding queue head's ECPM
     * or the price queue head's floor is at least the item's price. The latch starts at the item
     * count. Skipped items and failed fetches count down once; a break or a successful price fetch
     * calls clearSelfCountDown and signals the listener. The wait afterwards is bounded by the
     * sub-level's request timeout.
     */
    private void preloadPriceAdByAdPosition(AdInfoBean.SubPriceLevel subPriceLevel, final int currentLuckPrizeIndex, final int uiAdPosition,
                                            final BreakFetchListener breakFetchListener) {
        final List<AdInfoBean.AdPosItem> ads = subPriceLevel.getAds();
        if (ads.isEmpty()) {
            return;
        }
        int adSize = ads.size();
        final CountDownLatch latch = new CountDownLatch(adSize);
//        顺序缓存，如果竞价队列或价格队列中已有价格不低于当前广告的广告，则停止拉取
        for (int i = 0; i < adSize; i++) {
            final AdInfoBean.AdPosItem adPosItem = ads.get(i);
            boolean needBreak = false;
            PriorityBlockingQueue<CachedAd> biddingAdQueue = getBiddingAdQueue();
            PriorityBlockingQueue<CachedAd> priceAdQueue = getPriceAdQueue(currentLuckPrizeIndex);
            //FrAlgoCode 等于2 的时候，不请求该广告，进行止损
            if (adPosItem.getFrAlgoCode() == 2) {
                LogInfoHelper.getInstance().adStopFetchLog(adPosItem, "ad_fetch_stop");
                latch.countDown();
                continue;
            }
            // Example: a bidding head with ECPM 150 stops this sub-level at an item priced 120,
            // and so does a price head with floor 120 against the same item, since both tests use
            // at least.
            if (biddingAdQueue != null && !biddingAdQueue.isEmpty()) {
                CachedAd cachedAd = biddingAdQueue.peek();
                if (cachedAd != null && cachedAd.getECPM() >= adPosItem.getPrice()) {
                    needBreak = true;
                }
            }
            if (!needBreak) {
                if (!priceAdQueue.isEmpty()) {
                    CachedAd cachedAd = priceAdQueue.peek();
                    if (cachedAd != null && cachedAd.adPosItem.getPrice() >= adPosItem.getPrice()) {
                        needBreak = true;
                    }
                }
            }
            // Items after the break point are not requested in this sub-level, and the listener
            // also stops the remaining sub-levels in cachePriceAd.
            if (needBreak) {
                clearSelfCountDown(latch);
                if (breakFetchListener != null) {
                    breakFetchListener.onBreakFetch();
                }
                break;
            }

            // This callback fires only for ads routed to the price queue; bidding and bottom
            // results never reach it.
            preloadAdInner(uiAdPosition, adPosItem, currentLuckPrizeIndex, new FetchAdResultCallback() {
                @Override
                public void fetchAdSuccess(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem) {
                    clearSelfCountDown(latch);
                    if (breakFetchListener != null) {
                        breakFetchListener.onBreakFetch();
                    }
                }

                @Override
                public void fetchAdFail(int code, String msg, AdInfoBean.AdPosItem adInfo) {
                    latch.countDown();
                }
            });
        }
        // Returns when all items have settled, a success clears the latch, or the timeout passes,
        // whichever comes first; after an interrupt it returns as if timed out.
        long requestMillisTime = subPriceLevel.getRequestTimeout();
        try {
            latch.await(requestMillisTime, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches only ad type 2, through fetchNativeAd; any other type is reported as a type error,
     * and a null item is reported and ignored.
     */
    private void preloadAdInner(final int uiAdPosition, final AdInfoBean.AdPosItem adPosItem, int currentLuckPrizeIndex, FetchAdResultCallback fetchAdSuccessListener) {
        if (adPosItem == null) {
            CacheAdEventReportHelper.adTypeErrorEvent(adPosItem);
            return;
        }
        int adType = adPosItem.getAdType();
        //拉取信息流广告
        if (adType == 2) {
            fetchNativeAd(adPosItem, currentLuckPrizeIndex, fetchAdSuccessListener);
        } else {
            CacheAdEventReportHelper.adTypeErrorEvent(adPosItem);
        }
        CacheAdEventReportHelper.adTypeErrorEvent(adPosItem);
    }

    /**
     * Records the local fetch start time on the item, then routes a successful ad by its own
     * position item. Bidding items go to the shared bidding queue, bottom items to the shared
     * bottom queue, and the rest to the given screen's price queue, where the success callback
     * also fires. Failures are logged and passed to the callback. Exceptions in either branch are
     * printed and not propagated.
     */
    private void fetchNativeAd(AdInfoBean.AdPosItem adPosItem, final int currentLuckPrizeIndex, final FetchAdResultCallback fetchAdSuccessListener) {
        adPosItem.fetchStartTimeLocal = SystemClock.elapsedRealtime();
        AdWrapper.getInstance().fetchNativeAd(ApplicationData.globalContext, adPosItem, new INativeAdCallback() {
            @Override
            public void onFetchSucc(final CachedNativeAd cachedNativeAd) {
                /**缓存信息流广告，数据加入缓存*/
                AdInfoBean.AdPosItem nativeAdPosItem = cachedNativeAd.adPosItem;
                try {
                    //当竞价广告返回的时候，直接把广告放入缓存队列
                    if (nativeAdPosItem.isBiddingAdPosItem()) {
                        PriorityBlockingQueue<CachedAd> biddingAdQueue = getBiddingAdQueue();
                        biddingAdQueue.offer(cachedNativeAd);
                    } else {
                        if (nativeAdPosItem.isBottomAdPosItem()) {
                            PriorityBlockingQueue<CachedAd> bottomAdQueue = getBottomAdQueue();
                            bottomAdQueue.add(cachedNativeAd);
                        } else {
                            // When the screen index is the FIRST_LP_OPT_POSITION value passed by
                            // the bidding and bottom paths, an item of neither type lands in the
                            // screen 1 queue through getPriceAdQueue's default branch.
                            PriorityBlockingQueue<CachedAd> cachedAdQueue = getPriceAdQueue(currentLuckPrizeIndex);
                            cachedAdQueue.offer(cachedNativeAd);
                            if (fetchAdSuccessListener != null) {
                                fetchAdSuccessListener.fetchAdSuccess(cachedNativeAd, adPosItem);
                            }
                        }
                    }
                    fetchSuccessLog(cachedNativeAd, adPosItem);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFetchFail(int code, String msg, AdInfoBean.AdPosItem adInfo) {
                try {
                    fetchFailLog(adInfo, msg, code);
                    if (fetchAdSuccessListener != null) {
                        fetchAdSuccessListener.fetchAdFail(code, msg, adInfo);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取兜底广告列表，兜底广告的 adPos 设为 9999
     */
    public List<CachedNativeAd> getLuckyPrizeOptBottomNativeAdList() {
        // Returns a one-element list holding a locally generated default large ad, tagged with
        // position 9999.
        List<CachedNativeAd> nativeFeatureBottomAd = new ArrayList<>();

        getCachedAdByPosition(233);
        CachedNativeAd bottomNativeAd = BKLocalAdCache.getInstance().geneDefaultLargeNativeAd();
        bottomNativeAd.adPosItem.setAdPos(9999);
        nativeFeatureBottomAd.add(bottomNativeAd);
        return nativeFeatureBottomAd;
    }

    /**
     * Signalled when a sub-level should stop fetching; in cachePriceAd it also stops the remaining
     * sub-levels.
     */
    public interface BreakFetchListener {
        void onBreakFetch();
    }

    /**
     * Maps screens 1, 2 and 3 to keys 990, 991 and 992. Any other index, including 0 from an unset
     * preference, shares the screen 1 queue. Queues are created on first use.
     */
    private PriorityBlockingQueue<CachedAd> getPriceAdQueue(int currentLuckPrizeIndex) {
        switch (currentLuckPrizeIndex) {
            case 1:
                return getLPOptQueue(mPriceAdQueueMap, FIRST_LP_OPT_POSITION);
            case 2:
                return getLPOptQueue(mPriceAdQueueMap, SECOND_LP_OPT_POSITION);
            case 3:
                return getLPOptQueue(mPriceAdQueueMap, THIRD_LP_OPT_POSITION);
            default:
                return getLPOptQueue(mPriceAdQueueMap, FIRST_LP_OPT_POSITION);
        }
    }

    /**
     * Creates the queue and stores it under the single key used for bidding ads; callers reach it
     * through getBiddingAdQueue.
     */
    private PriorityBlockingQueue<CachedAd> createBiddingQueue() {
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<>();
        mBiddingAdQueueMap.put(FIRST_LP_OPT_POSITION, queue);
        return queue;
    }

    /**
     * Returns the shared bidding queue, creating it on first access.
     */
    private PriorityBlockingQueue<CachedAd> getBiddingAdQueue() {
        PriorityBlockingQueue<CachedAd> queue = mBiddingAdQueueMap.get(FIRST_LP_OPT_POSITION);
        if (queue == null) {
            return createBiddingQueue();
        }
        return queue;
    }

    /**
     * Works like createBiddingQueue, but for the shared bottom-ad map.
     */
    private PriorityBlockingQueue<CachedAd> createBottomQueue() {
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<>();
        mCoverBottomAdMap.put(FIRST_LP_OPT_POSITION, queue);
        return queue;
    }

    private PriorityBlockingQueue<CachedAd> getBottomAdQueue() {
        PriorityBlockingQueue<CachedAd> queue = mCoverBottomAdMap.get(FIRST_LP_OPT_POSITION);
        if (queue == null) {
            return createBottomQueue();
        }
        return queue;
    }

    private PriorityBlockingQueue<CachedAd> createLPOptQueue(ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> listMap, int currentLuckPrizeIndex) {
        PriorityBlockingQueue<CachedAd> queue = new PriorityBlockingQueue<>();
        listMap.put(currentLuckPrizeIndex, queue);
        return queue;
    }

    /**
     * Looks up the queue for the key and creates and stores an empty one when it is absent, so
     * callers never receive null.
     */
    private PriorityBlockingQueue<CachedAd> getLPOptQueue(ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> listMap, int currentLuckPrizeIndex) {
        PriorityBlockingQueue<CachedAd> queue = listMap.get(currentLuckPrizeIndex);
        if (queue == null) {
            return createLPOptQueue(listMap, currentLuckPrizeIndex);
        }
        return queue;
    }
    /****************************** 友盟打点 ************************************/

    private void umPoint(int adPosition) {
        // Sends one "CACHE_FETCH_MODE" event per position preloaded, with the position as its only
        // parameter.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("adPosition", String.valueOf(adPosition));
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "CACHE_FETCH_MODE", hashMap);
    }
    /****************************** 打点 ************************************/

    private void fetchSuccessLog(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem) {
        // Reports success statistics and a fetch log entry categorised by the item's ad position.
        AdWrapper.adStatistics("AD_BOOK_VIEW_CACHE_SUCC", adPosItem);
        LogInfoHelper.getInstance().adFetchActionLog(adPosItem, cachedAd, "ad_fetch_success",
                LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);
    }

    private void fetchFailLog(AdInfoBean.AdPosItem adPosItem, String msg, int code) {
        // A null or empty message is replaced with a fixed placeholder text before logging and
        // statistics.
        if (TextUtils.isEmpty(msg)) {
            msg = "未知错误";
        }
        LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch_fail",
                LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), "" + code, msg);
        AdWrapper.adStatistics("AD_BOOK_VIEW_CACHE_FAILED", adPosItem, code, msg);
    }
}
