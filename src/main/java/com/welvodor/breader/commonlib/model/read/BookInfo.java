package com.welvodor.breader.commonlib.model.read;

/**
 * A book as the shelf, history, reader and store pass it around: identity, reading position,
 * download state, and the log context of where it was shown.
 */
public class BookInfo implements java.io.Serializable, Cloneable {
    public String bookId;
    public String bookName;
    public String author;
    public String bookCoverUrl;
    public String intro;
    public String popularity;
    public String classify;
    public boolean bookStatus;
    public boolean serial;
    public String chapterId;
    public int chapterNum;
    public String chapterName;
    public String chapterUrl;
    public String chapterFutrueUrl;
    public int chapterTotalNum;
    public int readChapterNum;
    public int elementNum;
    public int elementOffset;
    public String firstLine;
    public String time;
    public String timestamp;
    public String bookTimestamp;
    public int bookTotalSize;
    public String bookDownloadUrl;
    public long bookDownloadSize;
    public int bookDownloadPercent;
    public boolean downloadFinish;
    public boolean serialDownload;
    public int type;
    public boolean recommendToBookshelf;
    public boolean isAd;
    public boolean isChapterCommendAd;
    public int redPacketStatus;
    public int isLuckyPrizeLock;
    public String videoCoverUrl;
    public String tip;
    public String localScheme;
    public int position;
    public long exposureTime;
    public long scanTime;
    public java.util.Map<String,Object> reportInfo;
    public String score;
    public String tag1;
    public String firstChapterTitle;
    public String firstChapterContent;
    public String searchScheme;
    public String searchIcon;
    public String searchImg;


    public BookInfo() {
    }

    /**
     * A book from a server answer whose keys are the field names (chapter, history, jump answers).
     */
    public BookInfo(org.json.JSONObject json) {
        if (json == null) {
            return;
        }
        bookId = json.optString("bookId", null);
        bookName = json.optString("bookName", null);
        bookCoverUrl = json.optString("bookCoverUrl", null);
        author = json.optString("author", null);
        chapterId = json.optString("chapterId", null);
        chapterNum = json.optInt("chapterNum");
        chapterName = json.optString("chapterName", null);
        chapterUrl = json.optString("chapterUrl", null);
        chapterFutrueUrl = json.optString("chapterFutrueUrl", null);
        chapterTotalNum = json.optInt("chapterTotalNum");
        elementNum = json.optInt("elementNum");
        elementOffset = json.optInt("elementOffset");
        timestamp = json.optString("timestamp", null);
        bookTimestamp = json.optString("bookTimestamp", null);
        time = json.optString("time", null);
        tip = json.optString("tip", null);
        isAd = json.optBoolean("isAd");
        isChapterCommendAd = json.optBoolean("isChapterCommendAd");
        isLuckyPrizeLock = json.optInt("isLuckyPrizeLock");
        redPacketStatus = json.optInt("redPacketStatus");
        videoCoverUrl = json.optString("videoCoverUrl", null);
    }

    public String getTip() {
        return tip;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public boolean isBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(boolean bookStatus) {
        this.bookStatus = bookStatus;
    }

    public boolean isSerial() {
        return serial;
    }

    public void setSerial(boolean serial) {
        this.serial = serial;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getChapterFutrueUrl() {
        return chapterFutrueUrl;
    }

    public void setChapterFutrueUrl(String chapterFutrueUrl) {
        this.chapterFutrueUrl = chapterFutrueUrl;
    }

    public int getChapterTotalNum() {
        return chapterTotalNum;
    }

    public void setChapterTotalNum(int chapterTotalNum) {
        this.chapterTotalNum = chapterTotalNum;
    }

    public int getReadChapterNum() {
        return readChapterNum;
    }

    public void setReadChapterNum(int readChapterNum) {
        this.readChapterNum = readChapterNum;
    }

    public int getElementNum() {
        return elementNum;
    }

    public void setElementNum(int elementNum) {
        this.elementNum = elementNum;
    }

    public int getElementOffset() {
        return elementOffset;
    }

    public void setElementOffset(int elementOffset) {
        this.elementOffset = elementOffset;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getBookTimestamp() {
        return bookTimestamp;
    }

    public void setBookTimestamp(String bookTimestamp) {
        this.bookTimestamp = bookTimestamp;
    }

    public int getBookTotalSize() {
        return bookTotalSize;
    }

    public void setBookTotalSize(int bookTotalSize) {
        this.bookTotalSize = bookTotalSize;
    }

    public String getBookDownloadUrl() {
        return bookDownloadUrl;
    }

    public void setBookDownloadUrl(String bookDownloadUrl) {
        this.bookDownloadUrl = bookDownloadUrl;
    }

    public long getBookDownloadSize() {
        return bookDownloadSize;
    }

    public void setBookDownloadSize(long bookDownloadSize) {
        this.bookDownloadSize = bookDownloadSize;
    }

    public int getBookDownloadPercent() {
        return bookDownloadPercent;
    }

    public void setBookDownloadPercent(int bookDownloadPercent) {
        this.bookDownloadPercent = bookDownloadPercent;
    }

    public boolean isDownloadFinish() {
        return downloadFinish;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        this.downloadFinish = downloadFinish;
    }

    public boolean isSerialDownload() {
        return serialDownload;
    }

    public void setSerialDownload(boolean serialDownload) {
        this.serialDownload = serialDownload;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRecommendToBookshelf() {
        return recommendToBookshelf;
    }

    public void setRecommendToBookshelf(boolean recommendToBookshelf) {
        this.recommendToBookshelf = recommendToBookshelf;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean isAd) {
        this.isAd = isAd;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
