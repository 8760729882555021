package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * The reading-preference (sex) selection popup.
 */
public class SexSelectEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_click_name")
    private String clickName;

    private SexSelectEvent(String eventName) {
        super(eventName);
    }

    public static void sexSelectClickEvent(String clickName) {
        SexSelectEvent event = new SexSelectEvent("SexSelectClick");
        event.clickName = clickName;
        event.track();
    }

    public static void sexSelectExposeEvent() {
        new SexSelectEvent("SexSelectExpose").track();
    }
}
