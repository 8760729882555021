package com.welvodor.breader.commonlib.model;

/**
 * A short video made from a book, shown when the book ends: the video and the book it comes from.
 */
public class BookListVideoModel {
    public String id;
    public String videoUrl;
    public String coverUrl;
    public String bookId;
    public String bookName;
    public String author;
    public String intro;
    public String category;
    public String tag1;
    public String tag2;
    public String popularity;
    public int likeNum;
    public boolean likeStatus;
}
