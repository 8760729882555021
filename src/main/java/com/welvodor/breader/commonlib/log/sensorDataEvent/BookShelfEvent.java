package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * The bookshelf's sign-in card.
 */
public class BookShelfEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_sign_status")
    private String signStatus;
    @Expose
    @SerializedName("lw_book_id")
    private String bookId;

    private BookShelfEvent(String eventName) {
        super(eventName);
    }

    public static void trackBookShelfSignExposureEvent(String signStatus) {
        BookShelfEvent event = new BookShelfEvent("BookShelfSignExpose");
        event.signStatus = signStatus;
        event.track();
    }

    public static void trackBookShelfSignBtnClickEvent(String signStatus) {
        BookShelfEvent event = new BookShelfEvent("BookShelfSignClick");
        event.signStatus = signStatus;
        event.track();
    }

    public static void trackBookShelfSignRecommedBookClickEvent(String bookId) {
        BookShelfEvent event = new BookShelfEvent("BookShelfSignBookClick");
        event.bookId = bookId;
        event.track();
    }
}
