/*
 * Row of t_local_event whose only column, eventLog, is also its primary key, so each distinct text
 * is stored once.
 */
package com.welvodor.breader.commonlib.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_local_event")
public class LocalLogEventEntity {
    @PrimaryKey
    @NonNull
    public String eventLog;

    public LocalLogEventEntity() {}

    public String getEventLog() {
        return eventLog;
    }

    public void setEventLog(String eventlog) {
        this.eventLog = eventlog;
    }
}
