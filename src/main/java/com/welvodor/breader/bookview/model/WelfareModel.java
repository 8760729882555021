package com.welvodor.breader.bookview.model;

import java.util.List;

/**
 * The reading tasks of the welfare page: each pays coins once its number of chapters is read.
 */
public class WelfareModel {
    public int readChapterCount;
    public int coinBalance;
    public List<WelfareTask> taskList;

    public static class WelfareTask {
        public String taskId;
        public String title;
        public String desc;
        public int targetChapters;
        public int rewardNum;
        public boolean isFinish;
    }
}
