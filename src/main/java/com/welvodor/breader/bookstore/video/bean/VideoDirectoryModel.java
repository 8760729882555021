/*
 * VideoDirectoryRequest parses each element of the response data array into one of these, and each
 * one carries a tag and its Directorylist entries.
 */
package com.welvodor.breader.bookstore.video.bean;

import java.util.List;

public class VideoDirectoryModel {

    public String tag;
    public List<Directorylist> directoryList;

    public class Directorylist{
        public long videoId;
        public String videoName;
        public int videoNum;
        public int isUnlock;
    }
}
