package com.welvodor.breader.commonlib.model.readMotivation;

/**
 * The chapter-reading task list, parsed by Gson.
 */
public class ChapterTaskListModel {
}
