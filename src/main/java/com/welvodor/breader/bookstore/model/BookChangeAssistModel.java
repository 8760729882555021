package com.welvodor.breader.bookstore.model;

import java.util.List;

/**
 * A new batch of books for one module of an assist (PK) book list.
 */
public class BookChangeAssistModel {
    public List<BookInfoMore> bookInfoList;
    public String accordingToBookId;
    public boolean nextPage;
}
