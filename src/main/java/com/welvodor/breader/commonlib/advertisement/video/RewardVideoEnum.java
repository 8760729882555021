package com.welvodor.breader.commonlib.advertisement.video;

/**
 * 激励视频各环节的打点事件，key 为上报的事件名
 */
public enum RewardVideoEnum {
    AD_REWARD_VIDEO_REQUEST("ad_reward_video_request"),
    AD_REWARD_VIDEO_START("ad_reward_video_start"),
    AD_REWARD_VIDEO_CLICK("ad_reward_video_click"),
    AD_REWARD_VIDEO_MISS_CLICK("ad_reward_video_miss_click"),
    AD_REWARD_VIDEO_FINISH("ad_reward_video_finish"),
    AD_REWARD_VIDEO_CLOSE("ad_reward_video_close"),
    AD_REWARD_VIDEO_FAILED("ad_reward_video_failed"),
    AD_VIDEO_RETENTION_SHOW("ad_video_retention_show"),
    AD_USER_REQUEST_SUCCESS("ad_user_request_success"),
    AD_USER_REQUEST_FETCH_FAILED("ad_user_request_fetch_failed");

    public final String key;

    RewardVideoEnum(String key) {
        this.key = key;
    }
}
