package com.welvodor.breader.commonlib.advertisement.model;

/**
 * 广告位下发的一本推荐书
 */
public class BookAdResBean {
    private int bookId;

    public int getBookId() {
        return bookId;
    }
}
