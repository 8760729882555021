package com.welvodor.breader.bookstore.model;

import java.util.List;

/**
 * One page of an editor's recommended books, each with the editor's words.
 */
public class EditorRecommendModel {
    public String editorName;
    public List<RecommendBook> bookInfoList;
    public boolean nextPage;

    public static class RecommendBook {
        public String bookId;
        public String bookName;
        public String author;
        public String bookCoverUrl;
        public String intro;
        public String tag1;
        public String tag2;
        /** The editor's words on the book, and when they were written. */
        public String comment;
        public String date;
    }
}
