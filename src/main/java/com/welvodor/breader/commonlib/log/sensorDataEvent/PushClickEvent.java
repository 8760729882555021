package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * A click on a push notification.
 */
public class PushClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_push_id")
    private String pushId;
    @Expose
    @SerializedName("lw_push_name")
    private String pushName;
    @Expose
    @SerializedName("lw_push_type")
    private String pushType;
    @Expose
    @SerializedName("lw_push_channel")
    private String pushChannel;
    @Expose
    @SerializedName("lw_push_scheme")
    private String scheme;

    private PushClickEvent() {
        super("PushClick");
    }

    public static void trackPushClickEvent(String pushId, String pushName, String pushType, String pushChannel, String scheme) {
        PushClickEvent event = new PushClickEvent();
        event.pushId = pushId;
        event.pushName = pushName;
        event.pushType = pushType;
        event.pushChannel = pushChannel;
        event.scheme = scheme;
        event.track();
    }
}
