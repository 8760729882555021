package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * Data of a server answer, parsed by Gson: the hot search words and, when asked for, the hot books.
 */
public class HotSearchWordModel {
    public List<HotSearchWord> hotSearchWordList;
    public List<HotSearchBook> hotSearchBookList;

    public static class HotSearchWord {
        public String icon;
        public String word;
        /** Where a tap leads instead of searching the word, when set. */
        public String scheme;
        /** 1: shown highlighted. */
        public int hot;
    }

    public static class HotSearchBook {
        public String bookId;
        public String bookName;
        public String bookCoverUrl;
        public String categoryName;
    }
}
