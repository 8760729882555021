package com.welvodor.breader.bookstore.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the ranking module (type 27): its books, its category chips and the rank type that
 * opens the full ranking.
 */
public class ChannelInfoRank {
    public String name;
    public String rankType;
    public List<ListItemCellModel> bookInfoVOList = new ArrayList<>();
    /** The tab's books as first received, kept for the "全部" chip. */
    public transient List<ListItemCellModel> bookInfoVOLocalList = new ArrayList<>();
    public List<BookCategoryModel> bookCategoryList;
    /** "1" once the tab's books were logged as seen. */
    public transient String localLogExposure;
}
