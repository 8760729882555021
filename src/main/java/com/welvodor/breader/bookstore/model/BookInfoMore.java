package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

/**
 * A book of a PK book list, with the fields its exposure log keeps.
 */
public class BookInfoMore extends BookInfo {
}
