/*
 * Declares Room operations on t_local_text, whose rows are addressed by the type string. Insert
 * and update replace on conflict, and the query and delete-by-type calls select rows whose type
 * equals the argument exactly.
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
public interface LocalTextEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLocalTextEntity(LocalTextEntity... tLocalTextEntities);

    @Delete
    void deleteLocalTextEntity(LocalTextEntity... tLocalTextEntities);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateLocalTextEntity(LocalTextEntity... tLocalTextEntities);

    @Query("SELECT * FROM t_local_text WHERE type == :type")
    List<LocalTextEntity> queryLocalTextEntity(String type);

    @Query("DELETE  FROM t_local_text WHERE type == :type")
    void deleteByType(String type);
}
