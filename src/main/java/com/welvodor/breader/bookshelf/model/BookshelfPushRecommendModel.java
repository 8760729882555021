package com.welvodor.breader.bookshelf.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

/**
 * 书架推送推荐书
 */
public class BookshelfPushRecommendModel {
    public String title;
    public BookInfo bookInfo;
}
