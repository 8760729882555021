/*
 * Row of t_local_app keyed by packageName; todayFinish is @Ignore, so it lives only in memory and
 * starts false.
 */
package com.welvodor.breader.commonlib.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_local_app")
public class LocalAppEntity {

    @PrimaryKey
    @NonNull
    public String packageName;

    public long installTime;

    public long lastFinishTime;

    @Ignore
    public boolean todayFinish;
}
