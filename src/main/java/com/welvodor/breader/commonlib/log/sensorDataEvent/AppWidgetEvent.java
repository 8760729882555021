package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * A click on the home-screen widget.
 */
public class AppWidgetEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_click_name")
    private String clickName;
    @Expose
    @SerializedName("lw_book_id")
    private String bookId;
    @Expose
    @SerializedName("lw_chapter_num")
    private int chapterNum;

    private AppWidgetEvent() {
        super("AppWidgetClick");
    }

    public static void clickSelectClickEvent(String clickName, String bookId, int chapterNum) {
        AppWidgetEvent event = new AppWidgetEvent();
        event.clickName = clickName;
        event.bookId = bookId;
        event.chapterNum = chapterNum;
        event.track();
    }
}
