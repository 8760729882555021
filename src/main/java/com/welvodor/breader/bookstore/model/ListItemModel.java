package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One module (row) of a book-store channel as the server sends it; {@code type} picks the delegate
 * that renders it, {@code contentList} holds its books.
 */
public class ListItemModel {
    public int type;
    public int subType;
    public String title;
    public String subtitle;
    public String classify;
    public String updateDesc;
    public List<ListItemCellModel> contentList = new ArrayList<>();
    /** Right-hand list of the new-book stock module (type 25). */
    public List<ListItemCellModel> rightList = new ArrayList<>();
    public List<ChannelInfoRank> channelInfoRankVOList;
    public List<VideoModel> videoVoList;
    /** Position of the module in its channel, from 1. */
    public int bookOrder;
    public int channelInfoId;
    /** 1: the module has a "more" link. */
    public int hasMore;
    /** True: the module offers "change batch". */
    public boolean isChange;
    /** True: the module has another page to load. */
    public boolean nextPage;
    public String accordingToBookId;
    /** End of the limited-time sale, in milliseconds. */
    public long endTime;
    public Integer jumpType;
    public Map<String, Object> extraData;
    /** Set by the app: the ad shown in an ad row (type -2). */
    public transient CachedNativeAd nativeAd;
    /** Set by the app: when the module became visible, how long it was seen, whether it was logged. */
    public transient long exposureTime;
    public transient long scanTime;
    public transient String localLogExposure;
}
