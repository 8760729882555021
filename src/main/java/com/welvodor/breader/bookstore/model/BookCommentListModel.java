package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.BookCommentModel;

import java.util.List;

/**
 * One page of a book's comments.
 */
public class BookCommentListModel {
    public int commentNum;
    public List<BookCommentModel> commentList;
    public boolean nextPage;
}
