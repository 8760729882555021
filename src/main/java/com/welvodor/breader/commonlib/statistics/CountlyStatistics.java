/*
 * Holds the string event codes used for statistics reporting, one constant per ad or
 * recommendation event. Codes are seven digits: those starting 1000 cover ad slots, those starting
 * 2000 cover recommendation spots, and the middle digits group one placement.
 */
package com.welvodor.breader.commonlib.statistics;

/**
 * 统计事件编码
 */
public class CountlyStatistics {
    //开屏广告
    public static final String EventAdSplashShow = "1000100";
    /**
     * Within a placement, a click code is one higher than its show code, as with 1000100 for show
     * and 1000101 for click.
     */
    public static final String EventAdSplashClick = "1000101";
    //书籍封面广告
    public static final String EventAdBookCoverShow = "1000200";
    public static final String EventAdBookCoverClick = "1000201";
    public static final String EventAdBookCoverFlip = "1000202";
    //目录顶部广告
    public static final String EventAdCatalogTopShow = "1000300";
    public static final String EventAdCatalogTopClick = "1000301";
    //书籍内容广告
    public static final String EventAdBookContentFirstShow = "1000400";
    public static final String EventAdBookContentFirstClick = "1000401";
    /**
     * Placements with several positions keep counting upward, so content ads run from 1000400 to
     * 1000405 as first, center and end show and click pairs.
     */
    public static final String EventAdBookContentCenterShow = "1000402";
    public static final String EventAdBookContentCenterClick = "1000403";
    public static final String EventAdBookContentEndShow = "1000404";
    public static final String EventAdBookContentEndClick = "1000405";
    //视频广告
    public static final String EventAdBookEndVedioShow = "1000500";
    public static final String EventAdBookEndVedioClick = "1000501";
    public static final String EventAdUsercenterVedioShow = "1000502";
    public static final String EventAdUsercenterVedioClick = "1000503";

    //推荐
    public static final String EventRecommendShelfBannerShow = "2000100";
    public static final String EventRecommendShelfBannerClick = "2000101";
    public static final String EventRecommendStoreBannerShow = "2000200";
    public static final String EventRecommendStoreBannerClick = "2000201";
    public static final String EventRecommendStoreTodayRefresh = "2000300";
    public static final String EventRecommendFeedShow = "2000400";
    public static final String EventRecommendFeedClick = "2000401";
    public static final String EventRecommendBookContentFlip = "2000500";
}
