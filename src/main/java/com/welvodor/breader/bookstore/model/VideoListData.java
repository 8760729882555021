package com.welvodor.breader.bookstore.model;

import java.util.List;

/**
 * A page of videos, with its page number where the request pages by it.
 */
public class VideoListData {
    public List<VideoModel> videoList;
    public int pageNum;

    public VideoListData(List<VideoModel> videoList) {
        this.videoList = videoList;
    }

    public VideoListData(List<VideoModel> videoList, int pageNum) {
        this.videoList = videoList;
        this.pageNum = pageNum;
    }
}
