package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * A chapter that could not be fetched or shown.
 */
public class ChapterErrorEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_book_id")
    private String bookId;
    @Expose
    @SerializedName("lw_chapter_num")
    private int chapterNum;
    @Expose
    @SerializedName("lw_error_msg")
    private String errorMsg;
    @Expose
    @SerializedName("lw_error_type")
    private String errorType;
    @Expose
    @SerializedName("lw_error_code")
    private String errorCode;
    @Expose
    @SerializedName("lw_url")
    private String url;

    private ChapterErrorEvent() {
        super("ChapterError");
    }

    public static void trackChapterErrorEvent(String bookId, int chapterNum, String errorMsg, String errorType,
                                              String errorCode, String url) {
        ChapterErrorEvent event = new ChapterErrorEvent();
        event.bookId = bookId;
        event.chapterNum = chapterNum;
        event.errorMsg = errorMsg;
        event.errorType = errorType;
        event.errorCode = errorCode;
        event.url = url;
        event.track();
    }
}
