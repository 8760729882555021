/*
 * Builds one analytics record for each dialog display, named DialogExposure, and passes it to the
 * inherited track() call. Each static helper creates a fresh instance and writes a label into the
 * inherited pageName or into dialogVip. Some helpers also add video identifiers, or the first
 * three recommended collections, before calling track(). No state is shared between calls, and any
 * field a helper leaves alone stays null.
 */
package com.welvodor.breader.video.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdEvent;
import com.welvodor.breader.video.play.bean.VideoListModel;
import com.welvodor.breader.video.request.bean.ExitingModel;

import java.util.List;

public class DialogExposureEvent extends AdEvent {
    /**
     * Lets a subclass reuse these fields under a different event name.
     */
    protected DialogExposureEvent(String eventName) {
        super(eventName);
    }
    protected DialogExposureEvent(){
        this("DialogExposure");
    }

    @Expose
    @SerializedName( "lw_videoId")
    protected String newVideoId;

    @Expose
    @SerializedName( "lw_collectionId")
    protected String collectionId;

    @Expose
    @SerializedName( "lw_dialog_vip")
    protected String dialogVip;

    @Expose
    @SerializedName( "lw_collection_name")
    protected String collectionName;

    @Expose
    @SerializedName( "lw_episode")
    protected Integer videoEpisode;

    /**
     * These three numbered id and name pairs are filled together by the retention helper, or not
     * filled at all.
     */
    @Expose
    @SerializedName( "lw_dialog_collectionId1")
    protected String dialogCollectionId1;

    @Expose
    @SerializedName( "lw_dialog_collectionId2")
    protected String dialogCollectionId2;

    @Expose
    @SerializedName( "lw_dialog_collectionId3")
    protected String dialogCollectionId3;

    @Expose
    @SerializedName( "lw_dialog_collection_name1")
    protected String dialogCollectionName1;

    @Expose
    @SerializedName( "lw_dialog_collection_name2")
    protected String dialogCollectionName2;

    @Expose
    @SerializedName( "lw_dialog_collection_name3")
    protected String dialogCollectionName3;

    /**
     * Codes 1 to 3 set pageName. Any other code skips that assignment, but the event is still
     * tracked.
     */
    public static void trackDialogExposureEvent(int type, VideoListModel model) {
        DialogExposureEvent event = new DialogExposureEvent();
        if (type == 1) {
            event.pageName = "看广告解锁弹窗";
        } else if (type == 2) {
            event.pageName = "看广告解锁按钮";
        } else if (type == 3) {
            event.pageName = "看广告解锁成功";
        }

        // A null model leaves the video fields null. Concatenation turns any member that is a null
        // reference into the text "null".
        if (model != null) {
            event.newVideoId = "" + model.id;
            event.collectionName = "" + model.dramaName;
            event.videoEpisode = model.num;
            event.collectionId = "" + model.videoResourceId;
        }
        event.track();
    }
    /**
     * Only dialogVip is set, and only for codes 1 and 2.
     */
    public static void trackVipDialogExposureEvent(int type) {
        DialogExposureEvent event = new DialogExposureEvent();

        if (type == 1) {
            event.dialogVip = "看广告解锁弹窗";
        } else if (type == 2) {
            event.dialogVip = "看广告解锁按钮";
        }
        event.track();
    }
    /**
     * The arguments are assigned directly with no concatenation, so a null id or name stays null
     * rather than becoming "null". videoNum is boxed into videoEpisode.
     */
    public static void trackLastReadDialogExposureEvent(String videoResourceId, String videoId, String dramaName, int videoNum) {
        DialogExposureEvent event = new DialogExposureEvent();

        event.pageName = "继续观看曝光";
        event.collectionId = videoResourceId;
        event.newVideoId = videoId;
        event.collectionName = dramaName;
        event.videoEpisode = videoNum;

        event.track();
    }

    public static void trackVipErrorDialogExposureEvent() {
        DialogExposureEvent event = new DialogExposureEvent();

        event.pageName = "会员到期弹窗曝光";
        event.track();
    }
    /**
     * Code 1 and code 2 each select a different ad-loading label.
     */
    public static void trackAdLoadingDialogExposureEvent(int type){
        DialogExposureEvent event = new DialogExposureEvent();
        if(type == 1) {
            event.pageName = "广告加载中";
        } else if(type == 2) {
            event.pageName = "广告加载失败重新点击";
        }
        event.track();
    }

    /**
     * Codes 1 to 3 pick one of three upgrade-dialog labels.
     */
    public static void trackUpdateDialogExposureEvent(int type){
        DialogExposureEvent event = new DialogExposureEvent();
        if(type == 1) {
            event.pageName = "提示升级弹窗";
        } else if(type == 2) {
            event.pageName = "强制升级弹窗";
        } else if(type == 3) {
            event.pageName = "检查更新弹窗";
        }
        event.track();
    }
    /**
     * This helper and the parameterless ones after it each send only a fixed pageName.
     */
    public static void trackOpenNotExposureEvent(){
        DialogExposureEvent event = new DialogExposureEvent();

        event.pageName = "开启推送";
        event.track();
    }

    public static void trackKOperationEventDialogEvent(){
        DialogExposureEvent event = new DialogExposureEvent();

        event.pageName = "活动弹框";
        event.track();
    }
    public static void trackCouponDialogEvent(){
        DialogExposureEvent event = new DialogExposureEvent();

        event.pageName = "会员优惠券";
        event.track();
    }

    public static void trackRetentionDialogExposureEvent(List<ExitingModel> recommendList) {
        DialogExposureEvent event = new DialogExposureEvent();
        event.pageName = "退出推荐弹窗";
        // The guard requires at least three entries. A list of two sends the page name with no
        // collection keys. With five entries, only indices 0 to 2 are read and the rest are
        // ignored.
        if (recommendList != null && recommendList.size() > 2) {
            event.dialogCollectionId1 = "" + recommendList.get(0).id;
            event.dialogCollectionId2 = "" + recommendList.get(1).id;
            event.dialogCollectionId3 = "" + recommendList.get(2).id;
            event.dialogCollectionName1 = "" + recommendList.get(0).dramaName;
            event.dialogCollectionName2 = "" + recommendList.get(1).dramaName;
            event.dialogCollectionName3 = "" + recommendList.get(2).dramaName;
        }
        event.track();
    }
}
