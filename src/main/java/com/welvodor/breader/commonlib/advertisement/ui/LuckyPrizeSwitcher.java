/*
 * Decides whether the lucky prize dialog is shown and which rule set a user falls under. It does
 * this by comparing the user's registration time from CommonDataCenter with start times from
 * LuckyPrizeStaticConfigManager and Opt2LuckyPrizeCache. The shared instance keeps the current
 * chapter and a count of chapter switches. setCurrentChapterInfo must be called as chapters
 * change, so that showNewLuckyPrize can pace chapter-flip popups through needDisplayByConfig, and
 * release resets the count. One-time flags for the first entry and the reader top guide bubble
 * persist in BKPreference.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import androidx.fragment.app.FragmentActivity;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.luckyprizeopt.NewLuckyPrizeOptFragment;
import com.welvodor.breader.commonlib.advertisement.luckyprizeopt2.Opt2LuckyPrizeCache;
import com.welvodor.breader.commonlib.advertisement.util.LuckyPrizeEventReporter;
import com.welvodor.breader.commonlib.config.LuckyPrizeStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.CommonLogData;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

/**
 * 幸运宝箱开关类
 */
public class LuckyPrizeSwitcher {

    private static final String BOOK_VIEW_TOP_LUCKY_PRIZE_ENTER_GUIDE = "BOOK_VIEW_TOP_LUCKY_PRIZE_ENTER_GUIDE";

    private static LuckyPrizeSwitcher sInstance;

    public static boolean isInLuckyPrizePop = false;

    /**
     * Chapter from the latest setCurrentChapterInfo call; needDisplayByConfig reads its chapter
     * number and refuses to show while it is null.
     */
    private ChapterInfo mChapterInfo;

    /**
     * 本次阅读切换过的章节数
     */
    private int chapterIndex = 0;


    public static LuckyPrizeSwitcher getInstance() {
        if (sInstance == null) {
            synchronized (LuckyPrizeSwitcher.class) {
                if (sInstance == null) {
                    sInstance = new LuckyPrizeSwitcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * 通过用户注册时间来区分是否使用新的幸运宝箱规则
     * @return true 新用户使用新的规则  false 老用户使用原来的规则
     */
    public static boolean useNewLuckyPrize() {
        // Missing common data, or a zero registration or new-rule start time, all default to the
        // new rule.
        CommonLogData commonData = CommonDataCenter.getInstance().getCommonData();
        if (commonData == null) {
            return true;
        }

        long registryTime = commonData.registryTime;
        long newLuckyPrizeStartTime = LuckyPrizeStaticConfigManager.getInstance().getNewLuckyPrizeStartTime();
        if (newLuckyPrizeStartTime == 0 || registryTime == 0) {
            return true;
        }

        long oldUserNewLuckyPrizeStartTime
                = LuckyPrizeStaticConfigManager.getInstance().getOldUserNewLuckyPrizeStartTime();

        // If the old-user start is unset or not earlier than the new-rule start, only users
        // registered strictly after the new-rule start get the new rule; otherwise anyone
        // registered after the old-user start does. Example: old-user start 100, new start 200:
        // registration 150 gives true and 50 gives false, while with old-user start 0 registration
        // 150 gives false.
        if (oldUserNewLuckyPrizeStartTime <= 0
                || oldUserNewLuckyPrizeStartTime >= newLuckyPrizeStartTime) {
            return registryTime > newLuckyPrizeStartTime;
        }

        if (registryTime <= oldUserNewLuckyPrizeStartTime) {
            return false;
        }

        return true;
    }

    /**
     * 判断是否为老用户
     */
    public boolean isOldUserForNewLuckyPrize() {
        CommonLogData commonData = CommonDataCenter.getInstance().getCommonData();
        if (commonData == null) {
            return false;
        }
        long registryTime = commonData.registryTime;
        long newLuckyPrizeStartTime = LuckyPrizeStaticConfigManager.getInstance().getNewLuckyPrizeStartTime();
        long oldUserNewLuckyPrizeStartTime = LuckyPrizeStaticConfigManager.getInstance().getOldUserNewLuckyPrizeStartTime();

        if (newLuckyPrizeStartTime == 0 || registryTime == 0 || oldUserNewLuckyPrizeStartTime == 0) {
            return false;
        }

        // True only for a registration strictly between the two start times, e.g. 150 with
        // old-user start 100 and new start 200; such users also get the new rule from
        // useNewLuckyPrize. Any zero value or missing common data gives false.
        if (registryTime > oldUserNewLuckyPrizeStartTime && registryTime < newLuckyPrizeStartTime) {
            return true;
        }
        return false;
    }

    /**
     * 是否是刚升级的新用户
     */
    public boolean firstEnterAndFinish() {
        // Reads true until changeEnterSingleLuckyPrizeStatus stores false under the same key.
        return BKPreference.getPreferences(
                "NEW_SINGLE_LUCKY_PRIZE_FIRST_ENTER", true);
    }

    /**
     * 改变刚升级的新用户 是否第一次弹窗
     */
    public void changeEnterSingleLuckyPrizeStatus() {
        BKPreference.setPreferences("NEW_SINGLE_LUCKY_PRIZE_FIRST_ENTER", false);
    }

    /**
     * 新的幸运礼盒入口
     */
    public void showNewLuckyPrize(FragmentActivity activity, String openSource,
                                  boolean flipChapter, boolean isAdChapter, boolean isShowChapterCoin,
                                  boolean isShowNoticeDialog, boolean isFromBookView){

        //广告总开关开启时不展示礼盒弹框
        if (CommonDataCenter.getInstance().getAdTotalSwitch()) {
            return;
        }

        //是否开启幸运礼盒
        if (displayLuckyPrizeOpen()) {
            //是否翻章
            if (flipChapter && isAdChapter) {
                // Only a chapter flip onto an ad chapter, with the lucky prize open, is paced by
                // the chapter config; every other combination shows the dialog right away.
                if (needDisplayByConfig()) {
                    showLuckyPrize(activity, openSource, isAdChapter);
                }
            } else {
                showLuckyPrize(activity, openSource, isAdChapter);
            }

        } else {
            showLuckyPrize(activity, openSource, isAdChapter);
        }
    }

    /**
     * 展示幸运礼盒
     * 任务中心入口
     */
    public void showTaskCenterLuckyPrize(String openSource, FragmentActivity activity) {
        showLuckyPrize(activity, openSource, false);
    }


    private void showLuckyPrize(FragmentActivity activity, String openSource,
                                boolean isAdChapter) {

        // 新版幸运宝箱展示
        LuckyPrizeEventReporter.newLuckyPrizeDisplayOrder("LuckyPrizeList");
        // Builds the fragment from the opening source and the ad-chapter flag and shows it under
        // an empty tag in the activity's fragment manager, so activity must be non-null.
        NewLuckyPrizeOptFragment instance = NewLuckyPrizeOptFragment.getInstance(openSource, isAdChapter);
        instance.show(activity.getSupportFragmentManager(), "");
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_DISPLAY","opt2","0");
    }

    private boolean needDisplayByConfig() {
        if (mChapterInfo == null) {
            return false;
        }
        int startChapterNum = Opt2LuckyPrizeCache.getInstance().getStartChapterNum();
        if (startChapterNum == 0) {
            return true;
        }

        // A zero interval returns before the modulo below, which would otherwise divide by zero.
        int displayInternal = Opt2LuckyPrizeCache.getInstance().getDisplayInternal();
        if (displayInternal == 0) {
            return true;
        }

        //前两章强制弹出
        int chapterNum = mChapterInfo.getChapterNum();
        if (chapterNum == 0 || chapterNum == 1) {
            return true;
        }

        // Past the first two chapters, the dialog shows only from the configured start chapter on,
        // and only on every displayInternal-th chapter switch. Example: start 5, interval 3:
        // chapter 7 at switch count 6 shows, at switch count 7 does not, and chapter 4 never does.
        return chapterNum >= startChapterNum && chapterIndex % displayInternal == 0;
    }

    public void setCurrentChapterInfo(ChapterInfo chapterInfo) {
        // Counts every call, including repeats of the same chapter, until release sets it back to
        // zero.
        chapterIndex++;
        this.mChapterInfo = chapterInfo;
    }
    /**
     * 是否开启幸运宝箱
     * @return true:开启
     */
    public boolean displayLuckyPrizeOpen() {
        //新版幸运礼盒内总开关
        if (!Opt2LuckyPrizeCache.getInstance().displayOpen()) {
            return false;
        }

        CommonLogData commonData = CommonDataCenter.getInstance().getCommonData();
        if (commonData == null) {
            return false;
        }

        long registryTime = commonData.registryTime;
        long luckyPrizeStartTime = Opt2LuckyPrizeCache.getInstance().getLuckyPrizeStartTime();
        // Needs the cache switch on, common data present, both times set, and registration
        // strictly after the lucky prize start; registration equal to the start gives false.
        if (registryTime == 0 || luckyPrizeStartTime == 0 || registryTime <= luckyPrizeStartTime) {
            return false;
        }
        return true;
    }

    /**
     * 是否展示过阅读器顶部幸运宝箱入口引导气泡
     */
    public static boolean hasShowedBookViewTopLuckyPrizeGuide() {
        return BKPreference.getPreferences(BOOK_VIEW_TOP_LUCKY_PRIZE_ENTER_GUIDE, false);
    }

    /**
     * 标记已经展示过阅读器顶部幸运宝箱入口引导气泡
     */
    public static void markHasShowedBookViewTopLuckyPrizeGuide() {
        BKPreference.setPreferences(BOOK_VIEW_TOP_LUCKY_PRIZE_ENTER_GUIDE, true);
    }

    public void release() {
        // Resets only the switch count; the stored chapter is kept.
        chapterIndex = 0;
    }
}
