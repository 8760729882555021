/*
 * Declares access to t_local_message: batch update, insert that replaces rows on a key conflict,
 * delete, reads of unread rows (isRead = 0) with or without paging, and clearing the table.
 */
package com.welvodor.breader.commonlib.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LocalMessageDao {

    @Update
    int updateMultiMessage(LocalMessageEntity... messages);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultiMessage(LocalMessageEntity... messages);

    @Delete
    void deleteMultiMessage(LocalMessageEntity... messages);

    @Query("SELECT * FROM t_local_message where isRead = 0")
    List<LocalMessageEntity> queryLocalMessagesEntity();

    /**
     * LIMIT a, b skips a rows and returns at most b. With startIndex 20 and size "10", the first
     * 20 unread rows are skipped and up to 10 come back.
     */
    @Query("SELECT * FROM t_local_message where isRead = 0 limit (:startIndex),(:size)")
    List<LocalMessageEntity> queryLocalMessagesForSizeEntity(int startIndex, String size);

    @Query("DELETE  FROM t_local_message")
    void deleteAllMessage();

}
