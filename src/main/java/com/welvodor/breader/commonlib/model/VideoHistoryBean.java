package com.welvodor.breader.commonlib.model;

/**
 * A drama the reader has watched, and the episode reached.
 */
public class VideoHistoryBean {
    public String url;
    public String name;
    public String videoId;
    public Integer num;
}
