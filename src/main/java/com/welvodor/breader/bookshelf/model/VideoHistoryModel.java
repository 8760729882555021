package com.welvodor.breader.bookshelf.model;

/**
 * 短剧观看历史
 */
public class VideoHistoryModel {
    public int videoResourceId;
    public String videoResourceName;
    public String coverUrl;
    public long videoId;
    public int videoNum;
    public int maxNum;
}
