package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.report.core;

/**
 * 激励视频强制上报：随广告 SDK 启动一次。当前没有需要在启动时补报的激励视频记录。
 */
public class RewardVideoForceReportHelper {

    private static volatile RewardVideoForceReportHelper sInstance;

    private boolean mInited;

    public static RewardVideoForceReportHelper getInstance() {
        if (sInstance == null) {
            synchronized (RewardVideoForceReportHelper.class) {
                if (sInstance == null) {
                    sInstance = new RewardVideoForceReportHelper();
                }
            }
        }
        return sInstance;
    }

    private RewardVideoForceReportHelper() {
    }

    public void init() {
        mInited = true;
    }
}
