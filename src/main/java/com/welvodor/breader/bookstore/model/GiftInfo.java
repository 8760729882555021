package com.welvodor.breader.bookstore.model;

/**
 * The gift bag a new user can receive.
 */
public class GiftInfo {
    private String title;
    private String content;
    private String scrolls;
    private String iconUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScrolls() {
        return scrolls;
    }

    public void setScrolls(String scrolls) {
        this.scrolls = scrolls;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
