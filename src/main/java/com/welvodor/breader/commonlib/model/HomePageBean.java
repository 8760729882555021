package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * One page of the drama theatre: watch history, modules, the ranking and the dramas below.
 */
public class HomePageBean {
    public List<VideoHistoryBean> historyList;
    public List<ChannelStyleConfigBean> moduleList;
    public HotRankBean hotRank;
    public HomeVideoListBean videoList;
    /** Next page's start, or -1 at the end. */
    public int nextIndex;
}
