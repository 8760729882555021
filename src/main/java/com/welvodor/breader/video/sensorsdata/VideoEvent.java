/*
 * Builds and sends analytics events for the video player. Each static helper creates a VideoEvent
 * named by an EventConstants key, fills only the fields that event needs, and calls track() from
 * BKBaseEvent. The Gson @Expose and @SerializedName annotations give each field its lw_ key when
 * serialized. Several helpers share one event name and differ only in a fixed label placed in
 * clickName, videoPage or videoPlay. Most helpers skip empty strings, so those fields stay null.
 * trackPlayerEvent also reads login and VIP state from BKUserManager.
 */
package com.welvodor.breader.video.sensorsdata;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class VideoEvent extends BKBaseEvent {

    public static final String CATALOGUE = "目录";
    public static final String BINGE_WATCHING = "追剧";

    /**
     * Holds the separate newVideoId argument. The helpers' videoId argument goes into collectionId
     * (lw_collectionId) instead.
     */
    @Expose
    @SerializedName("lw_videoId")
    protected String newVideoId;

    @Expose
    @SerializedName("lw_title")
    protected String title;

    @Expose
    @SerializedName("lw_collectionId")
    protected String collectionId;

    @Expose
    @SerializedName("lw_collection_name")
    protected String collectionName;

    /**
     * Integer rather than int, so an event that never sets the episode keeps null instead of 0.
     * The same holds for the other Integer fields.
     */
    @Expose
    @SerializedName("lw_episode")
    protected Integer videoEpisode;

    @Expose
    @SerializedName("lw_order")
    protected Integer videoOrder;

    @Expose
    @SerializedName("lw_classify")
    private String lwClassify;

    @Expose
    @SerializedName("lw_video_resource_id")
    private long videoResourceId;

    @Expose
    @SerializedName("lw_video_price")
    protected String videoPrice;

    @Expose
    @SerializedName("lw_tab_name")
    protected String tabName;

    @Expose
    @SerializedName("lw_video_fail")
    protected String errorMsg;

    @Expose
    @SerializedName("lw_play_source")
    protected String playSource;

    @Expose
    @SerializedName("lw_pay_type")
    protected String payType;

    @Expose
    @SerializedName("lw_pay_source")
    protected String paySource;

    /**
     * Set to 1 or 0 only by trackPlayerEvent; other helpers leave it null.
     */
    @Expose
    @SerializedName("lw_is_login")
    protected Integer isLogin;

    @Expose
    @SerializedName("lw_is_vip")
    protected Integer isVip;

    @Expose
    @SerializedName("lw_play")
    protected String videoPlay;

    @Expose
    @SerializedName("lw_page")
    protected String videoPage;

    @Expose
    @SerializedName("lw_page_name")
    protected String videoPageName;

    @Expose
    @SerializedName("lw_goods_type")
    protected Integer goodsType;

    @Expose
    @SerializedName("lw_goodsId")
    protected String videoGoodsId;

    @Expose
    @SerializedName("lw_recommend")
    protected String recommendType;

    @Expose
    @SerializedName("lw_recommend_num")
    protected Integer recommendNum;

    @Expose
    @SerializedName("lw_pay_msg")
    protected String payMsg;

    @Expose
    @SerializedName("lw_position")
    protected String position;

    @Expose
    @SerializedName("lw_tag")
    protected String tag;

    @Expose
    @SerializedName("lw_place")
    protected String place;

    @Expose
    @SerializedName("lw_module_exposure")
    private String moduleExposure;

    @Expose
    @SerializedName("lw_icon")
    private String lwIcon;

    @Expose
    @SerializedName("lw_api")
    protected String api;

    @Expose
    @SerializedName("lw_api_error_msg")
    protected String apiErrorMsg;

    @Expose
    @SerializedName("lw_oaid_fetch")
    protected String oaid;

    @Expose
    @SerializedName("lw_click_name")
    protected String clickName;

    @Expose
    @SerializedName("lw_empty")
    protected String mEmpty;

    @Expose
    @SerializedName("lw_search_name")
    protected String searchName;

    @Expose
    @SerializedName("lw_click_num")
    protected Integer clickNum;

    @Expose
    @SerializedName("lw_pop_name")
    protected String popName;

    @Expose
    @SerializedName("lw_click_type")
    protected String bannerClickType;

    /**
     * Protected, so events are made through the static helpers or subclasses. eventName should be
     * one of the EventConstants values.
     */
    protected VideoEvent(String eventName) {
        super(eventName);
    }

    /**
     * 视频播放器-曝光事件
     *
     * @param videoId
     * @param videoEpisode
     */
    public static void trackNewPlayerEvent(String videoId, int videoEpisode) {
        // No empty check here: a null videoId stays null in collectionId.
        VideoEvent event = new VideoEvent(EventConstants.Video.PLAYER_EXPOSURE);
        event.collectionId = videoId;
        event.videoEpisode = videoEpisode;
        event.track();
    }


    /**
     * 视频播放器-剧收藏
     *
     * @param videoId
     * @param videoEpisode
     */
    public static void trackNewPlayerCollectEvent(String videoId, int videoEpisode) {
        VideoEvent event = new VideoEvent(EventConstants.Video.PLAYER_COLLECT);
        // The + "" turns a null videoId into the text "null", while trackNewPlayerEvent would
        // leave it null.
        event.collectionId = videoId + "";
        event.videoEpisode = videoEpisode;
        event.track();
    }

    /**
     * YC_PlayComplete：播放完成
     *
     * @param videoId
     * @param newVideoId
     * @param collectionName
     * @param videoEpisode
     */
    public static void trackPlayCompleteEvent(String videoId, String newVideoId, String collectionName, int videoEpisode) {
        // Passes a fixed label as the click name and an empty playSource, so lw_play_source stays
        // unset for this event.
        trackPlayerEvent(EventConstants.Video.YC_PLAY_COMPLETE, "播放完成", videoId, newVideoId, collectionName, videoEpisode, "");
    }


    public static void trackPlayerEvent(String event, String eventName, String videoId, String newVideoId, String collectionName, int videoEpisode, String playSource) {
        // Without a drama id nothing is tracked at all.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // Everything from building the event to track() sits in this try, so any exception is
        // printed and the event is dropped.
        try {
            VideoEvent videoEvent = new VideoEvent(event);
            videoEvent.clickName = eventName;
            videoEvent.collectionId = videoId;
            if (!TextUtils.isEmpty(newVideoId)) {
                videoEvent.newVideoId = newVideoId;
            }
            if (!TextUtils.isEmpty(collectionName)) {
                videoEvent.collectionName = collectionName;
            }
            // Both flags are always filled on this path: 1 for a real login or a month VIP,
            // otherwise 0.
            if (BKUserManager.getInstance().isUserRealLogin()) {
                videoEvent.isLogin = 1;
            } else {
                videoEvent.isLogin = 0;
            }
            if (BKUserManager.getInstance().isMonthVipUser()) {
                videoEvent.isVip = 1;
            } else {
                videoEvent.isVip = 0;
            }

            videoEvent.videoEpisode = videoEpisode;
            // A null or empty playSource leaves the field null, as trackPlayCompleteEvent does by
            // passing "".
            if (!TextUtils.isEmpty(playSource)) {
                videoEvent.playSource = playSource;
            }
            videoEvent.track();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * YC_InPlayer：播放器页面曝光
     */
    public static void trackInPlayerEvent() {
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.YC_IN_PLAYER);
        videoEvent.clickName = "播放器页面曝光";
        videoEvent.track();
    }

    /**
     * YC_API_REQUEST_FAIL：接口请求失败
     *
     * @param api         请求接口
     * @param errorReason 失败原因
     */
    public static void trackApiRequestFail(String api, String errorReason) {
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.YC_API_REQUEST_FAIL);
        videoEvent.clickName = "接口请求失败";
        // Neither argument is checked, so null values stay null in the event.
        videoEvent.apiErrorMsg = errorReason;
        videoEvent.api = api;
        videoEvent.track();
    }


    /**
     * YC_PageElementClick：页面元素点击
     *
     * @param collectionId
     * @param eventName
     */
    public static void trackPageElementClickEvent(String collectionId, String eventName) {
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.YC_PAGE_ELEMENT_CLICK);
        // Both fields are optional; with empty inputs the event carries only its name.
        if (!TextUtils.isEmpty(collectionId)) {
            videoEvent.collectionId = collectionId;
        }
        if (!TextUtils.isEmpty(eventName)) {
            videoEvent.clickName = eventName;
        }
        videoEvent.track();
    }

    /**
     * YC_PageElementClick：收费弹框点击充值
     *
     * @param collectionId
     * @param videoGoodsId
     * @param newVideoId
     * @param place
     */
    public static void trackPageElementClickEvent(String collectionId, String videoGoodsId, String newVideoId, String place) {
        // Same event name as the two-argument overload; the fixed click label tells this recharge
        // click apart.
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.YC_PAGE_ELEMENT_CLICK);
        videoEvent.clickName = "收费弹框点击充值";
        if (!TextUtils.isEmpty(collectionId)) {
            videoEvent.collectionId = collectionId;
        }
        if (!TextUtils.isEmpty(videoGoodsId)) {
            videoEvent.videoGoodsId = videoGoodsId;
        }
        if (!TextUtils.isEmpty(newVideoId)) {
            videoEvent.newVideoId = newVideoId;
        }
        // Unlike the other fields, place is set even when null or empty.
        videoEvent.place = place;

        videoEvent.track();
    }

    /**
     * YC_PlayerExposure：错误页面曝光
     *
     * @param errorMsg 失败原因
     */
    public static void trackVideoPageErrorExposeEvent(String errorMsg) {
        // Shares YC_PlayerExposure with trackVideoPlayExposeEvent; this one fills lw_video_fail,
        // the other fills lw_play.
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.YC_PLAYER_EXPOSURE);
        if (!TextUtils.isEmpty(errorMsg)) {
            videoEvent.errorMsg = errorMsg;
        }
        videoEvent.track();
    }

    /**
     * 播放器点击反馈
     */
    public static void VideoFeedbackClick() {
        // Sent as a page element click; only the fixed clickName label marks it as feedback.
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.YC_PAGE_ELEMENT_CLICK);
        videoEvent.clickName = "播放器点击反馈";
        videoEvent.track();
    }

    /**
     * YC_PlayerExposure：视频开始播放
     */
    public static void trackVideoPlayExposeEvent() {
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.YC_PLAYER_EXPOSURE);
        videoEvent.videoPlay = "视频开始播放";
        videoEvent.track();
    }

    /**
     * YC_PageExpose：剧目页栏目标签曝光 小部件弹窗曝光
     *
     * @param eventPage 曝光页面类型
     * @param title
     * @param type      位置
     */
    public static void trackNoticeOrWidgetExposeEvent(String eventPage, String title, String type) {
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.YC_PAGE_EXPOSE);
        // eventPage is stored even when empty. The type argument lands in position, sent as
        // lw_position.
        videoEvent.videoPage = eventPage;
        if (!TextUtils.isEmpty(title)) {
            videoEvent.title = title;
        }
        if (!TextUtils.isEmpty(type)) {
            videoEvent.position = type;
        }
        videoEvent.track();
    }

    /**
     * YC_PageExpose：免广购买弹框曝光
     *
     * @param eventPage 曝光页面
     */
    public static void trackCloseVipExposeEvent(String eventPage) {
        // Here eventPage is optional, and the page name is always the same fixed label.
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.YC_PAGE_EXPOSE);
        if (!TextUtils.isEmpty(eventPage)) {
            videoEvent.videoPage = eventPage;
        }
        videoEvent.videoPageName = "无广告";
        videoEvent.track();
    }

    /**
     * YC_PageExpose：剧尾推荐下一部剧吐司
     *
     * @param videoId
     * @param collectionName
     */
    public static void trackRecNewVideoExposeEvent(String videoId, String collectionName) {
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.YC_PAGE_EXPOSE);
        // Shares YC_PageExpose with the other page-expose helpers; the fixed videoPage label
        // identifies this toast.
        videoEvent.videoPage = "剧尾推荐下一部剧吐司";
        if (!TextUtils.isEmpty(videoId)) {
            videoEvent.collectionId = videoId;
        }
        if (!TextUtils.isEmpty(collectionName)) {
            videoEvent.collectionName = collectionName;
        }
        videoEvent.track();
    }

    /**
     * YC_PageExpose：剧尾返回首页吐司
     *
     * @param videoId
     * @param collectionName
     */
    public static void trackBackHomeToastExposeEvent(String videoId, String collectionName) {
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.YC_PAGE_EXPOSE);
        videoEvent.videoPage = "剧尾返回首页吐司";
        if (!TextUtils.isEmpty(videoId)) {
            videoEvent.collectionId = videoId;
        }
        if (!TextUtils.isEmpty(collectionName)) {
            videoEvent.collectionName = collectionName;
        }
        videoEvent.track();
    }

    /**
     * 剧目页-剧尾推荐曝光
     *
     * @param recommendType
     * @param videoEpisode
     * @param videoId
     * @param collectionName
     */
    public static void trackRecVideoNumExposeEvent(String recommendType, int videoEpisode, String videoId, String collectionName) {
        // Fills the same fields as trackRewardVideoRecExposeEvent; only the event name differs.
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.YC_End_PlayerExposure);
        if (!TextUtils.isEmpty(recommendType)) {
            videoEvent.recommendType = recommendType;
        }
        if (!TextUtils.isEmpty(videoId)) {
            videoEvent.collectionId = videoId;
        }
        if (!TextUtils.isEmpty(collectionName)) {
            videoEvent.collectionName = collectionName;
        }
        videoEvent.videoEpisode = videoEpisode;
        videoEvent.track();
    }

    /**
     * 剧目页带广告推荐下一集曝光
     *
     * @param recommendType
     * @param videoEpisode
     * @param videoId
     * @param collectionName
     */
    public static void trackRewardVideoRecExposeEvent(String recommendType, int videoEpisode, String videoId, String collectionName) {
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.PlayerExposure_adshow);
        if (!TextUtils.isEmpty(recommendType)) {
            videoEvent.recommendType = recommendType;
        }
        if (!TextUtils.isEmpty(videoId)) {
            videoEvent.collectionId = videoId;
        }
        if (!TextUtils.isEmpty(collectionName)) {
            videoEvent.collectionName = collectionName;
        }
        videoEvent.videoEpisode = videoEpisode;
        videoEvent.track();
    }

    /**
     * 返回到书籍
     *
     * @param videoId
     * @param mOldVideoNum
     */
    public static void trackBackBookClickEvent(String videoId, int mOldVideoNum) {
        // The caller's old episode number is sent as lw_episode.
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.BACK_BOOK_CLICK);
        if (!TextUtils.isEmpty(videoId)) {
            videoEvent.collectionId = videoId;
        }
        videoEvent.videoEpisode = mOldVideoNum;
        videoEvent.track();
    }


    /**
     * 免广告点击事件
     *
     * @param videoId
     * @param mOldVideoNum
     */
    public static void trackCloseVipClickEvent(String videoId, int mOldVideoNum) {
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.ad_free_click);
        if (!TextUtils.isEmpty(videoId)) {
            videoEvent.collectionId = videoId;
        }
        videoEvent.videoEpisode = mOldVideoNum;
        videoEvent.track();
    }

    /**
     * 开通vip弹窗点击事件
     *
     * @param videoId
     */
    public static void trackOpenVipDialogClickEvent(String videoId) {
        // Shares ad_free_click with trackCloseVipClickEvent but sets no episode, so lw_episode
        // stays null here.
        VideoEvent videoEvent = new VideoEvent(EventConstants.Video.ad_free_click);
        if (!TextUtils.isEmpty(videoId)) {
            videoEvent.collectionId = videoId;
        }
        videoEvent.track();
    }

}
