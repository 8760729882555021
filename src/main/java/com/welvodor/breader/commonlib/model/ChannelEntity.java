package com.welvodor.breader.commonlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * One channel (tab) of the book store as the channel list names it; handed between screens as a
 * route object, so it is Serializable.
 */
public class ChannelEntity implements Serializable {
    /** type: a channel of book modules. */
    public static final int TYPE_BOOK = 0;
    /** type: the short-video feed, with its sub tabs (VideoConstants.CHANNEL_TYPE_VIDEO). */
    public static final int TYPE_VIDEO = 1;
    /** type: the drama theatre. */
    public static final int TYPE_THEATRE = 2;

    public String channelId;
    public String classifyId;
    public String title;
    public int type;
    /** Sub tabs of a video channel. */
    public List<VideoSubTab> subTabList;

    public String getId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }
}
