package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * A page, or a block of one, coming into view.
 */
public class PageExposureEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_page_name")
    private String pageName;
    @Expose
    @SerializedName("lw_search_word")
    private String searchWord;

    private PageExposureEvent() {
        super("PageExposure");
    }

    public static void trackCommonPageExploreEvent(String pageName) {
        PageExposureEvent event = new PageExposureEvent();
        event.pageName = pageName;
        event.track();
    }

    public static void trackSearchClassifyPageExploreEvent(String pageName, String searchWord) {
        PageExposureEvent event = new PageExposureEvent();
        event.pageName = pageName;
        event.searchWord = searchWord;
        event.track();
    }

    public static void trackSearchRecommendPageExploreEvent(String pageName, String searchWord) {
        trackSearchClassifyPageExploreEvent(pageName, searchWord);
    }
}
