/*
 * Declares Room operations on t_stop_fetch_ad_code: store entries, fetch one by code, list all of
 * them, or remove one by code.
 */
package com.welvodor.breader.commonlib.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Rows of t_stop_fetch_ad_code addressed by ad_code_id. insert replaces a row on key conflict.
 */
@Dao
public interface StopFetchAdCodeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StopFetchAdCodeEntity... entities);

    /**
     * Returns a single entity; Room gives null for this return type when no row has the given
     * code.
     */
    @Query(value = "select * from t_stop_fetch_ad_code where ad_code_id = :code")
    StopFetchAdCodeEntity queryStopFetchEntity(String code);

    @Query(value = "select * from t_stop_fetch_ad_code")
    List<StopFetchAdCodeEntity> queryAll();

    /**
     * Deleting a code that is not stored changes nothing and raises no error.
     */
    @Query(value = "delete from t_stop_fetch_ad_code where ad_code_id = :code")
    void deleteAdCodeEntity(String code);

}
