package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * A tap on an element of a page (a button of the search page, the reader's menu, a book's cover
 * page ...).
 */
public class PageElementClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_click_name")
    private String clickName;
    @Expose
    @SerializedName("lw_page_name")
    private String pageName;
    @Expose
    @SerializedName("lw_book_id")
    private String bookId;
    @Expose
    @SerializedName("lw_search_word")
    private String searchWord;
    @Expose
    @SerializedName("lw_click_value")
    private String value;

    private PageElementClickEvent() {
        super("PageElementClick");
    }

    public static void trackPageElementClickEvent(String clickName, String pageName) {
        PageElementClickEvent event = new PageElementClickEvent();
        event.clickName = clickName;
        event.pageName = pageName;
        event.track();
    }

    public static void trackPageElementValueClickEvent(String clickName, String pageName, String value) {
        PageElementClickEvent event = new PageElementClickEvent();
        event.clickName = clickName;
        event.pageName = pageName;
        event.value = value;
        event.track();
    }

    public static void trackPageSearchRecommendBookClickEvent(String clickName, String pageName, String bookId, String searchWord) {
        PageElementClickEvent event = new PageElementClickEvent();
        event.clickName = clickName;
        event.pageName = pageName;
        event.bookId = bookId;
        event.searchWord = searchWord;
        event.track();
    }

    public static void trackBookCoverPageClickEvent(String bookId, String clickName) {
        PageElementClickEvent event = new PageElementClickEvent();
        event.clickName = clickName;
        event.pageName = "书籍详情页";
        event.bookId = bookId;
        event.track();
    }
}
