/*
 * Decides whether the ads at two positions show, using the user strategy attached to each
 * position's ad data from BKAdDataManager. The strategy type picks the test: a flag value, a
 * chapter threshold against the number set through setCurrentReadChapterNum, or a read-time
 * threshold from UserReadTimeUtil.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

public class AdDisplayInBookViewByStrategy {
    private int mCurrentChapterNum = 0;       //当前阅读的章节数量

    private static AdDisplayInBookViewByStrategy sInstance;
    public static AdDisplayInBookViewByStrategy getInstance() {
        if (sInstance == null) {
            synchronized (AdDisplayInBookViewByStrategy.class) {
                if (sInstance == null) {
                    sInstance = new AdDisplayInBookViewByStrategy();
                }
            }
        }
        return sInstance;
    }


    /**
     * 设置当前阅读的章节数量
     */
    public void setCurrentReadChapterNum(int numChapter) {
        mCurrentChapterNum = numChapter;
    }

    /**
     * 指定广告位是否配置了用户策略类型
     */
    public boolean adStrategyOpen(int adPos) {
        AdInfoBean.AdInfoWrapper adInfoWrapper = BKAdDataManager.getInstance().getAdInfoWrapper(adPos);
        if (adInfoWrapper == null) return false;
        AdInfoBean.UserStrategy userStrategy = adInfoWrapper.getUserStrategy();
        if (userStrategy == null) return false;
        String strategyType = userStrategy.getStrategyType();
        return !TextUtils.isEmpty(strategyType);
    }

    /**
     * 文内广告是否展示
     */
    public boolean bookViewAdDisplayByStrategy() {
        return adDisplay(5);
    }

    /**
     * 底部广告是否展示
     */
    public boolean bottomAdDisplayByStrategy() {
        return adDisplay(19);
    }

    /**
     * Every path not matched below returns true, so a missing wrapper, a missing strategy or an
     * unknown type never hides the ad.
     */
    private boolean adDisplay(int adPos) {
        AdInfoBean.AdInfoWrapper adInfoWrapper = BKAdDataManager.getInstance().getAdInfoWrapper(adPos);
        if (adInfoWrapper == null) return true;
        AdInfoBean.UserStrategy userStrategy = adInfoWrapper.getUserStrategy();
        if (userStrategy == null) return true;
        String strategyType = userStrategy.getStrategyType();
        int compareValue = userStrategy.getCompareValue();
        if ("AD_SHOWS".equals(strategyType)) {
            // AD_SHOWS hides the ad only when compareValue is exactly 1.
            return !(compareValue == 1);
        } else if ("START_CHAPTER_READ".equals(strategyType)) {
            // With compareValue 10, chapter 8 hides the ad and chapter 10 or later shows it.
            return !(mCurrentChapterNum < compareValue);
        } else if ("DAY_READ_TIME".equals(strategyType)) {
            // Position 5 is the one bookViewAdDisplayByStrategy passes. Every other position,
            // including 19, is checked against the bottom-ad read delay.
            if (adPos == 5) {
                return !(UserReadTimeUtil.getInstance().getBookViewAdDisplayDelay() < compareValue);
            } else {
                return !(UserReadTimeUtil.getInstance().getBottomAdDisplayDelay() < compareValue);
            }
        }
        return true;
    }
}
