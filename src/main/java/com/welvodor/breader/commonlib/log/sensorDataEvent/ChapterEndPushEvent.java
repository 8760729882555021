package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * A book or a short drama recommended at a chapter's end, shown or tapped.
 */
public class ChapterEndPushEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_type")
    private String type;
    @Expose
    @SerializedName("lw_book_id")
    private String bookId;
    @Expose
    @SerializedName("lw_book_name")
    private String bookName;
    @Expose
    @SerializedName("lw_position")
    private String position;
    @Expose
    @SerializedName("lw_chapter_num")
    private String chapterNum;
    @Expose
    @SerializedName("lw_from")
    private String from;
    @Expose
    @SerializedName("lw_element_name")
    private String elementName;
    @Expose
    @SerializedName("lw_page_name")
    private String pageName;

    private ChapterEndPushEvent(String eventName) {
        super(eventName);
    }

    private static void track(String eventName, String type, String id, String name, String position, String chapterNum,
                              String from, String elementName, String pageName) {
        ChapterEndPushEvent event = new ChapterEndPushEvent(eventName);
        event.type = type;
        event.bookId = id;
        event.bookName = name;
        event.position = position;
        event.chapterNum = chapterNum;
        event.from = from;
        event.elementName = elementName;
        event.pageName = pageName;
        event.track();
    }

    public static void trackEvent(String type, String bookId, String bookName, String position, String chapterNum,
                                  String from, String elementName, String pageName) {
        track("ChapterEndPushBook", type, bookId, bookName, position, chapterNum, from, elementName, pageName);
    }

    public static void trackVideoEvent(String type, String videoId, String dramaName, String position, String chapterNum,
                                       String from, String elementName, String pageName) {
        track("ChapterEndPushVideo", type, videoId, dramaName, position, chapterNum, from, elementName, pageName);
    }
}
