package com.welvodor.breader.bookstore.model;

import java.util.Map;

/**
 * One short video of the feed.
 */
public class VideoModel {
    public String id;
    public int type;
    public String topic;
    public String videoUrl;
    public String userName;
    public String userAvatar;
    public int commentNum;
    public int likeNum;
    public int playNum;
    public boolean likeStatus;
    public boolean collectStatus;
    public long duration;
    public Cover cover;
    public Book book;
    public ExtendInfo extendInfo;
    public HotComment hotComment;
    public Map<String, Object> reportInfo;
    public transient long exposureTime;
    public transient long scanTime;

    public static class Cover {
        public String horizontalCoverUrl;
        public String verticalCoverUrl;
    }

    /** The book the video comes from. */
    public static class Book {
        public String bookId;
        public String bookName;
        public String author;
        public String bookCoverUrl;
        public String intro;
        public String classify;
        public String popularity;
    }

    /** The comment shown under the video in the feed. */
    public static class HotComment {
        public String content;
        public int starsNum;
    }

    public static class ExtendInfo {
        public String failarmyId;
    }
}
