package com.welvodor.breader.bookstore.model;

/**
 * What opening the lucky box gave.
 */
public class LuckyBoxAward {
    public int coin;
    public String desc;
}
