package com.welvodor.breader.commonlib.log.sensordatalog;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;

/**
 * 广告事件的公共字段
 */
public class BKEventUtils {

    /**
     * 记下代码位的广告类别（开屏、视频、菜单等），随该代码位的统计参数一起上报
     */
    public static void setupAdCategory(AdInfoBean.AdPosItem adPosItem, String category) {
        if (adPosItem == null) {
            return;
        }
        adPosItem.putStatParam("adCategory", category);
    }

    public static void setupAdCategory(CachedAd cachedAd, String category) {
        if (cachedAd != null) {
            setupAdCategory(cachedAd.adPosItem, category);
        }
    }

    public static int getAdPosition(AdInfoBean.AdPosItem adPosItem) {
        return adPosItem == null ? 0 : adPosItem.getAdPos();
    }
}
