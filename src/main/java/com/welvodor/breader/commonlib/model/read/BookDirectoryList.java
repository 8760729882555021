package com.welvodor.breader.commonlib.model.read;

import java.util.List;

/**
 * A book's directory: the book, its chapter count, the rows, and whether ads sit between them.
 */
public class BookDirectoryList {
    private String bookId;
    private String bookName;
    private int total;
    private int isAd;
    private List<BookDirectoryInfo> list;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIsAd() {
        return isAd;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public List<BookDirectoryInfo> getList() {
        return list;
    }

    public void setList(List<BookDirectoryInfo> list) {
        this.list = list;
    }
}
