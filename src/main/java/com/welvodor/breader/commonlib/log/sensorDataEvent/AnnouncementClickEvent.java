package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * A tap on an announcement of the store's scrolling notice row.
 */
public class AnnouncementClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_title")
    private String title;
    @Expose
    @SerializedName("lw_position")
    private Integer position;
    @Expose
    @SerializedName("lw_page_path")
    private String pagePath;
    @Expose
    @SerializedName("lw_scheme")
    private String scheme;
    @Expose
    @SerializedName("lw_page_name")
    private String pageName;

    private AnnouncementClickEvent() {
        super("AnnouncementClick");
    }

    public static void trackAnnouncementClickEvent(String title, int position, String pagePath, String scheme, String pageName) {
        AnnouncementClickEvent event = new AnnouncementClickEvent();
        event.title = title;
        event.position = position;
        event.pagePath = pagePath;
        event.scheme = scheme;
        event.pageName = pageName;
        event.track();
    }
}
