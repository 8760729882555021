package com.welvodor.breader.commonlib.model.readMotivation;

import java.util.List;

/**
 * The chapter-reading task list, parsed by Gson: each task gives a reward (coins or another kind)
 * after a number of chapters.
 */
public class ChapterTaskListModel {
    public List<TaskVOS> taskVOS;

    public static class TaskVOS {
        public int id;
        public int rewardNum;
        public int rewardType;
        public int chapterNum;
        public int status;
    }
}
