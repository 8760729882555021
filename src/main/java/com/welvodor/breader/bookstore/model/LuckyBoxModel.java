package com.welvodor.breader.bookstore.model;

/**
 * The lucky box: the coins it holds and the seconds until it can be opened.
 */
public class LuckyBoxModel {
    public int activityId;
    public int coin;
    public long countdown;
    public boolean canOpen;
}
