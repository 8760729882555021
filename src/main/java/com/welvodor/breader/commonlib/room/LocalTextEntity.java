package com.welvodor.breader.commonlib.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A text kept locally under its type (t_local_text).
 */
@Entity(tableName = "t_local_text")
public class LocalTextEntity {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "type")
    public String type;

    @ColumnInfo(name = "content")
    public String content;

    public LocalTextEntity() {
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
