package com.welvodor.breader.commonlib.model;

/**
 * The book part of a list log line, written as JSON.
 */
public class LogBookInfoWrapper {
    public String bookId;
    public String scheme;
    public long exposureTime;
    public long scanTime;
    public String userPath;
    public int position;
    public String type;
    public int assist;
}
