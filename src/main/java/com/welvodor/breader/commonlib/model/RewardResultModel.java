package com.welvodor.breader.commonlib.model;

/**
 * Reward granted after a rewarded video or a float-ad gift.
 */
public class RewardResultModel {
    public String title;
    public String subtitle;
    public int coin;
    public int count;
    public int status;
}
