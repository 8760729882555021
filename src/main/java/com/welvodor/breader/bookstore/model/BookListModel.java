package com.welvodor.breader.bookstore.model;

import java.util.List;

/**
 * One page of a book list (more, ranking, classify, sub-classify lists).
 */
public class BookListModel {
    public String title;
    public String intro;
    public String bannerUrl;
    public List<String> tagList;
    public List<BookInfoMore> bookInfoList;
    public boolean nextPage;
}
