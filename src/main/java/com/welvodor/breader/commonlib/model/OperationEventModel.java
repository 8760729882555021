package com.welvodor.breader.commonlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Operation events to show as home popups (from /api/operation/eventDialogList).
 */
public class OperationEventModel {
    public List<EventModel> eventList = new ArrayList<>();

    public static class EventModel {
        /** 1: not on the bookshelf tab, 2: not on the bookstore tab. */
        public int displayLocation;
        /** Hours before the next event may show. */
        public long intervalTime;
        public String picUrl;
        public String scheme;
        public String eventDesc;
        public String eventId;
    }
}
