package com.welvodor.breader.commonlib.model;

/**
 * 最近一次阅读的书和位置（保存在 KEY_LAST_READ_BOOK_ID，JSON）
 */
public class LastReadBook {
    public String bookId;
    public int lastReadNum;
    public int mOffset;
}
