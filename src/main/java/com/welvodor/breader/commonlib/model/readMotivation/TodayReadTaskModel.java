package com.welvodor.breader.commonlib.model.readMotivation;

/**
 * Today's reading task: chapters read, chapters to the next reward, and the chips earned.
 */
public class TodayReadTaskModel {
    public int todayTotalReadChapterNum;
    public int nextTaskNeedNum;
    public int chipNum;
}
