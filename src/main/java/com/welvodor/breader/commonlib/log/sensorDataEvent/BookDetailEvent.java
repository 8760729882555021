package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * A part of a book's details page shown (e.g. its ranking, its author's page link).
 */
public class BookDetailEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_element_name")
    private String elementName;

    private BookDetailEvent() {
        super("BookDetailExposure");
    }

    public static void trackBookDetailExposureEvent(String elementName) {
        BookDetailEvent event = new BookDetailEvent();
        event.elementName = elementName;
        event.track();
    }
}
