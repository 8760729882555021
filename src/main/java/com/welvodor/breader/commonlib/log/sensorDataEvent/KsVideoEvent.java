package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * The Kuaishou video page: shown, and how long its videos were watched.
 */
public class KsVideoEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_page_name")
    private String pageName;
    @Expose
    @SerializedName("lw_play_time")
    private Integer playTime;

    private KsVideoEvent(String eventName) {
        super(eventName);
    }

    /** seconds watched in one span. */
    public static void ksVideoPlay(int seconds) {
        KsVideoEvent event = new KsVideoEvent("KsVideoPlay");
        event.playTime = seconds;
        event.track();
    }

    public static void trackKsVideoPageExploreEvent(String pageName) {
        KsVideoEvent event = new KsVideoEvent("KsVideoPageExposure");
        event.pageName = pageName;
        event.track();
    }
}
