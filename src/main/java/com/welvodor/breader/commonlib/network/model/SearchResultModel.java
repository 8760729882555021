/*
 * Holds one search response: a hit count, a ratio string and a list of BookInfo results that
 * starts as an empty list, plus two recommendation blocks. The nested classes are non-static inner
 * classes, so building them directly needs an enclosing SearchResultModel instance. Only the
 * element type of bookInfoList separates it from the SearchBookModel-based result class.
 */
package com.welvodor.breader.commonlib.network.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索书籍结果类:
 */
public class SearchResultModel {
    /**
     * 命中的数量
     */
    public int totalNum;
    /**
     * 比率
     */
    public String ratio;
    /**
     * 搜索列表
     */
    public List<BookInfo> bookInfoList = new ArrayList<BookInfo>();

    /**
     * Stays null unless assigned, while bookInfoList is never null until replaced.
     */
    public SubOrLabelRecommentBook subOrLabelRecommentBook;

    /**
     * Keyword-based recommendation block, also null unless assigned.
     */
    public KeywordRecommentBookList keywordRecommentBookList;


    public class SubOrLabelRecommentBook {

        /**
         * 搜索联想
         */
        public AssociativeSearch associativeSearch;
        /**
         * 推荐列表
         */
        public List<BookInfo> bookInfoVOList;
    }

    public class KeywordRecommentBookList {
        /**
         * 推荐列表
         */
        public List<BookInfo> bookInfoVOList;
        public String recommentBookBySearchWord;
    }

    /**
     * 搜索联想
     */
    public class AssociativeSearch {
        /**
         * 跳转链接
         */
        public String searchScheme;
        /**
         * 搜索关键字
         */
        public String accordingByKeyword;
        /**
         * The uncommented suggestion fields are plain strings with no checks here.
         */
        public String bookName;
        /**
         * 图标
         */
        public String searchIcon;
        public String searchImg;
        public String bookId;
    }
}
