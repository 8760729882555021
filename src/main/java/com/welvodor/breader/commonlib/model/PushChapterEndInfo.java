package com.welvodor.breader.commonlib.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

/**
 * A book recommended at a chapter's end: a book (id, name, cover, intro, first chapter's title and
 * text come from BookInfo) with the recommendation's phrase and its tag mark.
 */
public class PushChapterEndInfo extends BookInfo {
    public String recommendedPhrases;
    public int mark;
}
