package com.welvodor.breader.bookstore.model;

/**
 * One video asked for by id.
 */
public class VideoSingleData {
    public VideoModel videoInfo;
}
