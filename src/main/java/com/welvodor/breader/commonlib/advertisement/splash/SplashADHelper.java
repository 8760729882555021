package com.welvodor.breader.commonlib.advertisement.splash;

import android.app.Activity;
import android.content.Intent;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.InterstitialAdManager;
import com.welvodor.breader.commonlib.advertisement.SplashAdStrategyManager;
import com.welvodor.breader.commonlib.advertisement.cache.SplashAdCache;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

public class SplashADHelper {

    private long mTimeMillis;// 计算时间是否满足要求

    public boolean isLoadHotAd = false;

    private static SplashADHelper sSplashADHelper;

    private SplashADHelper() {
    }

    public static SplashADHelper getInstance() {
        if (sSplashADHelper == null) {
            synchronized (SplashADHelper.class) {
                if (sSplashADHelper == null) {
                    sSplashADHelper = new SplashADHelper();
                }
            }
        }
        return sSplashADHelper;
    }


    public void onForeground(final Activity contextActivity) {
        try {
            // 判断距离进入后台是否超过热启间隔
            boolean canShowHotSplashAd = displaySplashAd();
            if (canShowHotSplashAd) {
                if (InterstitialAdManager.getInstance().needShowHotInterstitialAd()) {
                    InterstitialAdManager.getInstance().showHotInterstitialAd();
                } else {
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "SPLASH_AD_PAGE_OPEN");
                    Intent hotSplashIntent = new Intent(contextActivity, SplashADActivity.class);
                    contextActivity.startActivity(hotSplashIntent);
                    SplashAdCache.getInstance().preloadHotSplashAd(true);
                }
                isLoadHotAd = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean displaySplashAd() {
        long internalSecond = SplashAdStrategyManager.getInstance().hotSplashInternal();
        long hotAdInterval = internalSecond * 1000;
        long mCurrentTimeMillis = System.currentTimeMillis();
        if (mTimeMillis > 0) {
            long cha = mCurrentTimeMillis - mTimeMillis;
            if (cha >= hotAdInterval) {
                return true;
            }
        }
        return false;
    }


    public void onBackground() {
        mTimeMillis = System.currentTimeMillis();
    }
}
