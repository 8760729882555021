package com.welvodor.breader.model;

/**
 * 基础书籍信息（/book_store_api/baseBook/list 的一项）
 */
public class BaseBookModel {
    public String bookId;
    public String bookName;
    public String author;
    public String intro;
    public String bookCoverUrl;
}
