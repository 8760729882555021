package com.welvodor.breader.commonlib.model;

/**
 * The book a secret code unlocks; received is 1 once its reward was taken.
 */
public class CodeSignalModel {
    public String title;
    public String bookName;
    public String desc;
    public String bookCoverUrl;
    public String bookId;
    public int received;
    public int taskId;
}
