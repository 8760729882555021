package com.welvodor.breader.commonlib.model.read;

/**
 * A bookmark: a position in a book with the text it starts at.
 */
public class BookMarkInfo implements java.io.Serializable {
    public int bookmarkId;
    public String bookId;
    public String chapterName;
    public int chapterNum;
    public int elementNum;
    public int elementOffset;
    public String firstLine;
    public String time;

    public int getBookmarkId() {
        return bookmarkId;
    }

    public void setBookmarkId(int bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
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

}
