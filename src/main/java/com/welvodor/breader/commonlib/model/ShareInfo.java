package com.welvodor.breader.commonlib.model;

import java.io.Serializable;

/**
 * What to share for a book: the text and link the server gives, and the cover the reader adds.
 */
public class ShareInfo implements Serializable {
    private String title;
    private String description;
    private String iconurl;
    private String linkurl;
    private String shareBookCover;
    private String shareBookName;
    private String sharePath;
    private String videoCoverUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getShareBookCover() {
        return shareBookCover;
    }

    public void setShareBookCover(String shareBookCover) {
        this.shareBookCover = shareBookCover;
    }

    public String getShareBookName() {
        return shareBookName;
    }

    public void setShareBookName(String shareBookName) {
        this.shareBookName = shareBookName;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }
}
