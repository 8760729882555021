package com.welvodor.breader.commonlib.model;

/**
 * One task of the task list with its reward and progress.
 */
public class TaskInfo {
    public int id;
    public String name;
    public int rewardNum;
    public int isFinish;
    public int maxLimit;
    public int finishTimes;
    public int rewardStatus;
}
