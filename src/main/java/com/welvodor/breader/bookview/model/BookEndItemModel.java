package com.welvodor.breader.bookview.model;

import java.util.List;

/**
 * A list of the book-end page: type 6 is a row of covers, 7 a column of books; isChange offers
 * another batch.
 */
public class BookEndItemModel {
    public int type;
    public String title;
    public boolean isChange;
    public int subType;
    public List<BookEndItemCellModel> contentList;
}
