package com.welvodor.breader.commonlib.model;

import org.json.JSONObject;

/**
 * The newest chapter of a shelf book, from /api/bookshelf/bookUpdateInfo.
 */
public class BookUpdateInfo {
    public String bookId;
    public int chapterNum;
    public String chapterName;

    public BookUpdateInfo(JSONObject json) {
        if (json != null) {
            bookId = json.optString("bookId");
            chapterNum = json.optInt("chapterNum");
            chapterName = json.optString("chapterName");
        }
    }
}
