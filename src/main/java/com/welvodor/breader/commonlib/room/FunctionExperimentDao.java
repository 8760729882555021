/*
 * Room access to t_local_function_experiment rows keyed by experimentId. Inserts replace any row
 * with the same id, and delete and update match on that id.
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
public interface FunctionExperimentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFunctionExps(FunctionExperimentEntity... entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFunctionAllExps(List<FunctionExperimentEntity> books);

    @Delete
    void deleteFunctionExps(FunctionExperimentEntity... entities);

    /**
     * Returns how many rows changed; entities whose id is absent add zero.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateFunctionExps(FunctionExperimentEntity... users);

    /**
     * 根据 id 进行查询
     *
     * @return 实验实体列表
     */
    @Query("SELECT * FROM t_local_function_experiment WHERE experimentId = :ids")
    List<FunctionExperimentEntity> queryFunctionExps(String ids);

    /**
     * Unlike queryFunctionExps, which matches one exact id, this binds one placeholder per list
     * element.
     */
    @Query("SELECT * FROM t_local_function_experiment WHERE experimentId IN (:ids)")
    List<FunctionExperimentEntity> queryNewFunctionExps(List<String> ids);
}
