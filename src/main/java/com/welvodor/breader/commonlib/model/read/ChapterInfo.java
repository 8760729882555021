package com.welvodor.breader.commonlib.model.read;

/**
 * One chapter of a book's directory: where it is, how to fetch it, and its ad / lock state.
 */
public class ChapterInfo implements java.io.Serializable {
    public String bookID;
    public String chapterId;
    public int chapterNum;
    public String chapterName;
    public int bookOffset;
    public int chapterOffset;
    public String chapterUrl;
    public String chapterFutrueUrl;
    public String timestamp;
    public boolean isAd;
    public boolean chapterCommendAd;
    public int redPacketStatus;
    public int isLuckyPrizeLock;
    public int size;


    public ChapterInfo() {
    }

    public ChapterInfo(ChapterInfo other) {
        bookID = other.bookID;
        chapterId = other.chapterId;
        chapterNum = other.chapterNum;
        chapterName = other.chapterName;
        bookOffset = other.bookOffset;
        chapterOffset = other.chapterOffset;
        chapterUrl = other.chapterUrl;
        chapterFutrueUrl = other.chapterFutrueUrl;
        timestamp = other.timestamp;
        isAd = other.isAd;
        chapterCommendAd = other.chapterCommendAd;
        redPacketStatus = other.redPacketStatus;
        isLuckyPrizeLock = other.isLuckyPrizeLock;
        size = other.size;
    }

    public ChapterInfo cloneChapterinfo() {
        return new ChapterInfo(this);
    }

    /** The reader's buffer finds a chapter by its number alone. */
    public String getKey() {
        return String.valueOf(chapterNum);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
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

    public int getBookOffset() {
        return bookOffset;
    }

    public void setBookOffset(int bookOffset) {
        this.bookOffset = bookOffset;
    }

    public int getChapterOffset() {
        return chapterOffset;
    }

    public void setChapterOffset(int chapterOffset) {
        this.chapterOffset = chapterOffset;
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean isAd) {
        this.isAd = isAd;
    }

    public boolean isChapterCommendAd() {
        return chapterCommendAd;
    }

    public void setChapterCommendAd(boolean chapterCommendAd) {
        this.chapterCommendAd = chapterCommendAd;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public int getIsLuckyPrizeLock() {
        return isLuckyPrizeLock;
    }

    public void setIsLuckyPrizeLock(int isLuckyPrizeLock) {
        this.isLuckyPrizeLock = isLuckyPrizeLock;
    }

    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

}
