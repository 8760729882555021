/*
 * Holds the event-name strings used for analytics tracking, in two groups: video-player events and
 * ad events. VideoEvent passes a Video constant to its constructor to name each event it sends.
 * The string value, not the Java name, is the event key, so changing a value changes the event it
 * reports to.
 */
package com.welvodor.breader.video.sensorsdata;

public class EventConstants {

    /**
     * Fields of an interface are implicitly public static final, so these are compile-time
     * constants. PLAYER_EXPOSURE and YC_PLAYER_EXPOSURE have different values and are separate
     * events.
     */
    public interface Video {

        /**
         * 播放器-曝光事件
         */
        String PLAYER_EXPOSURE = "player_exposure";

        /**
         * 返回到书籍点击事件
         */
        String BACK_BOOK_CLICK = "back_book_click";

        /**
         * 剧收藏
         */
        String PLAYER_COLLECT = "player_collect";

        /**
         * 接口请求失败
         */
        String YC_API_REQUEST_FAIL = "YC_API_REQUEST_FAIL";

        /**
         * 播放器页面曝光
         */
        String YC_IN_PLAYER = "YC_InPlayer";

        /**
         * 播放器曝光
         */
        String YC_PLAYER_EXPOSURE = "YC_PlayerExposure";

        /**
         * 首页标签点击事件
         */
        String YC_PageClick = "YC_PageClick";

        /**
         * 首页标签曝光事件
         */
        String YC_HomeTagExposure = "YC_HomeTagExposure";

        /**
         * 播放完成
         */
        String YC_PLAY_COMPLETE = "YC_PlayComplete";

        /**
         * 页面曝光
         */
        String YC_PAGE_EXPOSE = "YC_PageExpose";

        /**
         * 剧目页带广告推荐下一集曝光
         */
        String PlayerExposure_adshow = "PlayerExposure_adshow";

        /**
         * 剧目页面元素点击
         */
        String YC_PAGE_ELEMENT_CLICK = "YC_PageElementClick";

        /**
         * 剧尾推荐曝光
         */
        String YC_End_PlayerExposure = "YC_End_PlayerExposure";

        /**
         * 剧目页-免广点击
         */
        String ad_free_click = "ad_free_click";

    }

    /**
     * Ad event names, grouped apart from the player events. Naming styles differ, so copy the
     * exact string when adding a new one.
     */
    public interface Ad {

        /**
         * 开屏广告-曝光事件
         */
        String AD_SPLASH_SHOW = "ad_splash_show";

        /**
         * 激励视频-曝光事件
         */
        String AD_RV_SHOW = "ad_rv_show";

        /**
         * 激励视频-重试曝光事件
         */
        String AD_RV_SHOW_AGAIN = "ad_rv_show_again";

        /**
         * 广告曝光事件
         */
        String YC_AD_EXPOSE = "YC_AdExpose";

        /**
         * 广告点击事件
         */
        String YC_AD_CLICK = "YC_AdClick";
    }

}
