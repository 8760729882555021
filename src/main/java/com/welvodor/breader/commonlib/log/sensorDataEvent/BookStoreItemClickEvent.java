package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * What readers see and tap in the book store: books of a module, short dramas, the rankings, the
 * high-score and today's-read modules. Fields left unset are not sent.
 */
public class BookStoreItemClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_book_id")
    private String bookId;
    @Expose
    @SerializedName("lw_book_name")
    private String bookName;
    @Expose
    @SerializedName("lw_module_type")
    private Integer moduleType;
    @Expose
    @SerializedName("lw_module_name")
    private String moduleName;
    @Expose
    @SerializedName("lw_page_path")
    private String pagePath;
    @Expose
    @SerializedName("lw_report_info")
    private String reportInfo;
    @Expose
    @SerializedName("lw_channel_name")
    private String channelName;
    @Expose
    @SerializedName("lw_item_type")
    private Integer itemType;
    @Expose
    @SerializedName("lw_classify")
    private String classify;
    @Expose
    @SerializedName("lw_position")
    private Integer position;
    @Expose
    @SerializedName("lw_rank_name")
    private String rankName;
    @Expose
    @SerializedName("lw_swap_exp")
    private String swapExp;

    private BookStoreItemClickEvent(String eventName) {
        super(eventName);
    }

    public static void trackItemExposureEvent(String bookId, String bookName, int moduleType, String moduleName, String pagePath,
                                              String reportInfo, String channelName, int itemType, String classify) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreItemExposure");
        event.bookId = bookId;
        event.bookName = bookName;
        event.moduleType = moduleType;
        event.moduleName = moduleName;
        event.pagePath = pagePath;
        event.reportInfo = reportInfo;
        event.channelName = channelName;
        event.itemType = itemType;
        event.classify = classify;
        event.track();
    }

    public static void trackItemClickEvent(String bookId, String bookName, String pagePath, String reportInfo, String channelName,
                                           int moduleType, String moduleName, int position) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreItemClick");
        event.bookId = bookId;
        event.bookName = bookName;
        event.pagePath = pagePath;
        event.reportInfo = reportInfo;
        event.channelName = channelName;
        event.moduleType = moduleType;
        event.moduleName = moduleName;
        event.position = position;
        event.track();
    }

    public static void trackItemVideoClickEvent(String videoId, String videoName, String pagePath, String channelName, String moduleName) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreVideoClick");
        event.bookId = videoId;
        event.bookName = videoName;
        event.pagePath = pagePath;
        event.channelName = channelName;
        event.moduleName = moduleName;
        event.track();
    }

    public static void trackHighScoreBookClickEvent(int moduleType, String bookId, String channelName, String swapExp, String bookName) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreHighScoreBookClick");
        event.moduleType = moduleType;
        event.bookId = bookId;
        event.channelName = channelName;
        event.swapExp = swapExp;
        event.bookName = bookName;
        event.track();
    }

    public static void trackHighScoreAllClickEvent() {
        new BookStoreItemClickEvent("BookStoreHighScoreAllClick").track();
    }

    public static void trackHighScoreRefreshClickEvent() {
        new BookStoreItemClickEvent("BookStoreHighScoreRefreshClick").track();
    }

    public static void trackNewRankAllClickEvent(String channelName) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreNewRankAllClick");
        event.channelName = channelName;
        event.track();
    }

    public static void trackNewRankBookClickEvent(String channelName, String rankName, String bookName, String bookId, String swapExp,
                                                  String moduleName, String classify) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreNewRankBookClick");
        event.channelName = channelName;
        event.rankName = rankName;
        event.bookName = bookName;
        event.bookId = bookId;
        event.swapExp = swapExp;
        event.moduleName = moduleName;
        event.classify = classify;
        event.track();
    }

    public static void trackNewRankTypeClickEvent(String rankName, String channelName) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreNewRankTypeClick");
        event.rankName = rankName;
        event.channelName = channelName;
        event.track();
    }

    public static void trackOldRankAllClickEvent(String channelName) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreOldRankAllClick");
        event.channelName = channelName;
        event.track();
    }

    public static void trackOldRankBookClickEvent(String channelName, String bookId) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreOldRankBookClick");
        event.channelName = channelName;
        event.bookId = bookId;
        event.track();
    }

    public static void trackTodayReadClickEvent(int position, String bookId, String channelName, String swapExp) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreTodayReadClick");
        event.position = position;
        event.bookId = bookId;
        event.channelName = channelName;
        event.swapExp = swapExp;
        event.track();
    }

    public static void trackVideoRankClickEvent(String channelName) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreVideoRankClick");
        event.channelName = channelName;
        event.track();
    }
}
