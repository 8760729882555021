package com.welvodor.breader.bookshelf.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.List;

/**
 * 书架推荐书单（分页）
 */
public class BookshelfRecommendModel {
    public int pageNum;
    public boolean hasMore;
    public List<BookInfo> bookList;
}
