package com.welvodor.breader.bookview.model;

/**
 * A book in a list of the book-end page; scheme is the link its cover opens.
 */
public class BookEndItemCellModel {
    public String bookId;
    public String bookName;
    public String author;
    public String bookCoverUrl;
    public String scheme;
}
