/*
 * Builds string attribute maps from ad items, counts and caller-supplied labels, and sends them as
 * named analytics events. Most events go through BKMobclickAgent with the application's global
 * context, and many include a combined "unionInfo" or "unionId" value that joins the other fields
 * with underscores into one key. Four static flags record whether book-view and lucky-prize ad
 * data has been requested or preloaded. Callers change the flags through the setters, and
 * getBookViewAdResultEvent and luckyPrizeAdListEmptyEvent read them so a missing ad is reported
 * together with its context. Some methods catch any Throwable so reporting cannot fail the caller;
 * the rest let exceptions propagate.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.NetworkConnectManager;

import java.util.HashMap;
import java.util.Map;

public class CacheAdEventReportHelper {

    /**
     * Process-wide flags that start false and change only through the setters below; the two
     * "result" events read them to explain why no ad was found.
     */
    private static boolean haveRequestBookViewAdData = false;
    private static boolean havePreloadBookViewAd = false;
    private static boolean haveRequestLuckyAdData = false;
    private static boolean havePreloadLuckyPrizeAd = false;

    public static void commonAdQueueIsNullEvent(int adPosition) {
        // Uses the single-attribute form of onEvent, so the position is sent as its decimal string
        // under one key.
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "COMMON_AD_QUEUE_IS_NULL", "adPosition", String.valueOf(adPosition));
    }

    public static void expiredAdQueueIsNullEvent(int adPosition) {
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXPIRED_AD_QUEUE_IS_NULL", "adPosition", String.valueOf(adPosition));
    }

    public static void useExpiredAdEvent(AdInfoBean.AdPosItem adPosItem) {
        // A null item sends nothing. For adPos 5, code id "c1" and advertiser 2, unionInfo becomes
        // "5_c1_2".
        if (adPosItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("adPosition", String.valueOf(adPosItem.getAdPos()));
        params.put("adCodeId", adPosItem.getAdnCodeId());
        params.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
        params.put("unionInfo", adPosItem.getAdPos() + "_" + adPosItem.getAdnCodeId() + "_" + adPosItem.getAdvertiserId());

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "USE_EXPIRED_AD", params);
    }

    /**
     * Sends the same attributes as useExpiredAdEvent under a different event name; keep the two in
     * step if the keys change.
     */
    public static void useBookViewExpiredAdEvent(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("adPosition", String.valueOf(adPosItem.getAdPos()));
        params.put("adCodeId", adPosItem.getAdnCodeId());
        params.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
        params.put("unionInfo", adPosItem.getAdPos() + "_" + adPosItem.getAdnCodeId() + "_" + adPosItem.getAdvertiserId());

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "USE_BOOK_VIEW_EXPIRED_AD", params);
    }

    public static void cacheAdQueueCreateException(int adPosition, String methodName) {
        // Capacity 4 holds the three entries without resizing. For position 3 and method "load",
        // unionInfo is "3_load"; a null method name is stored as null but shows as "null" inside
        // unionInfo through string concatenation.
        Map<String, String> params = new HashMap<>(4);
        params.put("adPosition", String.valueOf(adPosition));
        params.put("methodName", methodName);
        params.put("unionInfo", adPosition + "_" + methodName);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "CACHE_AD_QUEUE_CREATE_EXCEPTION", params);
    }

    public static void preloadAdNoAdDataEvent(int adPosition, String extraData) {
        Map<String, String> params = new HashMap<>(4);
        params.put("adPosition", String.valueOf(adPosition));
        params.put("extraData", extraData);
        params.put("unionInfo", adPosition + "_" + extraData);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRELOAD_AD_NO_AD_DATA", params);
    }

    /**
     * Takes the config model's item type, not AdInfoBean's, and reads its public fields directly.
     * The expired case adds a suffix, so position 7 with code "abc" gives "7_abc_expired" rather
     * than "7_abc", which keeps the two cases apart in one key.
     */
    public static void adCastExceptionEvent(AdConfigModel.AdPosItem adPosItem, boolean isExpired) {
        if (adPosItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("adPos", String.valueOf(adPosItem.adPos));
        params.put("adCodeId", String.valueOf(adPosItem.adCodeId));

        if (isExpired) {
            params.put("isExpired", "true");
            params.put("unionAdInfo", adPosItem.adPos + "_" + adPosItem.adCodeId + "_expired");
        } else {
            params.put("isExpired", "false");
            params.put("unionAdInfo", adPosItem.adPos + "_" + adPosItem.adCodeId);
        }

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_CACHE_AD_CAST_EXCEPTION", params);
    }

    public static void cacheAdExpiredEvent(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("adPos", String.valueOf(adPosItem.getAdPos()));
        params.put("adCodeId", adPosItem.getAdnCodeId());
        params.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
        // unionId puts the advertiser before the code id (position_advertiser_code, e.g.
        // "5_2_c1"), which differs from the order in useExpiredAdEvent.
        params.put("unionId", adPosItem.getAdPos() + "_" + adPosItem.getAdvertiserId() + "_" + adPosItem.getAdnCodeId());
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_CACHE_AD_IS_EXPIRED", params);
    }

    public static void onlineAdPreposeEvent(CachedNativeAd nativeAd) {
        // Both the ad and its position item must be present, otherwise nothing is sent.
        if (nativeAd == null) {
            return;
        }
        AdInfoBean.AdPosItem adPosItem = nativeAd.adPosItem;
        if (adPosItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("adCodeId", adPosItem.getAdnCodeId());
        params.put("ecpm", nativeAd.getECPM() + "");
        params.put("price", adPosItem.getPrice() + "");
        params.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
        // Order is advertiser_code_price_ecpm; the numbers are turned into text by concatenating
        // them with an empty string.
        params.put("unionId", adPosItem.getAdvertiserId() + "_" + adPosItem.getAdnCodeId() + "_" + adPosItem.getPrice() + "_" + nativeAd.getECPM());
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_ONLINE_FORPOSE", params);
    }

    /**
     * 统计缓存广告的时机
     */
    public static void luckyPrizeCacheAdAction(String cacheSource) {
        // Any Throwable from the agent is printed and dropped, so a failed report never reaches
        // the caller.
        try {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_CACHE_ACTION", "cacheSource", cacheSource);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * This overload sends a different event name from the one-argument version and adds no
     * unionInfo.
     */
    public static void luckyPrizeCacheAdAction(String cacheSource, String adPosList, int cacheSize) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("cacheSource", cacheSource);
            params.put("adPosList", adPosList);
            params.put("cacheSize", String.valueOf(cacheSize));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_REAL_CACHE_AD", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 翻牌显示时获取到的广告数量
     */
    public static void luckyPrizeGetAdEvent(int listSize, String getSource, int remainSize, int totalSize) {
        try {
            Map<String, String> params = new HashMap<>();
            // listSize is reported under the key "cacheSize". With 3 fetched, 2 remaining, 5 total
            // and source "flip", unionInfo is "3_2_5_flip".
            params.put("cacheSize", String.valueOf(listSize));
            params.put("remainSize", String.valueOf(remainSize));
            params.put("totalSize", String.valueOf(totalSize));
            params.put("getSource", getSource);
            params.put("unionInfo", listSize + "_" + remainSize + "_" + totalSize + "_" + getSource);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_GET_SIZE", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*
     * 翻牌显示时获取到的广告数量
     */
    public static void luckyPrizeOpt2GetAdEvent(int listSize, String getSource, int remainSize, int totalSize) {
        try {
            // Same attributes as luckyPrizeGetAdEvent; only the event name differs.
            Map<String, String> params = new HashMap<>();
            params.put("cacheSize", String.valueOf(listSize));
            params.put("remainSize", String.valueOf(remainSize));
            params.put("totalSize", String.valueOf(totalSize));
            params.put("getSource", getSource);
            params.put("unionInfo", listSize + "_" + remainSize + "_" + totalSize + "_" + getSource);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_OPT2_GET_SIZE", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * banner显示时获取到的广告数量
     */
    public static void luckyPrizeBannerGetAdEvent(int listSize, String getSource, int totalSize) {
        try {
            // Has no remaining count, so unionInfo joins just three parts, e.g. "3_5_banner".
            Map<String, String> params = new HashMap<>();
            params.put("cacheSize", String.valueOf(listSize));
            params.put("totalSize", String.valueOf(totalSize));
            params.put("getSource", getSource);
            params.put("unionInfo", listSize + "_" + totalSize + "_" + getSource);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_BANNER_GET_SIZE", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void getAdListExceptionEvent(String method, String extraData) {
        // Not wrapped in try, so an exception from the agent reaches the caller.
        Map<String, String> params = new HashMap<>(4);
        params.put("method", method);
        params.put("extraData", extraData);
        params.put("unionInfo", method + "_" + extraData);

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "GET_AD_POS_LIST_EXCEPTION", params);
    }

    public static void realRequestLuckyPrizeEvent(String source, String adPosList, int index) {
        // Sends no unionInfo; index is stored as its decimal string.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("source", source);
            params.put("adPosList", adPosList);
            params.put("index", String.valueOf(index));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_OPT_REAL_REQUEST", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void realRequestLuckyPrizeGetSize(String source, int adListSize) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("source", source);
            params.put("adListSize", String.valueOf(adListSize));
            params.put("unionInfo", source + "_" + adListSize);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_OPT_REAL_GET_SIZE", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void getLuckyPrizeAdExpiredEvent(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        // Same attributes and unionId order as cacheAdExpiredEvent, sent under a different event
        // name.
        Map<String, String> params = new HashMap<>();
        params.put("adPos", String.valueOf(adPosItem.getAdPos()));
        params.put("adCodeId", adPosItem.getAdnCodeId());
        params.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
        params.put("unionId", adPosItem.getAdPos() + "_" + adPosItem.getAdvertiserId() + "_" + adPosItem.getAdnCodeId());
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "GET_LUCKY_PRIZE_AD_EXPIRED", params);
    }

    public static void cacheAdStagEvent(boolean isUseNewCacheAdStag) {
        // Both branches send the same event and key; only the literal value "true" or "false"
        // differs.
        if (isUseNewCacheAdStag) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CACHE_AD_STAG", "userCacheAdStag", "true");
        } else {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CACHE_AD_STAG", "userCacheAdStag", "false");
        }
    }

    public static void adTypeErrorEvent(AdInfoBean.AdPosItem adPosItem) {
        // Unlike the other item-based methods, a null item still sends the event, with an empty
        // attribute map.
        Map<String, String> params = new HashMap<>();
        if (adPosItem != null) {
            params.put("adPos", String.valueOf(adPosItem.getAdPos()));
            params.put("adCodeId", adPosItem.getAdnCodeId());
            params.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
            params.put("unionId", adPosItem.getAdPos() + "_" + adPosItem.getAdvertiserId() + "_" + adPosItem.getAdnCodeId());
        }
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "AD_TYPE_ERROR", params);
    }

    public static void checkAdSource(String type, String source) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("source", source);
            // String.valueOf turns a null source into "null" here, while the "source" entry itself
            // stays null.
            params.put("unionInfo", String.valueOf(source));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHECK_AD_SOURCE", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void bookViewAdQueueEmptyEvent() {
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_READ_AD_QUEUE_EMPTY");
    }

    public static void getBookViewAdResultEvent(boolean haveAd) {
        // The network check, the two book-view flags, the data manager lookup and the caller's
        // result are all gathered inside the try, so a failure in any lookup is swallowed and no
        // event is sent.
        try {
            boolean netWorkConnect = NetworkConnectManager.isNetWorkConnect();
            Map<String, String> params = new HashMap<>();
            params.put("netWorkConnect", String.valueOf(netWorkConnect));
            boolean requestAdData = haveRequestBookViewAdData();
            params.put("haveRequestBookViewAdData", String.valueOf(requestAdData));
            boolean preloadAd = CacheAdEventReportHelper.havePreloadBookViewAd();
            params.put("havePreloadBookViewAd", String.valueOf(preloadAd));
            boolean haveAdData = BKRequestAdDataManager.getInstance().existBookViewAdData();
            params.put("haveAdData", String.valueOf(haveAdData));
            params.put("haveBookViewAd", String.valueOf(haveAd));
            // Example: connected, requested, data present, not preloaded, no ad gives
            // "netConnect_true_requestAdData_true_haveAdData_true_preloadAd_false_haveBookViewAd_false".
            params.put("unionInfo", "netConnect_" + netWorkConnect + "_requestAdData_" + requestAdData + "_haveAdData_" + haveAdData + "_preloadAd_" + preloadAd + "_haveBookViewAd_" + haveAd);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "HAVE_BOOK_READ_AD", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void luckyPrizeAdListEmptyEvent(String luckyPrizeType) {
        // Not wrapped in try. It reads the lucky-prize flags rather than the book-view ones.
        boolean netWorkConnect = NetworkConnectManager.isNetWorkConnect();
        Map<String, String> params = new HashMap<>();
        params.put("type", luckyPrizeType);
        params.put("netWorkConnect", String.valueOf(netWorkConnect));
        boolean requestAdData = CacheAdEventReportHelper.haveRequestLuckyAdData();
        params.put("requestAdData", String.valueOf(requestAdData));
        boolean preloadAd = CacheAdEventReportHelper.havePreloadLuckyPrizeAd();
        params.put("preloadAd", String.valueOf(preloadAd));
        boolean haveAdData = BKRequestAdDataManager.getInstance().existLuckyPrizeAdData();
        // haveAdData has no key of its own and appears only inside unionInfo.
        params.put("unionInfo", "netConnect_" + netWorkConnect + "_requestAdData_" + requestAdData + "_haveAdData_" + haveAdData + "_preloadAd_" + preloadAd);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_AD_LIST_EMPTY", params);
    }

    public static void commonExceptionEvent(String methodName, String extraData) {
        // Also used by coinGetAdEvent to report a null chapter.
        Map<String, String> params = new HashMap<>(4);
        params.put("methodName", methodName);
        params.put("extraData", extraData);
        params.put("unionInfo", methodName + "_" + extraData);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "COMMON_EXCEPTION_EVENT", params);
    }

    public static void luckyPrizeCachePolicyEvent(String type, String value) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("value", value);
            params.put("unionInfo", type + "_" + value);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_CACHE_POLICY", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void currentLuckyPrizeIndex(String type, String index) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("index", index);
            params.put("unionInfo", type + "_" + index);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CURRENT_DISPLAY_AD_INDEX", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void checkAdQueueExpiredEvent(String status, String action) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("status", status);
            params.put("action", action);
            params.put("unionInfo",  status+ "_" + action);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "AD_EXPIRED_CHECK", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void coinGetAdEvent(ChapterInfo chapterInfo) {
        // A null chapter is reported as a common exception event instead of being silently
        // skipped.
        if (chapterInfo == null) {
            commonExceptionEvent("coinGetAdEvent", "chapterInfo == null");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String bookId = chapterInfo.getBookID();
        params.put("bookId", bookId);
        String chapterId = chapterInfo.getChapterId();
        params.put("chapterId", chapterId);
        int chapterNum = chapterInfo.getChapterNum();
        params.put("chapterNum", String.valueOf(chapterNum));
        // Order is book_number_chapter, e.g. "b1_12_c9" for book "b1", chapter number 12, chapter
        // id "c9".
        params.put("unionInfo", bookId + "_" + chapterNum + "_" + chapterId);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "COIN_AD_GET", params);
    }

    public static void preloadBookViewAdEvent(boolean haveAdData) {
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "PRELOAD_BOOK_VIEW_AD", "haveAdData", String.valueOf(haveAdData));
    }

    public static void fetchCoinAdFailEvent(AdInfoBean.AdPosItem adPosItem, int errorCode, String errorMsg) {
        // A null item sends nothing. Otherwise the event is sent through AdWrapper.adStatistics
        // with the event name, the item, the error code and the message.
        if (adPosItem == null) {
            return;
        }
        Map<String, String> attributes = new HashMap<>();
        attributes.put("errorCode", String.valueOf(errorCode));
        attributes.put("errorMsg", errorMsg);
        attributes.put("adPosition", String.valueOf(adPosItem.getAdPos()));
        String adCodeId = adPosItem.getAdnCodeId();
        attributes.put("adCodeId", adCodeId);
        attributes.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
        attributes.put("unionInfo", adCodeId + "_" + errorCode + "_" + errorMsg);
        AdWrapper.adStatistics("FETCH_READ_REWARD_AD_FAIL", adPosItem, errorCode, errorMsg);
    }
    /**
     * The setters only store a value; nothing in this class resets the flags, so each value stays
     * until a caller sets it again.
     */
    public static boolean haveRequestBookViewAdData() {
        return haveRequestBookViewAdData;
    }

    public static void setHaveRequestBookViewAdData(boolean haveRequestBookViewAdData) {
        CacheAdEventReportHelper.haveRequestBookViewAdData = haveRequestBookViewAdData;
    }

    public static boolean havePreloadBookViewAd() {
        return havePreloadBookViewAd;
    }

    public static void setHavePreloadBookViewAd(boolean havePreloadBookViewAd) {
        CacheAdEventReportHelper.havePreloadBookViewAd = havePreloadBookViewAd;
    }

    public static boolean haveRequestLuckyAdData() {
        return haveRequestLuckyAdData;
    }

    public static void setHaveRequestLuckyAdData(boolean haveRequestLuckyAdData) {
        CacheAdEventReportHelper.haveRequestLuckyAdData = haveRequestLuckyAdData;
    }

    public static boolean havePreloadLuckyPrizeAd() {
        return havePreloadLuckyPrizeAd;
    }

    public static void setHavePreloadLuckyPrizeAd(boolean havePreloadLuckyPrizeAd) {
        CacheAdEventReportHelper.havePreloadLuckyPrizeAd = havePreloadLuckyPrizeAd;
    }
}
