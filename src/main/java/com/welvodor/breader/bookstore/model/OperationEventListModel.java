package com.welvodor.breader.bookstore.model;

/**
 * One operations event (activity) of a channel.
 */
public class OperationEventListModel {
    public String title;
    public String picUrl;
    public String scheme;
    public String startTime;
    public String endTime;
}
