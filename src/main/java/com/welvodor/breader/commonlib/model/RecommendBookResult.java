package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * 新手引导按性别推荐的书（/book_store_api/noviceGuide/getBookInfoV2）
 */
public class RecommendBookResult {
    public String planType;
    public List<RecommendBook> bookList;

    public static class RecommendBook {
        public String bookId;
        public String bookName;
        public String bookCoverUrl;
        public String classify;
    }
}
