package com.welvodor.breader.commonlib.model.read;

/**
 * One row of a book's directory page: the chapter and whether it is locked, paid or VIP only.
 */
public class BookDirectoryInfo {
    private String chapterID;
    private int chapterNum;
    private String chapterName;
    private boolean isLock;
    private boolean isPay;
    private boolean isVipChapter;

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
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

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setIsPay(boolean isPay) {
        this.isPay = isPay;
    }

    public boolean isVipChapter() {
        return isVipChapter;
    }

    public void setIsVipChapter(boolean isVipChapter) {
        this.isVipChapter = isVipChapter;
    }
}
