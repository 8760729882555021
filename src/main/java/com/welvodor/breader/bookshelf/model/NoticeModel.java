package com.welvodor.breader.bookshelf.model;

import java.util.List;

/**
 * 书架公告
 */
public class NoticeModel {
    public List<Notice> noticeList;

    public static class Notice {
        public String title;
        public int jumpType;
        public String jumpValue;
    }
}
