package com.welvodor.breader.commonlib.model;

/**
 * The log entry of a reading-reward task push: the task, its reward, whether it was shown, the user.
 */
public class PushLogReadExcitationInfo {
    public int id;
    public int rewardNum;
    public int rewardType;
    public int trigger;
    public long userId;
}
