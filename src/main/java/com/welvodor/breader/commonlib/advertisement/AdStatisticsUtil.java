/*
 * Builds string maps of ad attributes and sends them as analytics events through BKMobclickAgent
 * with the global application context. All three entry points report the advertiser name, ad code
 * id and position. The two onEvent overloads also merge the item's stat params and add a group
 * flag and the app version. One adds style, a bottom flag and price, and the other adds error
 * details. An empty event id or a null item is dropped without reporting.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.HashMap;

/**
 * 广告相关埋点事件
 */
public class AdStatisticsUtil {

    /**
     * Any exception while the map is built or sent is caught and printed, so reporting never
     * throws to the caller.
     */
    public static void onEvent(String eventId, AdInfoBean.AdPosItem adPosItem, String adStyle) {
        try {
            if (TextUtils.isEmpty(eventId) || adPosItem == null) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            // adStyle is optional and is added only when it is non-empty.
            if (!TextUtils.isEmpty(adStyle)) {
                map.put("adStyle", adStyle);
            }
            map.put("advertiser", getAdvertiserName(adPosItem.getAdvertiserId()));

            map.put("ad_id", adPosItem.getAdnCodeId());
            map.put("position", String.valueOf(adPosItem.getAdPos()));

            // The stat params are merged after the fields above, so a statParams key such as
            // position replaces the value set there. The puts that follow (unLimitGroup,
            // coverBottomAd, version, price) in turn replace any statParams entry with the same
            // key.
            if (adPosItem.getStatParams() != null) {
                map.putAll(adPosItem.getStatParams());
            }
            // The flag is "1" when isUnlimitedGroup returns false and "0" when it returns true.
            String unLimitedGroupParam = "0";
            if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
                unLimitedGroupParam = "1";
            }
            map.put("unLimitGroup", unLimitedGroupParam);
            map.put("coverBottomAd", String.valueOf(adPosItem.isBottomAdPosItem()));
            //当前版本号
            map.put("version", BKAppConstant.getVersion());
            map.put("price", String.valueOf(adPosItem.getPrice()));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, eventId, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error variant, visible only within the package. The error fields are put before the stat
     * params, so statParams can replace errorCode and errorMsg but not the combined
     * unionErrorInfo, which is put afterwards.
     */
    static void onEvent(String eventId, AdInfoBean.AdPosItem adPosItem, int errorCode, String errorMsg) {
        try {
            if (TextUtils.isEmpty(eventId) || adPosItem == null) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("advertiser", getAdvertiserName(adPosItem.getAdvertiserId()));

            map.put("ad_id", adPosItem.getAdnCodeId());
            map.put("position", String.valueOf(adPosItem.getAdPos()));
            map.put("errorCode", String.valueOf(errorCode));
            map.put("errorMsg", errorMsg);
            if (adPosItem.getStatParams() != null) {
                map.putAll(adPosItem.getStatParams());
            }
            String unLimitedGroupParam = "0";
            if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
                unLimitedGroupParam = "1";
            }
            map.put("unLimitGroup", unLimitedGroupParam);
            //当前版本号
            map.put("version", BKAppConstant.getVersion());
            // Code id "123", error 40020 and message "no fill" give "123_40020_no fill". A null
            // message appears as "null".
            map.put("unionErrorInfo", adPosItem.getAdnCodeId() + "_" + errorCode + "_" + errorMsg);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, eventId, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short variant with no try/catch, so an exception while building the map or sending the event
     * reaches the caller.
     */
    static void onAdCodeIdEvent(String eventId, AdInfoBean.AdPosItem adPosItem) {
        if (TextUtils.isEmpty(eventId) || adPosItem == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("advertiser", getAdvertiserName(adPosItem.getAdvertiserId()));
        map.put("ad_id", adPosItem.getAdnCodeId());
        map.put("position", String.valueOf(adPosItem.getAdPos()));
        BKMobclickAgent.onEvent(ApplicationData.globalContext, eventId, map);
    }

    /**
     * Maps the known advertiser ids to short codes. Any other id is reported in decimal, so 42
     * becomes "42".
     */
    private static String getAdvertiserName(int advertiserId) {
        String advertiserName;
        switch (advertiserId) {
            case AdConstant.AdvertiserId.CHUAN_SHAN_JIA:
                advertiserName = "csj";
                break;
            case AdConstant.AdvertiserId.GUANG_DIAN_TONG:
                advertiserName = "gdt";
                break;
            case AdConstant.AdvertiserId.BAIDU:
                advertiserName = "baidu";
                break;
            case AdConstant.AdvertiserId.KUAI_SHOU:
                advertiserName = "kuai_shou";
                break;
            default:
                //未知广告平台直接使用其ID
                advertiserName = String.valueOf(advertiserId);
                break;
        }
        return advertiserName;
    }
}
