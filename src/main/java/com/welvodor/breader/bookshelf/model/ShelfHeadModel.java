package com.welvodor.breader.bookshelf.model;

/**
 * 书架头部信息
 */
public class ShelfHeadModel {
    public int readTime;
    public int bookNum;
}
