package com.welvodor.breader.commonlib.model;

/**
 * The lucky prize (red packet) of the user: what one claim gave (coins, ad-free minutes), the
 * limits and delays of the scan tasks, the rates, what is left today, and the texts to show.
 */
public class RedPacketInfoModel {
    private int coin;
    private int noAdMinute;
    private RedPacketLimit redPacketLimitInfo;
    private RedPacketRate rateInfo;
    private RemainInfo remainInfo;
    private ConfigInfo configInfo;
    private DescriptionInfo descriptionInfo;

    public int getCoin() {
        return coin;
    }

    public int getNoAdMinute() {
        return noAdMinute;
    }

    public RedPacketLimit getRedPacketLimitInfo() {
        return redPacketLimitInfo;
    }

    public RedPacketRate getRateInfo() {
        return rateInfo;
    }

    public RemainInfo getRemainInfo() {
        return remainInfo;
    }

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public DescriptionInfo getDescriptionInfo() {
        return descriptionInfo;
    }

    /** The coin range of the user and the scan delays, in seconds. */
    public static class RedPacketLimit {
        private int coinRangeId;
        private int delayTime;
        private int longDelayTime;

        public int getCoinRangeId() {
            return coinRangeId;
        }

        public int getDelayTime() {
            return delayTime;
        }

        public int getLongDelayTime() {
            return longDelayTime;
        }
    }

    public static class RedPacketRate {
    }

    public static class RemainInfo {
    }

    /** The long-browse task: how long to browse, how likely it is offered, and its reward title. */
    public static class ConfigInfo {
        private int longBrowseDelayTime;
        private int longBrowseProbablity;
        private String longBrowseRewardTitle;

        public int getLongBrowseDelayTime() {
            return longBrowseDelayTime;
        }

        public int getLongBrowseProbablity() {
            return longBrowseProbablity;
        }

        public String getLongBrowseRewardTitle() {
            return longBrowseRewardTitle;
        }
    }

    public static class DescriptionInfo {
        private String headTitle;
        private String failTaskTitle;

        public String getHeadTitle() {
            return headTitle;
        }

        public String getFailTaskTitle() {
            return failTaskTitle;
        }
    }
}
