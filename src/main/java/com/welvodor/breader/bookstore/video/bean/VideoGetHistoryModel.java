/*
 * A single watch-history record; VideoGetHistoryRequest maps the whole response object onto these
 * fields.
 */
package com.welvodor.breader.bookstore.video.bean;

public class VideoGetHistoryModel {

    public int id;
    public int userId;
    public long videoId;
    public long videoResourceId;
    public int videoNum;
    public long createTime;
    public long updateTime;
}
