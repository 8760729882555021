package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.List;

/**
 * An author's home page: the author and the books.
 */
public class AuthorBookListModel {
    public String authorName;
    public String authorAvatar;
    public String authorIntro;
    public List<BookInfo> bookInfoList;
    public boolean nextPage;
}
