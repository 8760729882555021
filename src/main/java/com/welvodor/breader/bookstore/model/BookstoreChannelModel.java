package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.ChannelEntity;

import java.util.List;

/**
 * The book store's channels (tabs).
 */
public class BookstoreChannelModel {
    public List<ChannelEntity> channelList;
    /** Channel id opened first. */
    public String defaultChannelId;
}
