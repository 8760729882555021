package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.video.RewardVideoEnum;

/**
 * Rewarded-video entry events.
 */
public class RewardVideoEvent extends AdPosItemEvent {
    @Expose
    @SerializedName("lw_click_name")
    protected String clickName;
    @Expose
    @SerializedName("lw_step")
    protected String step;
    @Expose
    @SerializedName("lw_task_id")
    protected String taskId;

    protected RewardVideoEvent(String eventName) {
        super(eventName);
    }

    /** The user tapped a rewarded-video entry at the named place. */
    public static void trackRewardVideoClickEvent(String place) {
        RewardVideoEvent event = new RewardVideoEvent("RewardVideoClick");
        event.clickName = place;
        event.track();
    }

    private static void track(String eventName, AdInfoBean.AdPosItem adPosItem, String step) {
        RewardVideoEvent event = new RewardVideoEvent(eventName);
        event.setAdPosItem(adPosItem);
        event.step = step;
        event.track();
    }

    /** One step of a rewarded video's life (request, start, click, finish, close, ...). (ads) */
    public static void trackRewardVideoNextEvent(AdInfoBean.AdPosItem adPosItem, RewardVideoEnum rewardVideoEnum) {
        track("RewardVideoStep", adPosItem, rewardVideoEnum == null ? null : rewardVideoEnum.key);
    }

    /** A rewarded video came on screen. (ads) */
    public static void trackRewardVideoExposureEvent(AdInfoBean.AdPosItem adPosItem) {
        track("RewardVideoExposure", adPosItem, null);
    }

    /** A rewarded video was closed before its end. (ads) */
    public static void trackRewardVideoSkipEvent(AdInfoBean.AdPosItem adPosItem) {
        track("RewardVideoSkip", adPosItem, null);
    }

    /** The fallback (bottom) video was used for a task. (ads) */
    public static void trackRewardVideoBottomEvent(AdInfoBean.AdPosItem adPosItem) {
        track("RewardVideoBottom", adPosItem, null);
    }

    /** No video, not even the fallback one, could be had for the task. (ads) */
    public static void trackRewardVideoBottomErrorEvent(String taskId) {
        RewardVideoEvent event = new RewardVideoEvent("RewardVideoBottomError");
        event.taskId = taskId;
        event.track();
    }
}
