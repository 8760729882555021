package com.welvodor.breader.bookstore.model;

/**
 * One entry of a video feed page.
 */
public class VideoFeed {
    public int type;
    public VideoModel videoInfo;
}
