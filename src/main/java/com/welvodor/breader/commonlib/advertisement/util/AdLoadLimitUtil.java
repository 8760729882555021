/*
 * Throttles ad SDK loads per advertiser id with a fixed-window counter kept in the shared
 * instance. Each checked call to checkAdLoadLimitState counts one load for ids 1, 4, 8, 16 or 2048
 * and compares the count with a frequency and window read from AdvertisementStaticConfigManager.
 * When it blocks, it stamps the item and logs a stop event through adStopFetchLog. Counters live
 * only in memory and start at zero.
 */
package com.welvodor.breader.commonlib.advertisement.util;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.log.LogInfoHelper;

/**
 * 广告拉取限制
 */
public class AdLoadLimitUtil {

    private static AdLoadLimitUtil sInstance;
    /**
     * Window start times in milliseconds, one per advertiser id; zero means no window is open and
     * the next load opens one.
     */
    private long mBdStartTime;
    private long mCsjStartTime;
    private long mGdtStartTime;
    /**
     * Loads counted in the current window for each advertiser id, blocked ones included.
     */
    private int mBdLoadNum;
    private int mCsjLoadNum;
    private int mGdtLoadNum;
    private int mVivoLoadNum;
    private long mVivoStartTime;
    private long mKsStartTime;
    private int mKsLoadNum;

    private AdLoadLimitUtil() {
    }

    public static AdLoadLimitUtil getInstance() {
        if (sInstance == null) {
            synchronized (AdLoadLimitUtil.class) {
                if (sInstance == null) {
                    sInstance = new AdLoadLimitUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 广告sdk拉取限制，再每种广告SDK类型拉取的时候使用
     *
     * @return true 超出拉取限制
     */
    public boolean checkAdLoadLimitState(int advertiserId, AdInfoBean.AdPosItem adPosItem) {
        // 检查开关
        if (!AdvertisementStaticConfigManager.getInstance().getCheckAdLoadLimitStateSwitch()) {
            // With the switch off, nothing is counted and every load is allowed.
            return false;
        }

        switch (advertiserId) {
            case 1: // 百度
                // The window starts at the first load after a reset.
                if (mBdStartTime == 0) {
                    mBdStartTime = System.currentTimeMillis();
                }
                long currentTime = System.currentTimeMillis();
                int frequency_b = AdvertisementStaticConfigManager.getInstance().getBDadLoadLimitFrequency();

                long timeInterval = AdvertisementStaticConfigManager.getInstance().getBDadLoadLimitTime();

                // The count rises before the check, so the first frequency loads pass and only
                // later ones are compared against the window. Example: frequency 5, window 60:
                // loads 1 to 5 pass, and load 6 within 60 seconds of the window start is blocked.
                // Each later blocked load keeps raising the count.
                mBdLoadNum++;
                if (mBdLoadNum > frequency_b) {

                    // The configured window is multiplied by 1000 to compare with millisecond
                    // timestamps, so it is in seconds, measured from the window start. Once it has
                    // passed, the over-limit load is allowed and both values reset, so the next
                    // load opens a new window with count 1.
                    if (currentTime - mBdStartTime > timeInterval * 1000) {
                        mBdLoadNum = 0;
                        mBdStartTime = 0;
                    } else {
                        adStopFetchLog(adPosItem, frequency_b, mBdLoadNum);

                        return true;
                    }
                }
                break;
            case 4: // 穿山甲
                // Same counting as the first case, with this id's own counter, start time and
                // config values; the later cases repeat it.
                if (mCsjStartTime == 0) {
                    mCsjStartTime = System.currentTimeMillis();
                }
                long currentTime2 = System.currentTimeMillis();
                int frequency_c = AdvertisementStaticConfigManager.getInstance().getCSJadLoadLimitFrequency();

                long timeInterval_c = AdvertisementStaticConfigManager.getInstance().getCSJadLoadLimitTime();
                mCsjLoadNum++;
                if (mCsjLoadNum > frequency_c) {
                    if (currentTime2 - mCsjStartTime > timeInterval_c * 1000) {
                        mCsjLoadNum = 0;
                        mCsjStartTime = 0;
                    } else {
                        adStopFetchLog(adPosItem, frequency_c, mCsjLoadNum);
                        return true;
                    }
                }
                break;
            case 8: // 广点通
                if (mGdtStartTime == 0) {
                    mGdtStartTime = System.currentTimeMillis();
                }
                long currentTime3 = System.currentTimeMillis();
                int frequency_y = AdvertisementStaticConfigManager.getInstance().getGDTadLoadLimitFrequency();

                long timeInterval_y = AdvertisementStaticConfigManager.getInstance().getGDTadLoadLimit();
                mGdtLoadNum++;
                if (mGdtLoadNum > frequency_y) {
                    if (currentTime3 - mGdtStartTime > timeInterval_y * 1000) {
                        mGdtLoadNum = 0;
                        mGdtStartTime = 0;
                    } else {
                        adStopFetchLog(adPosItem, frequency_y, mGdtLoadNum);
                        return true;
                    }
                }
                break;
            case 16: // vivo
                if (mVivoStartTime == 0) {
                    mVivoStartTime = System.currentTimeMillis();
                }
                long currentTime4 = System.currentTimeMillis();
                int frequency_v = AdvertisementStaticConfigManager.getInstance().getVIVOadLoadLimitFrequency();

                long timeInterval_v = AdvertisementStaticConfigManager.getInstance().getVIVOadLoadLimitTime();
                mVivoLoadNum++;
                if (mVivoLoadNum > frequency_v) {
                    if (currentTime4 - mVivoStartTime > timeInterval_v * 1000) {
                        mVivoLoadNum = 0;
                        mVivoStartTime = 0;
                    } else {
                        adStopFetchLog(adPosItem, frequency_v, mVivoLoadNum);
                        return true;
                    }
                }
                break;
            case 2048: // 快手
                if (mKsStartTime == 0) {
                    mKsStartTime = System.currentTimeMillis();
                }
                long currentTime5 = System.currentTimeMillis();
                int frequency_k = AdvertisementStaticConfigManager.getInstance().getKSadLoadLimitFrequency();

                long timeInterval_k = AdvertisementStaticConfigManager.getInstance().getKSadLoadLimitTime();
                mKsLoadNum++;
                if (mKsLoadNum > frequency_k) {
                    if (currentTime5 - mKsStartTime > timeInterval_k * 1000) {
                        mKsLoadNum = 0;
                        mKsStartTime = 0;
                    } else {
                        adStopFetchLog(adPosItem, frequency_k, mKsLoadNum);
                        return true;
                    }
                }
                break;
        }


        // Any other advertiser id is never limited.
        return false;
    }

    private void adStopFetchLog(AdInfoBean.AdPosItem adPosItem, int adLoadLimit, int loadNum) {
        // Records the block on the item (limit code 91, the configured frequency and the count at
        // blocking) and then logs it as ad_fetch_stop, so adPosItem must be non-null here.
        adPosItem.adCodeLoadLimit = 91;
        adPosItem.adLoadLimitFrequency = adLoadLimit;
        adPosItem.adLoadCurrentFrequency = loadNum;

        LogInfoHelper.getInstance().adStopFetchLog(adPosItem, "ad_fetch_stop");
    }
}
