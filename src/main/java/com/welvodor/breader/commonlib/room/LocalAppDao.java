package com.welvodor.breader.commonlib.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LocalAppDao {

    /**
     * No conflict strategy is given, so Room's default ABORT applies and a duplicate key makes the
     * insert throw.
     */
    @Insert
    void insert(LocalAppEntity... entities);
    @Update
    void update(LocalAppEntity... users);
    @Delete
    void delete(LocalAppEntity... entities);
    @Query("delete from t_local_app")
    void deleteAll();
    @Query("delete from t_local_app where packageName=:packageName")
    void deleteByPackageName(String packageName);
    @Query("select * from t_local_app")
    List<LocalAppEntity> queryAll();
    /**
     * Deletes rows installed strictly before minTime, while queryByTime returns rows both installed
     * and last finished strictly after it. A row whose installTime equals minTime is not deleted.
     */
    @Query("delete from t_local_app where installTime < :minTime")
    void deleteByTime(long minTime);

    @Query("select * from t_local_app where installTime > :minTime and lastFinishTime > :minTime")
    List<LocalAppEntity> queryByTime(long minTime);
}
