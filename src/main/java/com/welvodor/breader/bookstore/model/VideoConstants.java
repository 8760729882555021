package com.welvodor.breader.bookstore.model;

/**
 * Shared values of the short-video pages.
 */
public class VideoConstants {
    /** The video tab of the home page. */
    public static final int CHANNEL_TYPE_VIDEO = 1;
}
