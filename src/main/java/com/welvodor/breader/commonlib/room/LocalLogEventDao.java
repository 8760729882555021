/*
 * Declares access to t_local_event: insert that replaces a row with the same key, delete of all
 * rows, a row count, and a read of every row as LocalLogEventEntity objects.
 */
package com.welvodor.breader.commonlib.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LocalLogEventDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLocalTextEntity(LocalLogEventEntity... experiment);

    @Query("DELETE  FROM t_local_event")
    void deleteLocalTextEntity();

    @Query("SELECT COUNT(*) FROM t_local_event")
    int count();

    @Query("SELECT * FROM t_local_event")
    List<LocalLogEventEntity> queryLocalTextEntity();
}
