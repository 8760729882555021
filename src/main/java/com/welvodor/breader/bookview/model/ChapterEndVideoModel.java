package com.welvodor.breader.bookview.model;

/**
 * A short drama recommended at a chapter's end.
 */
public class ChapterEndVideoModel {
    private String id;
    private String title;
    private String dramaName;
    private String describe;
    private String tag;
    private String maxNumTag;
    private String coverUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDramaName() {
        return dramaName;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTag() {
        return tag;
    }

    public String getMaxNumTag() {
        return maxNumTag;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
