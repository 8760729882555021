package com.welvodor.breader.bookstore.model;

/**
 * One video of the play history.
 */
public class VideoHistoryModel {
    public String playTime;
    public VideoModel videoInfo;
}
