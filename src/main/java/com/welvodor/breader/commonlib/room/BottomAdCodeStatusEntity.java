/*
 * Room row for t_bottom_ad_code_status, keyed by the non-null ad code id, with the click time
 * stored as a long column.
 */
package com.welvodor.breader.commonlib.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_bottom_ad_code_status")
public class BottomAdCodeStatusEntity {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "ad_code_id")
    public String adCodeId;

    @ColumnInfo(name = "click_time")
    public long clickTime;
}
