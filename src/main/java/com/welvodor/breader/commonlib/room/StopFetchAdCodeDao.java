package com.welvodor.breader.commonlib.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Rows of t_ad_code addressed by code. insert replaces a row on key conflict.
 */
@Dao
public interface StopFetchAdCodeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StopFetchAdCodeEntity... entities);

    /**
     * Room returns null when no row has this code.
     */
    @Query(value = "select * from t_ad_code where code = :code")
    StopFetchAdCodeEntity queryStopFetchEntity(String code);

    @Query(value = "select * from t_ad_code")
    List<StopFetchAdCodeEntity> queryAll();

    @Query(value = "delete from t_ad_code where code = :code")
    void deleteAdCodeEntity(String code);

}
