package com.welvodor.breader.bookstore.model;

import java.util.List;

/**
 * A new batch of books for one module ("change batch").
 */
public class BookChangeModel {
    public List<ListItemCellModel> contentList;
    public String accordingToBookId;
    public boolean nextPage;
}
