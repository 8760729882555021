package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;

import java.util.List;

/**
 * Another batch of the books recommended beside a book (the detail page's "change batch").
 */
public class RecommendListModel {
    public List<BookDetailModel.RecommendBook> bookInfoList;
}
