package com.welvodor.breader.commonlib.model.readMotivation;

/**
 * Today's reading for the reading-motivation task: chapters read, coins per chapter, chapters that
 * count.
 */
public class TodayReadModel {
    public int todayTotalReadChapterNum;
    public int coinQuantity;
    public int effectiveReadChapter;
}
