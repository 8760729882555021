package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

import java.util.Map;

/**
 * One book (or link) inside a book-store module.
 */
public class ListItemCellModel {
    public String bookId;
    public String bookName;
    public String bookCoverUrl;
    public String author;
    public String intro;
    public String popularity;
    public String scheme;
    public String title;
    public String subtitle;
    public String classify;
    public String tag1;
    public String tagName;
    public String coverGif;
    public String picUrl;
    public String landscapePicURl;
    public String hot;
    public String potential;
    public String recommend;
    public String recommendKeys;
    public String recommendedPhrases;
    public String retention;
    /** When the book went on sale, in milliseconds. */
    public long createDate;
    public Map<String, Object> reportInfo;
    /** Set for announcement rows that carry an ad. */
    public AdConfigModel.AdPosItem adInfo;
}
