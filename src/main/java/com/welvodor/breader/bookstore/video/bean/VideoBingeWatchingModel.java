/*
 * Holds the binge-watching list shape, where data carries BingeWatching entries;
 * VideoBingeWatchingRequest parses response items straight into BingeWatching rather than into
 * this wrapper.
 */
package com.welvodor.breader.bookstore.video.bean;

import java.util.List;

public class VideoBingeWatchingModel {

    public List<BingeWatching> data;

    public class BingeWatching{
        public int videoId;
        public String tag;
        public int videoNum;
        public String videoResourceName;
        public String coverUrl;
        public int videoResourceId;
        public String videoNumStr;
        public int status;
        public int endState;
    }
}
