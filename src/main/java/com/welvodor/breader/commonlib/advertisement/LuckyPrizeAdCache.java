/*
 * Preloads and ages ad caches under the "ad_list" category, as a singleton over the shared cache
 * base. preloadTaskCenterRedPacket preloads every ad position from the static task-center
 * red-packet list. onBackground stores the time the app left the foreground in a static field.
 * onForeground then works on an IO thread, comparing the minutes away with a configured threshold
 * to decide whether the book-reading ad cache is checked for expired ads. Both report the outcome
 * as an event.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.advertisement.cache.NewBaseAdCache;
import com.welvodor.breader.commonlib.config.LuckyPrizeStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKAppStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

import java.util.List;

public class LuckyPrizeAdCache extends NewBaseAdCache{
    private static LuckyPrizeAdCache sInstance = null;
    /**
     * Time of the last onBackground call; while it is still 0, the foreground check sees a huge
     * gap and runs the expiry check.
     */
    private static long mTimeMillis = 0;
    public static final int ERROR_AD_POS = -1;

    private LuckyPrizeAdCache() {

    }
    
    public static LuckyPrizeAdCache getInstance() {
        if (sInstance == null) {
            synchronized (LuckyPrizeAdCache.class) {
                if (sInstance == null) {
                    sInstance = new LuckyPrizeAdCache();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected String getAdCategory() {
        return "ad_list";
    }

    /**
     * 预加载任务中心红包
     */
    public void preloadTaskCenterRedPacket() {
        List<AppStaticConfigInfo.AdStaticConfig> taskCenterRedPacketPosList = BKAppStaticConfigManager.getInstance().getTaskCenterRedPacketPosList();
        // A null or empty list means there is nothing to preload.
        if(taskCenterRedPacketPosList == null || taskCenterRedPacketPosList.size() == 0) return;
        for(int i = 0; i < taskCenterRedPacketPosList.size(); i++) {
            preloadAdByAdPosition(taskCenterRedPacketPosList.get(i).getAdPos());
        }
    }

    public void resetLuckyPrizeIndex() {
        // Puts the stored red-packet screen index back to 0.
        BKPreference.setPreferences("KEY_CURRENT_RED_PACKET_SCREEN_INDEX", 0);
    }

    /**
     * 检测特殊缓存队列
     *
     * @param from 来源
     */
    public void checkSpecialLPCacheAdQueue(String from) {
        try {
            // Unlimited-group users leave at once; any throwable from the lookup is printed and
            // reported as a common exception event rather than thrown.
            if (BKAppConfigManager.getInstance().isUnlimitedGroup()) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("checkFirstScreenAdQueue", e.getMessage());
        }
    }



    /**
     * 记录进入后台的时间
     */
    public void onBackground() {
        CacheAdEventReportHelper.checkAdQueueExpiredEvent("onBackground", "wait");
        mTimeMillis = System.currentTimeMillis();
    }

    public void onForeground() {
        ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int checkAdQueueExpired = LuckyPrizeStaticConfigManager.getInstance().getCheckAdQueueExpired();
                    long timeMillis = System.currentTimeMillis();
                    // Integer division truncates to whole minutes: 90 s away gives 1, so with a
                    // threshold of 2 the expiry check is skipped and a "wait" event is reported.
                    long time = (timeMillis - mTimeMillis) / 1000 / 60;
                    if (time >= checkAdQueueExpired) {
                        BookReadAdCache.getInstance().checkBookReadAdExpired("onForeground");
                        CacheAdEventReportHelper.checkAdQueueExpiredEvent("onForeground", "checkBookReadAdExpired");
                    } else {
                        CacheAdEventReportHelper.checkAdQueueExpiredEvent("onForeground", "wait");
                    }
                } catch (Exception e) {
                    // Exceptions in the background task are only printed, so a failed config read
                    // skips the check without notice.
                    e.printStackTrace();
                }
            }
        });
    }

    public void checkLuckyPrizeCacheAdQueue(String from) {

    }

    public void moveExpiredLuckyPrizeAdAndSupply() {

    }
}
