package com.welvodor.breader.bookview.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.List;

/**
 * Answer of the batch chapter download (cachedCptInfo): the book, its chapters to fetch, and the
 * switch back to the one-chapter-at-a-time download ("1").
 */
public class BookCacheInfo {
    private BookInfo bookInfo;
    private List<ChapterInfos> chapterInfo;
    private String oldVersionSwitch;

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public List<ChapterInfos> getChapterInfo() {
        return chapterInfo;
    }

    public String getOldVersionSwitch() {
        return oldVersionSwitch;
    }
}
