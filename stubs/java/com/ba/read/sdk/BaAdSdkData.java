package com.ba.read.sdk;

/** Stand-in for the reward-video overlay SDK, not served: the overlay rules of the video being played. */
public class BaAdSdkData {
    private int adType;
    private int advertiserId;
    private boolean rvbClick;
    private int rewardVideoSkipTime;
    private boolean closeShow;
    private boolean closeReward;
    private boolean closeFinishTimeReward;
    private boolean rewardVideoRetentionPop;
    private int posPosition;
    private String posAdnCodeId;

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdvertiserId(int advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setRvbClick(boolean rvbClick) {
        this.rvbClick = rvbClick;
    }

    public void setRewardVideoSkipTime(int rewardVideoSkipTime) {
        this.rewardVideoSkipTime = rewardVideoSkipTime;
    }

    public void setCloseShow(boolean closeShow) {
        this.closeShow = closeShow;
    }

    public void setCloseReward(boolean closeReward) {
        this.closeReward = closeReward;
    }

    public void setCloseFinishTimeReward(boolean closeFinishTimeReward) {
        this.closeFinishTimeReward = closeFinishTimeReward;
    }

    public void setRewardVideoRetentionPop(boolean rewardVideoRetentionPop) {
        this.rewardVideoRetentionPop = rewardVideoRetentionPop;
    }

    public void setPosPosition(int posPosition) {
        this.posPosition = posPosition;
    }

    public void setPosAdnCodeId(String posAdnCodeId) {
        this.posAdnCodeId = posAdnCodeId;
    }
}
