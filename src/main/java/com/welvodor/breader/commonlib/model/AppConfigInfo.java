package com.welvodor.breader.commonlib.model;

import java.io.Serializable;

/**
 * App settings from /api/other/config: service contacts, recharge and forum addresses, chapter
 * prize, ad user group and lucky-prize limits.
 */
public class AppConfigInfo implements Serializable {
    public AdUserGroupInfo adUserGroupInfo;
    public ChapterPrizeInfo chapterPrizeInfo;
    public DlAdInfo dlAdInfo;
    public RedPacketInfo redPacketPrizeInfo;
    public VideoDialogInfo videoDialogInfo;
    public int checkCompleted;
    public String endInfoUrl;
    public int isMenuBtnEnable;
    public int luckPrizeBackOutTimesLimit;
    public int playedVideoRewardCoin;
    private int openHotfix;
    private String wechatServiceName;
    private String qqNumber;
    private String servicePhone;
    private int hideRank;
    private String rechargeCenter;
    private int paynow;
    private String rechargeUrl;
    private String bbsUrl;
    private String bbsCloseUrl;
    private int luckPrizeClickCountdown = -1;

    public boolean isOpenHotfix() {
        return openHotfix == 1;
    }

    public String getWechatServiceName() {
        return wechatServiceName;
    }

    public String getQQNumber() {
        return qqNumber;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public boolean isHideRank() {
        return hideRank == 1;
    }

    public String getRechargeCenter() {
        return rechargeCenter;
    }

    public boolean isPaynow() {
        return paynow == 1;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public String getBbsUrl() {
        return bbsUrl;
    }

    public String getBbsCloseUrl() {
        return bbsCloseUrl;
    }

    public ChapterPrizeInfo getChapterPrizeInfo() {
        return chapterPrizeInfo;
    }

    public int getLuckPrizeClickCountdown() {
        return luckPrizeClickCountdown;
    }

    public static class AdUserGroupInfo implements Serializable {
        public int adUserGroup;

        public AdUserGroupInfo() {
        }
    }

    public static class ChapterPrizeInfo implements Serializable {
        public String coinQuantity;
        /** Seconds a chapter must stay open to count as read. */
        public int chapterReadTime;
    }

    /** Seconds to wait for an app-download ad, and the longer wait after many backs out. */
    public static class DlAdInfo implements Serializable {
        public int delayTime;
        public int overBackTimesDelayTime;
    }

    public static class RedPacketInfo implements Serializable {
        public int coinRangeId;
    }

    public static class VideoDialogInfo implements Serializable {
    }
}
