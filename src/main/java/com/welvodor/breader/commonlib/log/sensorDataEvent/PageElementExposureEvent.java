package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * An element of a page shown (the reader's menu ...).
 */
public class PageElementExposureEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_element_name")
    private String elementName;
    @Expose
    @SerializedName("lw_page_name")
    private String pageName;

    private PageElementExposureEvent() {
        super("PageElementExposure");
    }

    public static void trackBookMenuExposureEvent() {
        PageElementExposureEvent event = new PageElementExposureEvent();
        event.elementName = "阅读菜单";
        event.pageName = "阅读页面";
        event.track();
    }
}
