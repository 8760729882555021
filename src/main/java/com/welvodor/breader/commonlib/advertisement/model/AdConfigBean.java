package com.welvodor.breader.commonlib.advertisement.model;

/**
 * 用户维度的广告行为配置（agg/api/app/config，Gson 解析）：开屏、误触、激励视频、直播样式等的开关与时长
 */
public class AdConfigBean {
    private int activeHour;
    private int chapterNum;
    private int countdownSecond;
    private int drawInterval;
    private int feedInit;
    private int hotOpenScreenInterval;
    private int hotScreenTime;
    private int immediatelyRewardOff;
    private int intervalMinute;
    private int isColdOpenScreen;
    private int isEnableTextScreen;
    private int limitation;
    private int maxWaitSecond;
    private int newUerDays;
    private int newUerSkip;
    private int nextAd;
    private int openAd;
    private int openScreenMemberRequest;
    private int openScreenType;
    private int rewardRetainPop;
    private int startSet;
    private int textScreenInterval;
    private int unlockAdSet;
    private int unlockSet;
    private int userColdMisTouchSecond;
    private int userNoMisTouchChapter;
    private int userWarmMisTouchSecond;
    private int verticalLiveAdIntervalTime;
    private int verticalLiveAdOff;
    private int warmSwitchBackSecond;
    private int watchSecondFollow;
    private int watchSetFollow;

    public int getActiveHour() {
        return activeHour;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public int getCountdownSecond() {
        return countdownSecond;
    }

    public int getDrawInterval() {
        return drawInterval;
    }

    public int getFeedInit() {
        return feedInit;
    }

    public int getHotOpenScreenInterval() {
        return hotOpenScreenInterval;
    }

    public int getHotScreenTime() {
        return hotScreenTime;
    }

    public int getImmediatelyRewardOff() {
        return immediatelyRewardOff;
    }

    public int getIntervalMinute() {
        return intervalMinute;
    }

    public int getIsColdOpenScreen() {
        return isColdOpenScreen;
    }

    public int getIsEnableTextScreen() {
        return isEnableTextScreen;
    }

    public int getLimitation() {
        return limitation;
    }

    public int getMaxWaitSecond() {
        return maxWaitSecond;
    }

    public int getNewUerDays() {
        return newUerDays;
    }

    public int getNewUerSkip() {
        return newUerSkip;
    }

    public int getNextAd() {
        return nextAd;
    }

    public int getOpenAd() {
        return openAd;
    }

    public int getOpenScreenMemberRequest() {
        return openScreenMemberRequest;
    }

    public int getOpenScreenType() {
        return openScreenType;
    }

    public int getRewardRetainPop() {
        return rewardRetainPop;
    }

    public int getStartSet() {
        return startSet;
    }

    public int getTextScreenInterval() {
        return textScreenInterval;
    }

    public int getUnlockAdSet() {
        return unlockAdSet;
    }

    public int getUnlockSet() {
        return unlockSet;
    }

    public int getUserColdMisTouchSecond() {
        return userColdMisTouchSecond;
    }

    public int getUserNoMisTouchChapter() {
        return userNoMisTouchChapter;
    }

    public int getUserWarmMisTouchSecond() {
        return userWarmMisTouchSecond;
    }

    public int getVerticalLiveAdIntervalTime() {
        return verticalLiveAdIntervalTime;
    }

    public int getVerticalLiveAdOff() {
        return verticalLiveAdOff;
    }

    public int getWarmSwitchBackSecond() {
        return warmSwitchBackSecond;
    }

    public int getWatchSecondFollow() {
        return watchSecondFollow;
    }

    public int getWatchSetFollow() {
        return watchSetFollow;
    }

    @Override
    public String toString() {
        return "AdConfigBean{limitation=" + limitation + ", chapterNum=" + chapterNum + ", openAd=" + openAd
                + ", hotOpenScreenInterval=" + hotOpenScreenInterval + "}";
    }
}
