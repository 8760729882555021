/*
 * Builds one analytics record for each dialog click or close and passes it to the inherited
 * track() call. Each static helper creates a fresh DialogClickEvent under the name DialogClick and
 * sets a label from an integer code or a fixed string. Some helpers also copy identifiers from a
 * VideoListModel or from their arguments before calling track(). No state is kept between calls,
 * and any field a helper does not set stays null.
 */
package com.welvodor.breader.video.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdEvent;
import com.welvodor.breader.video.play.bean.VideoListModel;

public class DialogClickEvent extends AdEvent {

    /**
     * Lets a subclass send these same fields under its own event name.
     */
    protected DialogClickEvent(String eventName) {
        super(eventName);
    }
    /**
     * Every helper below uses this constructor, so each of them records under the DialogClick
     * name.
     */
    protected DialogClickEvent(){
        this("DialogClick");
    }

    @Expose
    @SerializedName( "lw_videoId")
    protected String newVideoId;

    @Expose
    @SerializedName( "lw_collection_name")
    protected String collectionName;

    @Expose
    @SerializedName( "lw_click_name")
    protected String clickName;

    @Expose
    @SerializedName( "lw_close_name")
    protected String closeName;

    @Expose
    @SerializedName( "lw_collectionId")
    protected String collectionId;

    /**
     * The boxed Integer can stay null when no model or episode number is supplied.
     */
    @Expose
    @SerializedName( "lw_episode")
    protected Integer videoEpisode;

    /**
     * Only the retention overload that takes a position sets this field.
     */
    @Expose
    @SerializedName( "lw_order")
    protected Integer videoOrder;

    /**
     * Only trackVipDialogCloseEvent and trackLastReadDialogClickEvent write this field, and
     * neither of them sets clickName.
     */
    @Expose
    @SerializedName( "lw_dialog_vip")
    protected String dialogVip;

    /**
     * Codes 1 to 5 each pick one clickName label. Any other code leaves clickName null, but the
     * event is still tracked. For example, type 9 with a model sends only the video fields.
     */
    public static void trackDialogClickEvent(int type, VideoListModel model) {
        DialogClickEvent event = new DialogClickEvent();

        if (type == 1) {
            event.clickName = "手动看广告解锁弹窗";
        } else if (type == 2) {
            event.clickName = "自动看广告解锁弹窗";
        } else if (type == 3) {
            event.clickName = "看广告解锁按钮";
        } else if (type == 4) {
            event.clickName = "看广告解锁成功";
        } else if (type == 5) {
            event.clickName = "倒计时解锁";
        }

        // With a null model, the four video fields stay null. Concatenating with "" turns any
        // member that is a null reference into the text "null", not null.
        if (model != null) {
            event.newVideoId = "" + model.id;
            event.collectionName = "" + model.dramaName;
            event.videoEpisode = model.num;
            event.collectionId = "" + model.videoResourceId;
        }
        event.track();
    }

    /**
     * Codes 1 and 2 fill closeName instead of clickName, so a close is told apart from a click by
     * which key carries a value.
     */
    public static void trackDialogCloseEvent(int type, VideoListModel model) {
        DialogClickEvent event = new DialogClickEvent();

        if (type == 1) {
            event.closeName = "看广告解锁弹窗";
        } else if (type == 2) {
            event.closeName = "看广告解锁成功";
        }
        if (model != null) {
            event.newVideoId = "" + model.id;
            event.collectionName = "" + model.dramaName;
            event.videoEpisode = model.num;
            event.collectionId = "" + model.videoResourceId;
        }
        event.track();
    }

    /**
     * Takes no model, so only dialogVip is set, and only for codes 1 to 3.
     */
    public static void trackVipDialogCloseEvent(int type) {
        DialogClickEvent event = new DialogClickEvent();

        if (type == 1) {
            event.dialogVip = "看广告解锁弹窗";
        } else if (type == 2) {
            event.dialogVip = "看广告解锁按钮";
        } else if (type == 3) {
            event.dialogVip = "过期续费";
        }

        event.track();
    }
    /**
     * Codes 1 and 2 write to dialogVip rather than clickName.
     */
    public static void trackLastReadDialogClickEvent(int type) {
        DialogClickEvent event = new DialogClickEvent();

        if (type == 1) {
            event.dialogVip = "继续观看";
        } else if (type == 2) {
            event.dialogVip = "关闭按钮";
        }

        event.track();
    }

    /**
     * Codes 1 and 2 choose between two membership-expiry labels. Other codes send no label.
     */
    public static void trackVipErrorDialogClickEvent(int type) {
        DialogClickEvent event = new DialogClickEvent();

        if (type == 1) {
            event.clickName = "会员到期点击会员解锁";
        } else if (type == 2) {
            event.clickName = "会员到期点击广告解锁";
        }

        event.track();
    }
    /**
     * Codes 1 to 3 map to three download-click labels in the update dialog.
     */
    public static void trackUpdateDialogClickEvent(int type) {
        DialogClickEvent event = new DialogClickEvent();

        if (type == 1) {
            event.clickName = "提示升级--点击下载";
        } else if (type == 2) {
            event.clickName = "检查更新--点击下载";
        } else if (type == 3) {
            event.clickName = "强制更新--点击下载";
        }

        event.track();
    }
    /**
     * This helper and the parameterless ones after it each send one fixed clickName and nothing
     * else.
     */
    public static void trackAdAgDialogClickEvent() {
        DialogClickEvent event = new DialogClickEvent();

        event.clickName = "广告加载失败重新点击";

        event.track();
    }
    public static void trackPushDialogClickEvent() {
        DialogClickEvent event = new DialogClickEvent();

        event.clickName = "开启推送";

        event.track();
    }
    public static void trackOperationEventDialogClickEvent() {
        DialogClickEvent event = new DialogClickEvent();

        event.clickName = "活动弹框";

        event.track();
    }
    public static void trackOperationEventDialogCloseClickEvent() {
        DialogClickEvent event = new DialogClickEvent();

        event.clickName = "活动弹框关闭";

        event.track();
    }
    public static void trackLockEventDialogClickEvent() {
        DialogClickEvent event = new DialogClickEvent();

        event.clickName = "大奖按钮点击";

        event.track();
    }
    public static void trackCouponDialogClickEvent() {
        DialogClickEvent event = new DialogClickEvent();

        event.clickName = "会员优惠券";

        event.track();
    }

    /**
     * Takes identifiers directly rather than from a model. A null collectionId or videoName
     * becomes the text "null" through concatenation, and position is stored unchanged as
     * videoOrder.
     */
    public static void trackRetentionDialogClickEvent(String collectionId, String videoName, int position) {
        DialogClickEvent event = new DialogClickEvent();

        event.clickName = "退出推荐弹窗推剧";
        event.collectionId = "" +collectionId;
        event.collectionName = "" +videoName;
        event.videoOrder = position;
        event.track();
    }
    /**
     * This int overload carries only a label chosen by codes 1 to 3. Its collection and order
     * fields stay null.
     */
    public static void trackRetentionDialogClickEvent(int type) {
        DialogClickEvent event = new DialogClickEvent();
        if (type == 1) {
            event.clickName = "退出推荐弹窗关闭按钮";
        } else if (type == 2) {
            event.clickName = "退出推荐弹窗立即退出";
        } else if (type == 3) {
            event.clickName = "退出推荐弹窗继续观看";
        }
        event.track();
    }
}
