package com.welvodor.breader.bookshelf.model;

/**
 * 书架签到卡片信息，type "0" 为未签到
 */
public class SignInfo {
    public String title;
    public String gold;
    public String subTitle;
    public String type;
}
