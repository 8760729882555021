/*
 * Front door for ad configuration. It saves a server ad response per position to local storage and
 * serves per-position data back. Storage is delegated to BKLocalAdDataManager and refills to
 * BKRequestAdDataManager. It also tracks the latest user bucket id and writes it to preferences
 * when it changes. Reads through getAdInfoWrapper have side effects: a hit may trigger a
 * supplementary request, and a miss requests that position and returns null while the data is
 * fetched.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.welvodor.breader.commonlib.advertisement.luckyprizeopt2.Opt2LuckyPrizeCache;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.BKPreference;

import java.util.List;

public class BKAdDataManager {

    //当前最新的分桶ID
    private long latestBucketID;

    private static BKAdDataManager sInstance;
    public static BKAdDataManager getInstance() {
        if (sInstance == null) {
            synchronized (BKAdDataManager.class) {
                if (sInstance == null) {
                    sInstance = new BKAdDataManager();
                }
            }
        }
        return sInstance;
    }

    private BKAdDataManager() {
    }

    /**
     * 获取到广告数据，存入相应的缓存中，按广告位分类
     */
    public void saveAdData(AdInfoBean adInfoBean) {
        // adInfoBean itself must be non-null, since its list and bucket are read before any check.
        List<AdInfoBean.AdInfoWrapper> adInfoWrapperList = adInfoBean.getAdInfoList();
        long bucketId = adInfoBean.getUserBucket();
        //没有分桶的话就不需要更新
        if (bucketId != 0 && this.latestBucketID != bucketId) {
            //更新分桶
            BKPreference.setPreferences("KEY_USER_BUCKET", bucketId);
        }
        // Assigned even when bucketId is 0. Starting from 0, a response with 7 writes 7, and a
        // second 7 skips the write. A response with 0 skips the write but resets this field to 0,
        // so a later 7 is written again.
        this.latestBucketID = bucketId;
        // An empty or null list is reported as an exception event and nothing is saved, though the
        // bucket has already been updated above.
        if (null == adInfoWrapperList || adInfoWrapperList.isEmpty()) {
            String event = "adInfoList == null || adInfoList.isEmpty()";
            CacheAdEventReportHelper.commonExceptionEvent("saveAdData", event);
            return;
        }
        //广告数据，解析
        for (AdInfoBean.AdInfoWrapper adInfoWrapper : adInfoWrapperList) {
            if (adInfoWrapper == null) {
                continue;
            }
            // Position 388 entries also feed Opt2LuckyPrizeCache, and then they are written to
            // disk like every other entry.
            if (adInfoWrapper.getAdPos() == 388) {
                Opt2LuckyPrizeCache.getInstance().geneLuckyPrizeConfig(adInfoWrapper);
            }
            BKLocalAdDataManager.getInstance().writeAdDataToDisk(adInfoWrapper);
        }
    }

    /**
     * 根据广告位获取广告实体对象
     */
    public AdInfoBean.AdPosItem getAdPosItemData(int adPosition) {
        return BKLocalAdDataManager.getInstance().getAdPosItemByPosition(adPosition);
    }

    /**
     * 根据广告位获取广告信息包装类
     */
    public AdInfoBean.AdInfoWrapper getAdInfoWrapper(int adPosition) {
        AdInfoBean.AdInfoWrapper adInfoWrapper = BKLocalAdDataManager.getInstance().getAdInfoWrapper(adPosition);
        if (adInfoWrapper != null) {
            // setAdPosItemLevel runs on every hit, before the supply check.
            adInfoWrapper.setAdPosItemLevel();
            //按需补充广告数据
            BKRequestAdDataManager.getInstance().supplyAdDataIfNeed(adInfoWrapper);
        } else {
            //本地没有数据，请求该广告位的广告数据
            BKRequestAdDataManager.getInstance().requestAdDataInternal(String.valueOf(adPosition), null);
        }
        return adInfoWrapper;
    }

    /**
     * 移除指定广告位缓存广告信息
     */
    public void removeAdPositionData(int adPosition) {
        BKLocalAdDataManager.getInstance().removeAdPositionData(adPosition);
    }

    /**
     * 移除指定广告位缓存广告信息
     */
    public void removeAndSupplyAdData(int adPosition) {
        // Delegates only to removeAdPositionData and makes no request here. The next
        // getAdInfoWrapper call for this position is what finds no data and requests it.
        removeAdPositionData(adPosition);
    }

    /**
     * Loading the saved ad data is left entirely to BKLocalAdDataManager.
     */
    public void loadAdDataMap() {
        BKLocalAdDataManager.getInstance().loadLocalAdDataMap();
    }
}
