package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * Base of the ad events: the ad position, code id and advertiser of the ad they are about.
 */
public class AdPosItemEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_ad_pos")
    protected int adPos;
    @Expose
    @SerializedName("lw_ad_code_id")
    protected String adCodeId;
    @Expose
    @SerializedName("lw_advertiser_id")
    protected int advertiserId;

    protected AdPosItemEvent(String eventName) {
        super(eventName);
    }

    protected void setAdPosItem(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem != null) {
            adPos = adPosItem.getAdPos();
            adCodeId = adPosItem.getAdnCodeId();
            advertiserId = adPosItem.getAdvertiserId();
        }
    }
}
