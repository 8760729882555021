package com.welvodor.breader.bookstore.model;

import java.util.List;

/**
 * One page of a channel's modules.
 */
public class BookstoreChannelInfoModel {
    public List<ListItemModel> channelInfoList;
    public boolean nextPage;
    public String traceId;
}
