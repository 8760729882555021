/*
 * Contract for StrongOperationAppEntity storage: batch insert, delete and update, cutoff-based
 * deletion and query on lastFinishTime, and a full listing.
 */
package com.welvodor.breader.commonlib.room;

import java.util.List;

public interface StrongOperationAppDao {

    void insert(StrongOperationAppEntity... appEntities);

    void delete(StrongOperationAppEntity... appEntities);

    void update(StrongOperationAppEntity... appEntities);

    void deleteBeforeTime(long time);

    List<StrongOperationAppEntity> queryAll();

    List<StrongOperationAppEntity> queryAfterTime(long startTime);

}
