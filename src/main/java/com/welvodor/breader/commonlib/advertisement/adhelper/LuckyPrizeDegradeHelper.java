/*
 * Decides whether the lucky prize feature should degrade by comparing a failure count, set by
 * callers, with a retry limit taken from config.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import com.welvodor.breader.commonlib.config.LuckyPrizeStaticConfigManager;
import com.welvodor.breader.commonlib.utils.NetworkConnectManager;

public class LuckyPrizeDegradeHelper {
    /**
     * Read once when the class initializes, so later config changes are not seen unless this
     * public field is reassigned.
     */
    public static int MAX_LUCKY_PRIZE_FAIL_COUNT =  LuckyPrizeStaticConfigManager.getInstance().getLuckyPrizeNullListRetryCount();
    private int mLuckyPrizeFailCount;
    private static LuckyPrizeDegradeHelper sHelper;

    public static LuckyPrizeDegradeHelper getInstance(){
        if (sHelper == null){
            synchronized (LuckyPrizeDegradeHelper.class){
                if (sHelper == null){
                    sHelper = new LuckyPrizeDegradeHelper();
                }
            }
        }
        return sHelper;
    }

    /**
     * Offline the answer is always false whatever the count. Online, with a limit of 3, a count of
     * 3 or more degrades.
     */
    public boolean luckyPrizeDegrade(){
        //只有联网时才判断是否降级
        if(NetworkConnectManager.isNetWorkConnect())
            return mLuckyPrizeFailCount >= MAX_LUCKY_PRIZE_FAIL_COUNT;
        else
            return false;
    }

    /**
     * Replaces the stored count rather than adding to it.
     */
    public void currentLuckyPrizeListFailCount(int failCount){
        mLuckyPrizeFailCount = failCount;
    }

    public void resetListFailCount(){
        mLuckyPrizeFailCount = 0;
    }
}
