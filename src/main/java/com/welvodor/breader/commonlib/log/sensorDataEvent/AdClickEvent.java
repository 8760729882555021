package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 广告点击
 */
public class AdClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_ad_pos")
    protected int adPos;
    @Expose
    @SerializedName("lw_ad_code_id")
    protected String adCodeId;
    @Expose
    @SerializedName("lw_advertiser_id")
    protected int advertiserId;

    protected AdClickEvent(String eventName, AdInfoBean.AdPosItem adPosItem) {
        super(eventName);
        if (adPosItem != null) {
            adPos = adPosItem.getAdPos();
            adCodeId = adPosItem.getAdnCodeId();
            advertiserId = adPosItem.getAdvertiserId();
        }
    }

    /** 开屏、激励视频等 SDK 自己展示的广告被点击 */
    public static void trackSplashEvent(AdInfoBean.AdPosItem adPosItem) {
        new AdClickEvent("AdClick", adPosItem).track();
    }
}
