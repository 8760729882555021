package com.welvodor.breader.commonlib.model;

/**
 * The gift for binding a phone number.
 */
public class BindPhoneGiftInfo {
    private int scrolls;

    public int getScrolls() {
        return scrolls;
    }

    public void setScrolls(int scrolls) {
        this.scrolls = scrolls;
    }
}
