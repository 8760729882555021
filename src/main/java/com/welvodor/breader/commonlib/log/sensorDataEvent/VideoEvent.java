package com.welvodor.breader.commonlib.log.sensorDataEvent;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * Clicks on the store's older drama modules (same event as the player's page-element click).
 */
public class VideoEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_collectionId")
    private String collectionId;
    @Expose
    @SerializedName("lw_click_name")
    private String clickName;

    private VideoEvent(String eventName) {
        super(eventName);
    }

    public static void trackPageElementClickEvent(String collectionId, String eventName) {
        VideoEvent event = new VideoEvent("YC_PageElementClick");
        if (!TextUtils.isEmpty(collectionId)) {
            event.collectionId = collectionId;
        }
        if (!TextUtils.isEmpty(eventName)) {
            event.clickName = eventName;
        }
        event.track();
    }
}
