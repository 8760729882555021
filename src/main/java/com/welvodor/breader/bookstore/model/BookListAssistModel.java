package com.welvodor.breader.bookstore.model;

import java.util.List;

/**
 * One page of an assist (PK) book list: the main books and the assist books beside them.
 */
public class BookListAssistModel {
    public String title;
    public List<BookInfoMore> bookInfoList;
    public List<BookInfoMore> assistBookInfoList;
    public boolean nextPage;
}
