package com.welvodor.breader.bookshelf.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.List;

/**
 * 书架书籍列表（获取书架和加入书架的返回）
 */
public class AddBookshelfModel {
    public List<BookInfo> bookList;
}
