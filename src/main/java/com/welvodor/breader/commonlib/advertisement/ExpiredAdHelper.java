/*
 * Works out how long a cached ad stays valid, and whether an expired one may still be used, from
 * the per-advertiser expiry list in the static ad config. It falls back to built-in per-advertiser
 * durations when the list is missing or has no usable entry. A missing list is also reported
 * through CacheAdEventReportHelper.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

import java.util.List;

public class ExpiredAdHelper {

    /**
     * All durations are in milliseconds: 30*60*1000 = 1,800,000 and 40*60*1000 = 2,400,000.
     */
    public static final int DEFAULT_AD_CACHE_DURATION = 30*60*1000;   //默认广告缓存时间,
    public static final int GDT_AD_CACHE_DURATION = 40*60*1000;  //广点通广告失效时间

    public static final int BD_AD_CACHE_DURATION = 30*60*1000;  //百度广告失效时间

    public static final int CSJ_M_AD_CACHE_DURATION = 60*60*1000;  //穿山甲媒介广告失效时间

    /**
     * 24*60*60*1000 = 86,400,000 ms, which still fits in an int.
     */
    public static final int MI_AD_CACHE_DURATION = 24*60*60*1000;  //小米点通广告失效时间

    public static final int HW_AD_CACHE_DURATION = 60*60*1000;   //华为广告失效时间

    public static final int KS_AD_CACHE_DURATION = 60*60*1000;  //快手广告失效时间

    /**
     * 获取广告最长缓存时间
     */
    public static long getCacheAdMaxExpiredDuration(AdInfoBean.AdPosItem adPosItem) {
        // adPosItem must be non-null, because its advertiser id is read without a check on every
        // path.
        List<AppStaticConfigInfo.AdExpiredConfig> adExpiredConfigList = AdvertisementStaticConfigManager.getInstance().getAdExpiredConfig();
        if (adExpiredConfigList == null) {
            CacheAdEventReportHelper.getAdListExceptionEvent("getCacheAdMaxExpiredDuration", "adExpiredConfig == null");
            return getDefaultAdExpired(adPosItem.getAdvertiserId());
        }
        int advertiserId = adPosItem.getAdvertiserId();
        // The first entry that matches the advertiser and has positive minutes decides the result;
        // entries with zero or negative minutes are passed over, and the search goes on.
        for (AppStaticConfigInfo.AdExpiredConfig adExpiredConfig : adExpiredConfigList) {
            if (advertiserId != adExpiredConfig.getAdvertiserId()) {
                continue;
            }
            int validMinutes = adExpiredConfig.getMinutes();
            if (validMinutes <= 0) {
                getDefaultAdExpired(advertiserId);
                continue;
            }
            // Minutes become milliseconds, e.g. 45 gives 45*60*1000 = 2,700,000.
            return validMinutes*60*1000;
        }
        return getDefaultAdExpired(advertiserId);
    }

    /**
     * 是否能够使用过期的广告
     */
    public static boolean canUseExpiredAd(AdInfoBean.AdPosItem adPosItem) {
        List<AppStaticConfigInfo.AdExpiredConfig> adExpiredConfigList = AdvertisementStaticConfigManager.getInstance().getAdExpiredConfig();
        // With no config, expired ads are allowed, and the missing config is reported.
        if (adExpiredConfigList == null) {
            CacheAdEventReportHelper.getAdListExceptionEvent("getCacheAdMaxExpiredDuration", "adExpiredConfig == null");
            return true;
        }
        boolean canUseExpiredAd = true;
        int advertiserId = adPosItem.getAdvertiserId();
        // Only the first entry matching the advertiser counts: a value of 1 allows expired ads,
        // any other value forbids them. With no matching entry the result stays true.
        for (AppStaticConfigInfo.AdExpiredConfig adExpiredConfig : adExpiredConfigList) {
            if (advertiserId != adExpiredConfig.getAdvertiserId()) {
                continue;
            }
            int isUseExpired = adExpiredConfig.getIsUseExpired();
            if (isUseExpired != 1) {
                canUseExpiredAd = false;
            }
            break;
        }
        return canUseExpiredAd;
    }

    /**
     * 获取默认的广告失效时间
     */
    public static long getDefaultAdExpired(int advertiserId) {
        // Starts from 30 minutes. Each listed advertiser replaces it: GUANG_DIAN_TONG gets
        // 2,400,000 ms, and KUAI_SHOU, M and CHUAN_SHAN_JIA each get 3,600,000 ms.
        long validMillis = ExpiredAdHelper.DEFAULT_AD_CACHE_DURATION;
        switch (advertiserId) {
            case AdConstant.AdvertiserId.GUANG_DIAN_TONG:
                validMillis = ExpiredAdHelper.GDT_AD_CACHE_DURATION;
                break;
            case AdConstant.AdvertiserId.KUAI_SHOU:
                validMillis = ExpiredAdHelper.CSJ_M_AD_CACHE_DURATION;
                break;
            case AdConstant.AdvertiserId.M:
                validMillis = ExpiredAdHelper.KS_AD_CACHE_DURATION;
                break;
            case AdConstant.AdvertiserId.CHUAN_SHAN_JIA:
                validMillis = ExpiredAdHelper.HW_AD_CACHE_DURATION;
                break;
        }
        return validMillis;
    }
}
