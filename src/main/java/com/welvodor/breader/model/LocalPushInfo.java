package com.welvodor.breader.model;

/**
 * 本地推送信息
 */
public class LocalPushInfo {
    public int id;
    public String title;
    public String subtitle;
    public String scheme;
}
