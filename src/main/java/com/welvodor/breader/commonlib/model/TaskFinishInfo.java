package com.welvodor.breader.commonlib.model;

/**
 * Data of a server answer, parsed by Gson.
 */
public class TaskFinishInfo {
    public int isFinish;
    public int rewardNum;
    public int rewardType;
}
