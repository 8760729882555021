/*
 * Room access to t_bottom_ad_code_status, holding one click time per ad code id, with
 * replace-on-conflict writes and lookup by id or of all rows.
 */
package com.welvodor.breader.commonlib.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BottomAdCodeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BottomAdCodeStatusEntity... entities);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(BottomAdCodeStatusEntity... entities);

    /**
     * Gives null when no row has this id.
     */
    @Query("SELECT * FROM t_bottom_ad_code_status WHERE ad_code_id == :adCodeId")
    BottomAdCodeStatusEntity queryBottomAdCodeStatus(String adCodeId);

    @Query("SELECT * FROM t_bottom_ad_code_status")
    List<BottomAdCodeStatusEntity> queryAll();
}
