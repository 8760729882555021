/*
 * Decides whether an ad request for a platform ad code id may go ahead, based on an error that
 * earlier failed a request for the same id. When a request fails, insertStopAdCodeIfNeed stores
 * the id, error code, message and current time in the shared map mMap and in the database.
 * initAdCodeStop reloads those rows into mMap at startup. accessFetchAd then blocks the id until
 * the configured number of minutes for that error has passed, removing expired or empty entries
 * from both stores. A remote config switch turns the whole mechanism off, and two exact system
 * version strings bypass it.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.text.TextUtils;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.room.AppDatabaseManager;
import com.welvodor.breader.commonlib.room.StopFetchAdCodeDao;
import com.welvodor.breader.commonlib.room.StopFetchAdCodeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 针对csj、gdt广告code 错误码的控制，停止请求和广告展示功能
 * 停止拉取流程：
 * 1、请求广告前、从缓存查询 该adCodeId 是否存在，
 * 2、存在：adCodeId 和 上次拉取失败的错误码，调用方法判断是否需要拦截
 * 3、否则不阻断广告请求
 * 广告拉取失败流程：
 * 1、广告失败回调回来后，调用方法，判断错误码是否需要扔到数据库中。
 * 注意注意：1和2的 adCodeId 都是广告平台的 adCodeId
 */
public class AdCodeStopFetchManager {
    /**
     * accessFetchAd lets every request through when mSystemVersion equals one of these strings
     * exactly, so a value such as "8.1" does not match.
     */
    private final static String CRASH_SYSTEM_VERSION_1 = "8.1.0";
    private final static String CRASH_SYSTEM_VERSION_2 = "8.0.0";

    /**
     * Static and concurrent because three threads touch it: the IO executor fills it in
     * initAdCodeStop, the single ad code executor adds to it in insertStopAdCodeIfNeed, and the
     * caller's thread reads and removes entries in accessFetchAd. There is one entity per platform
     * ad code id.
     */
    private static final ConcurrentHashMap<String,StopFetchAdCodeEntity> mMap = new ConcurrentHashMap<>();
    private static AdCodeStopFetchManager sInstance = null;
    /**
     * Maps a configured error code string to a stop delay in minutes; the access methods multiply
     * the delay by 60 * 1000. The map is filled once from config by getCsjErrorCodeMap, and
     * mGdtErrorCodeMap is filled the same way.
     */
    private final Map<String, Integer> mCsjErrorCodeMap = new HashMap<>();
    private final Map<String, Integer> mGdtErrorCodeMap = new HashMap<>();
    /**
     * mHasGet marks that mStopFetch has been read from config, so the switch is read once per
     * instance and later config changes are not seen.
     */
    private boolean mStopFetch;
    private boolean mHasGet;
    /**
     * Stays empty until the initAdCodeStop task reaches its last line, and until then
     * crashSystemVersion returns false.
     */
    private String mSystemVersion = "";

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static AdCodeStopFetchManager getInstance() {
        if (sInstance == null) {
            synchronized (AdCodeStopFetchManager.class) {
                if (sInstance == null) {
                    sInstance = new AdCodeStopFetchManager();
                }

            }
        }
        return sInstance;
    }

    /**
     * 从数据库加载 停止请求的广告code
     */
    public void initAdCodeStop(){
        // Returns at once. Any accessFetchAd call made before the query finishes sees a partly
        // filled or empty map and allows the request.
        ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
            @Override
            public void run() {
                List<StopFetchAdCodeEntity> allList = null;
                try {
                    allList = AppDatabaseManager.getInstance().getAppDatabase().stopFetchAdCodeDao().queryAll();
                } catch (Exception e) {
                    e.printStackTrace();
                    CacheAdEventReportHelper.commonExceptionEvent("queryError",""+e.getMessage());
                }

                // Returning here on a failed query or an empty table also skips the version read
                // below, so the version bypass only applies once at least one row was loaded.
                if (allList == null || allList.size() <= 0) {
                    return;
                }
                StopFetchAdCodeEntity stopFetchAdCodeEntity ;
                String adCodeId;
                for (int i = 0, len = allList.size(); i < len; i++) {
                    stopFetchAdCodeEntity = allList.get(i);
                    if (stopFetchAdCodeEntity == null) {
                        continue;
                    }
                    adCodeId = stopFetchAdCodeEntity.adCodeId;
                    if (TextUtils.isEmpty(adCodeId)) {
                        continue;
                    }
                    // If two rows share an id, the later one overwrites the earlier one in the
                    // map.
                    mMap.put(adCodeId,stopFetchAdCodeEntity);
                }

                mSystemVersion = Tools.getSystemVersion();
            }
        });
    }

    private boolean crashSystemVersion(){
        if (TextUtils.isEmpty(mSystemVersion)) {
            return false;
        }

        return CRASH_SYSTEM_VERSION_1.equals(mSystemVersion) || CRASH_SYSTEM_VERSION_2.equals(mSystemVersion);
    }


    /**
     *  拦截广告请求，主要针对 csj 和 gdt的 广告code
     * @param adPosItem 广告code 信息
     * @return true: 广告不需要拦截，请求后续流程
     *         false 广告拦截，不请求后续流程
     */
    public boolean accessFetchAd(AdInfoBean.AdPosItem adPosItem){

        // Checks run in this order: config switch, system version, missing item or id (blocked),
        // then the per-platform rules. Any advertiser other than the two handled here is allowed.
        try {
            if (!stopFetchSwitchOpen()) {
                return true;
            }

            if (crashSystemVersion()) {
                return true;
            }


            // A null item or an empty platform id blocks the request. Every other early exit
            // allows it.
            if (adPosItem == null) {
                return false;
            }

            String adNcodeId = adPosItem.getAdnCodeId();
            if (TextUtils.isEmpty(adNcodeId)) {
                return false;
            }

            boolean accessFetch;
            int advertiserId = adPosItem.getAdvertiserId();
            if (AdConstant.AdvertiserId.CHUAN_SHAN_JIA == advertiserId) {
                accessFetch = accessCsjFetchAd(adPosItem);
            } else if (AdConstant.AdvertiserId.GUANG_DIAN_TONG == advertiserId) {
                accessFetch = accessGdtFetchAd(adPosItem);
            } else {
                accessFetch = true;
            }
            return accessFetch;
        } catch (Throwable throwable) {
            // Any throwable is reported and then falls through to return true, so an error never
            // blocks ads.
            throwable.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("accessFetchAd", "accessFetchAd"+throwable.getMessage());
        }

        return true;
    }

    private boolean accessCsjFetchAd(AdInfoBean.AdPosItem adPosItem){
        String adnCodeId = adPosItem.getAdnCodeId();
        Map<String, Integer> csjErrorCodeMap = getCsjErrorCodeMap();
        // The map is only non-empty if config supplied entries, so with no config nothing is
        // blocked.
        if (csjErrorCodeMap.isEmpty()) {   //没有配置，不拦截
            return true;
        }

        StopFetchAdCodeEntity stopFetchAdCodeEntity = mMap.get(adnCodeId);
        if (stopFetchAdCodeEntity == null) {        //内存中没有这条数据
            return true;
        } else {
            String errorCode = stopFetchAdCodeEntity.errorCode;
            // An entry with no error code can never match, so it is removed from memory and the
            // database and the request is allowed.
            if(TextUtils.isEmpty(errorCode)){
                mMap.remove(adnCodeId);
                // The DAO delete is called directly on whatever thread called accessFetchAd.
                AppDatabaseManager.getInstance().getAppDatabase().stopFetchAdCodeDao().deleteAdCodeEntity(adnCodeId);
                return true;
            } else{
                // Matching here uses only the exact error code. Entries stored for this advertiser
                // carry no message, so getTargetErrorCode normally returns this same code.
                if (!csjErrorCodeMap.containsKey(errorCode)) {  //判断配置的 是否含有这个 错误码
                    return true;
                }
                Integer delayConfig = csjErrorCodeMap.get(getTargetErrorCode(errorCode,stopFetchAdCodeEntity.errorMsg,csjErrorCodeMap));
                if (delayConfig == null || delayConfig == 0) {      //表示不需要停止请求
                    return true;
                }
                long stopFetchStartTime = stopFetchAdCodeEntity.stopFetchStartTime;
                // Example: a delay of 30 gives 30*60*1000 = 1,800,000 ms. With a start time of
                // 1,000,000 the id is blocked until the current time exceeds 2,800,000. The
                // product is computed in int, so a delay must stay at or below 35791 minutes to
                // avoid wrapping.
                boolean isExpire = System.currentTimeMillis() > stopFetchStartTime + delayConfig * 60 * 1000;
                if (isExpire) {
                    mMap.remove(adnCodeId);
                    AppDatabaseManager.getInstance().getAppDatabase().stopFetchAdCodeDao().deleteAdCodeEntity(adnCodeId);
                    return true;
                } else {
                    adCodeStopFetchLog(adPosItem,errorCode,stopFetchAdCodeEntity.errorMsg);
                    return false;
                }
            }
        }
    }

    private boolean accessGdtFetchAd(AdInfoBean.AdPosItem adPosItem){
        String adnCodeId = adPosItem.getAdnCodeId();
        Map<String, Integer> gdtErrorCodeMap = getGdtErrorCodeMap();
        if (gdtErrorCodeMap.isEmpty()) {   //没有配置，不拦截
            return true;
        }

        StopFetchAdCodeEntity stopFetchAdCodeEntity = mMap.get(adnCodeId);
        if (stopFetchAdCodeEntity == null) {        //内存中没有这条数据
            return true;
        } else {
            String errorCode = stopFetchAdCodeEntity.errorCode;
            String errorMsg = stopFetchAdCodeEntity.errorMsg;
            // The entry is kept if either the code or the message is present, because matching for
            // this advertiser can also use the message.
            if (TextUtils.isEmpty(errorCode) && TextUtils.isEmpty(errorMsg)) {
                mMap.remove(adnCodeId);
                AppDatabaseManager.getInstance().getAppDatabase().stopFetchAdCodeDao().deleteAdCodeEntity(adnCodeId);
                return true;
            } else {
                // Example: a config key "abc" matches a stored message "x abc y" even when the
                // stored code differs.
                if (!containsErrorCode(errorCode,errorMsg,gdtErrorCodeMap)) {  //判断配置的 是否含有这个 错误码
                    return true;
                }
                Integer delayConfig = gdtErrorCodeMap.get(getTargetErrorCode(errorCode,stopFetchAdCodeEntity.errorMsg,gdtErrorCodeMap));
                if (delayConfig == null || delayConfig == 0) {      //表示不需要停止请求
                    return true;
                }
                long stopFetchStartTime = stopFetchAdCodeEntity.stopFetchStartTime;
                boolean isExpire = System.currentTimeMillis() > stopFetchStartTime + delayConfig * 60 * 1000;
                if (isExpire) {
                    // The delete and the removal run in the opposite order to the csj path, but
                    // the end state is the same.
                    AppDatabaseManager.getInstance().getAppDatabase().stopFetchAdCodeDao().deleteAdCodeEntity(adnCodeId);
                    mMap.remove(adnCodeId);
                    return true;
                } else {
                    adCodeStopFetchLog(adPosItem, errorCode,errorMsg);
                    return false;
                }
            }
        }
    }

    /**
     * 配置的 错误码里面 是否 含有 该 错误码或错误描述
     * @return true： 配置的 错误码里面 含有该错误码或错误描述
     */
    private boolean containsErrorCode(String errorCode,String errorMsg,Map<String, Integer> errorMap) {
        // Each config key matches when it equals the code or appears inside a non-empty message. A
        // null code never equals a key.
        for (String errorConfig : errorMap.keySet()) {
            if (errorConfig.equals(errorCode) || (!TextUtils.isEmpty(errorMsg) && errorMsg.contains(errorConfig))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从配置 中 寻找具体 的错误码并返回
     * @return 错误码
     */
    private String getTargetErrorCode(String errorCode,String errorMsg,Map<String, Integer> errorMap) {
        // Returns the first matching key in HashMap iteration order, which is not fixed. If
        // nothing matches it returns errorCode itself, which may not be a key, so the caller's get
        // returns null and the request is allowed.
        for (String errorConfig : errorMap.keySet()) {
            if (errorConfig.equals(errorCode) || (!TextUtils.isEmpty(errorMsg) && errorMsg.contains(errorConfig))) {
                return errorConfig;
            }
        }
        return errorCode;
    }

    /**
     * 添加 停止请求 的 该 广告点位
     * @param adPosItem 广告平台 的 广告code 信息
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
    public void insertStopAdCodeIfNeed(final AdInfoBean.AdPosItem adPosItem,final String errorCode,final String errorMsg){
        // The switch is checked on the caller's thread. All other work runs on the single ad code
        // executor, so inserts run one at a time and the existence check below cannot race another
        // insert.
        if (!stopFetchSwitchOpen()) {
            return;
        }
        ThreadPoolUtils.getInstance().getSingleAdCodeExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(errorCode)) {
                    return;
                }

                if (adPosItem == null) {
                    return;
                }
                String adnCodeId = adPosItem.getAdnCodeId();
                if (TextUtils.isEmpty(adnCodeId)) {
                    return;
                }

                Map<String, Integer> csjErrorCodeMap = getCsjErrorCodeMap();
                Map<String, Integer> gdtErrorCodeMap = getGdtErrorCodeMap();
                if (csjErrorCodeMap.isEmpty() && gdtErrorCodeMap.isEmpty()) {
                    return;
                }

                // The code is stored if it is an exact csj key, or if it matches a gdt key by code
                // or message. This is checked for every advertiser, although accessFetchAd only
                // blocks the two handled ones.
                if (!csjErrorCodeMap.containsKey(errorCode) && !containsErrorCode(errorCode,errorMsg,gdtErrorCodeMap)) {
                    return;
                }

                StopFetchAdCodeEntity stopFetchAdCodeEntity = mMap.get(adPosItem.getAdnCodeId());
                // An existing entry keeps its first start time, so repeated failures do not extend
                // the block.
                if (stopFetchAdCodeEntity != null) return;

                StopFetchAdCodeEntity entity = new StopFetchAdCodeEntity();
                entity.errorCode = errorCode;
                entity.stopFetchStartTime = System.currentTimeMillis();
                entity.adCodeId = adnCodeId;
                if (AdConstant.AdvertiserId.CHUAN_SHAN_JIA != adPosItem.getAdvertiserId()) {      //csj 用不到错误描述
                    entity.errorMsg = errorMsg;
                }
                // The map is updated before the insert, so a failed database write still blocks
                // the id for the life of the process.
                mMap.put(adnCodeId,entity);
                StopFetchAdCodeDao stopFetchAdCodeDao = AppDatabaseManager.getInstance().getAppDatabase().stopFetchAdCodeDao();

                try {
                    stopFetchAdCodeDao.insert(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                    CacheAdEventReportHelper.commonExceptionEvent("insertError",""+e.getMessage());
                }

            }
        });
    }

    /**
     * The first call reads the config and the result is cached.
     */
    private boolean stopFetchSwitchOpen(){
        if (mHasGet) {
            return mStopFetch;
        }

        mHasGet = true;
        mStopFetch = AdvertisementStaticConfigManager.getInstance().adCodeStopFetchOpen();
        return mStopFetch;
    }

    private void adCodeStopFetchLog(AdInfoBean.AdPosItem adPosItem,String errorCode,String errorMsg){
        // Writes the error into the caller's item before handing it to the stop log.
        adPosItem.adCodeErrorCode = errorCode;
        adPosItem.adCodeErrorMsg = errorMsg;
        LogInfoHelper.getInstance().adStopFetchLog(adPosItem,"ad_fetch_stop");
    }


    private Map<String, Integer> getCsjErrorCodeMap(){
        // The map refills only while it is empty. If config returns null or an empty list, config
        // is queried again on every call. When a code appears twice in the list, the later delay
        // wins.
        if (!mCsjErrorCodeMap.isEmpty()) {
            return mCsjErrorCodeMap;
        }
        List<AppStaticConfigInfo.AdCodeStopFetch> adCodeStopFetchList = AdvertisementStaticConfigManager.getInstance().getCsjAdCodeStopFetchConfig();
        if (adCodeStopFetchList == null) {
            return mCsjErrorCodeMap;
        }

        for (AppStaticConfigInfo.AdCodeStopFetch stopFetch : adCodeStopFetchList) {
            mCsjErrorCodeMap.put(stopFetch.getErrorCode(), stopFetch.getStopFetchDelay());
        }

        return mCsjErrorCodeMap;
    }

    private Map<String, Integer> getGdtErrorCodeMap(){
        if (!mGdtErrorCodeMap.isEmpty()) {
            return mGdtErrorCodeMap;
        }
        List<AppStaticConfigInfo.AdCodeStopFetch> adCodeStopFetchList = AdvertisementStaticConfigManager.getInstance().getGdtAdCodeStopFetchConfig();
        if (adCodeStopFetchList == null) {
            return mGdtErrorCodeMap;
        }

        for (AppStaticConfigInfo.AdCodeStopFetch stopFetch : adCodeStopFetchList) {
            mGdtErrorCodeMap.put(stopFetch.getErrorCode(), stopFetch.getStopFetchDelay());
        }

        return mGdtErrorCodeMap;
    }
}
