package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * A chapter opened in the reader.
 */
public class BookChapterReadEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_book_id")
    private String bookId;
    @Expose
    @SerializedName("lw_chapter_num")
    private int chapterNum;
    @Expose
    @SerializedName("lw_chapter_name")
    private String chapterName;
    @Expose
    @SerializedName("lw_is_listen")
    private boolean isListen;
    @Expose
    @SerializedName("lw_is_pay")
    private boolean isPay;
    @Expose
    @SerializedName("lw_is_ad_chapter")
    private boolean isAdChapter;

    private BookChapterReadEvent() {
        super("BookChapterRead");
    }

    public static void trackBookChapterReadEvent(String bookId, int chapterNum, String chapterName, boolean isListen,
                                                 boolean isPay, boolean isAdChapter) {
        BookChapterReadEvent event = new BookChapterReadEvent();
        event.bookId = bookId;
        event.chapterNum = chapterNum;
        event.chapterName = chapterName;
        event.isListen = isListen;
        event.isPay = isPay;
        event.isAdChapter = isAdChapter;
        event.track();
    }
}
