package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.BookCommentModel;

import java.util.List;

/**
 * One page of the replies to a book comment.
 */
public class BookCommentReplyModel {
    public int replyNum;
    public List<BookCommentModel> replyList;
    public boolean nextPage;
}
