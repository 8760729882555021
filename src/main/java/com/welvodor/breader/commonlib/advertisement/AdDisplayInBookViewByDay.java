/*
 * Counts the chapters read today and says whether the in-text ad may show once that count reaches
 * a configured threshold. The count is saved in preferences next to the date it belongs to.
 * refreshConfig must run first: it resets the saved count when the saved date differs from
 * Tools.getCurrentDate, then loads the count and the threshold into fields. updateReadChapterCount
 * increments the count and writes it back, and adDisplay compares the two fields.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;

/**
 * 按天统计阅读章节数（判断是否展示文内广告）
 */
public class AdDisplayInBookViewByDay {
    /**
     * Three minutes in milliseconds; calls to refreshConfig within this span of the last refresh
     * do nothing.
     */
    private static final int REFRESH_DELAY = 3 * 60 * 1000;
    private int mCurrentReadChapterCount = 0;       // 当天已阅读多少章
    private int mConfigDisplayChapterCount = 0;     // 第几章展示广告  == 0：不计数
    private long mCurrentRefreshTime = 0; //当前配置更新时间

    private static AdDisplayInBookViewByDay sInstance;
    public static AdDisplayInBookViewByDay getInstance() {
        if (sInstance == null) {
            synchronized (AdDisplayInBookViewByDay.class) {
                if (sInstance == null) {
                    sInstance = new AdDisplayInBookViewByDay();
                }
            }
        }
        return sInstance;
    }

    /**
     * 跨天时重置计数，并从SP中读取当天已读章节数和展示配置
     */
    public void refreshConfig() {
        //距上次刷新不足REFRESH_DELAY时不重复刷新
        if (System.currentTimeMillis() - mCurrentRefreshTime < REFRESH_DELAY) {
            return;
        }
        mCurrentRefreshTime = System.currentTimeMillis();
        String date = BKPreference.getPreferences("KEY_AD_DISPLAY_CHAPTER_NUM_DATE", "");
        String currentDate = Tools.getCurrentDate();
        // A missing date and a different date both reset the count to 0. On the same date the
        // saved count is kept, so it survives a process restart within the day.
        if (TextUtils.isEmpty(date)) {
            BKPreference.setPreferences("KEY_AD_DISPLAY_CHAPTER_NUM_DATE", currentDate);
            BKPreference.setPreferences("KEY_AD_DISPLAY_CHAPTER_NUM", 0);
        } else if (!currentDate.equals(date)) {
            BKPreference.setPreferences("KEY_AD_DISPLAY_CHAPTER_NUM_DATE", currentDate);
            BKPreference.setPreferences("KEY_AD_DISPLAY_CHAPTER_NUM", 0);
        }
        mCurrentReadChapterCount = BKPreference.getPreferences("KEY_AD_DISPLAY_CHAPTER_NUM", 0);
        // The threshold is re-read only on a refresh that goes ahead, so a changed configuration
        // takes effect at most once per REFRESH_DELAY.
        mConfigDisplayChapterCount = AdvertisementStaticConfigManager.getInstance().getAdDisplayStartChapterCountByDay();
    }

    /**
     * 章节跳转, 文内广告章节计数+1
     */
    public void updateReadChapterCount() {
        // A threshold of 0 turns counting off. adDisplay then always returns true, because any
        // count is at least 0.
        if (mConfigDisplayChapterCount == 0) {
            return;
        }
        mCurrentReadChapterCount++;
        BKPreference.setPreferences("KEY_AD_DISPLAY_CHAPTER_NUM", mCurrentReadChapterCount);
    }

    /**
     * 计算当前章节是否展示广告
     */
    public boolean adDisplay() {
        // With a threshold of 3, counts 0 to 2 give false and counts of 3 or more give true.
        return mCurrentReadChapterCount >= mConfigDisplayChapterCount ? true : false;
    }
}
