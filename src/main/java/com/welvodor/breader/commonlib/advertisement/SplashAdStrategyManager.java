/*
 * Decides when the reading page may show its text-style splash ad, and keeps the cold-start and
 * hot-start splash settings from the config centre. updateBookFloatAdDisplayCount raises a counter
 * that displayBookViewSplashAd compares with the configured interval. getBookViewSplashAd resets
 * that counter when SplashAdCache yields an ad. Until setAdConfig supplies a config, no text ad is
 * shown and the hot-start interval falls back to 180.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.welvodor.breader.commonlib.advertisement.cache.SplashAdCache;
import com.welvodor.breader.commonlib.advertisement.model.AdConfigBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKUserManager;

/** 开屏广告策略,文本广告缓存等处理 */
public class SplashAdStrategyManager {

    private static SplashAdStrategyManager sInstance;

    public static SplashAdStrategyManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdStrategyManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdStrategyManager();
                }
            }
        }
        return sInstance;
    }

    // 记录阅读页悬浮广告的展示次数
    private int mFloatAdDisplayCount;
    private AdConfigBean mAdConfigBean;
    private boolean mFreeAdStatus;

    /** 是否展示文本广告 */
    public boolean displayBookViewSplashAd() {
        // 判断vip用户
        if (BKUserManager.getInstance().isMonthVipUser()) {
            return false;
        }

        // 判断是否领取过免广告
        if (mFreeAdStatus) {
            return false;
        }

        if (mAdConfigBean == null) {
            return false;
        }

        if (mAdConfigBean.getIsEnableTextScreen() == 0) {
            return false;
        }

        // 判断 悬浮广告的展示次数
        int textScreenInterval = mAdConfigBean.getTextScreenInterval();

        // For example, with an interval of 3, the third float-ad display makes this true, and it
        // stays true until an ad is actually taken. An interval of 0 makes it true whenever the
        // other checks pass.
        return mFloatAdDisplayCount >= textScreenInterval;
    }

    public CachedAd getBookViewSplashAd() {
        CachedAd bookViewSplashAd = SplashAdCache.getInstance().getBookViewSplashAd();
        if (bookViewSplashAd != null) {
            // The count resets only when an ad is returned, so an empty cache leaves the next call
            // still eligible; a preload is queued either way.
            mFloatAdDisplayCount = 0;
        }

        // 预加载下一个广告
        SplashAdCache.getInstance().preloadBookViewSplashAd(true);

        return bookViewSplashAd;
    }

    public void updateBookFloatAdDisplayCount() {
        // The count rises before the VIP and free-ad checks, so it also grows for users who never
        // get the preload.
        mFloatAdDisplayCount++;
        // 判断vip用户
        if (BKUserManager.getInstance().isMonthVipUser()) {
            return;
        }
        // 判断是否领取过免广告
        if (mFreeAdStatus) {
            return;
        }

        // 预加载文本广告
        SplashAdCache.getInstance().preloadBookViewSplashAd(false);
    }

    /** 更新配置中心的下发策略 */
    public void setAdConfig(AdConfigBean adConfig) {
        mAdConfigBean = adConfig;

        // A null config clears the in-memory rules but leaves the stored cold-start flag as it was
        // last written.
        if (adConfig == null) {
            return;
        }

        // 冷启动开屏广告开关
        boolean coldOpen = adConfig.getIsColdOpenScreen() == 1;
        // 缓存开关状态
        BKPreference.setPreferences("KEY_COLD_SPLASH_OPEN", coldOpen);
    }

    // 设置免广告状态
    public void setFreeAdStatus(boolean freeAdStatus) {
        mFreeAdStatus = freeAdStatus;
    }

    // 热启动开屏间隔
    public int hotSplashInternal() {
        if (mAdConfigBean == null) {
            return 3 * 60;
        }
        return mAdConfigBean.getHotOpenScreenInterval();
    }

    public boolean coldSlashOpen() {
        // Returns the flag last written by setAdConfig, or false if none has been written.
        return BKPreference.getPreferences("KEY_COLD_SPLASH_OPEN", false);
    }

    public void release() {
        // 清除计数
        mFloatAdDisplayCount = 0;
    }
}
