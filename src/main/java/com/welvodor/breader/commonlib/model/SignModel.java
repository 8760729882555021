package com.welvodor.breader.commonlib.model;

/**
 * A day of the sign-in calendar a web page asks to sign again (retroactive).
 */
public class SignModel {
    public int day;
    public String date;
    public int coin;
}
