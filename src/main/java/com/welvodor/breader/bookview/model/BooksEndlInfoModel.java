package com.welvodor.breader.bookview.model;

import java.util.List;

/**
 * The book-end page (endInfo): whether the book is finished or still being written, and the lists
 * of books recommended next.
 */
public class BooksEndlInfoModel {
    public String bookId;
    public String bookName;
    public boolean isFinished;
    public String tip;
    public List<BookEndItemModel> itemList;
}
