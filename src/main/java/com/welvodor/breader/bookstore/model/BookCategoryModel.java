package com.welvodor.breader.bookstore.model;

/**
 * A category chip under a ranking tab.
 */
public class BookCategoryModel {
    public String id;
    public String name;
    /** "1" while the chip is the selected one. */
    public String isLocalSelect;
}
