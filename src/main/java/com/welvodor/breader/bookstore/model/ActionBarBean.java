package com.welvodor.breader.bookstore.model;

/**
 * A web page's wish for the title bar (setHeaderNative).
 */
public class ActionBarBean {
    public String title;
    public String backgroundColor;
    public String titleColor;
    public boolean hideBar;
}
