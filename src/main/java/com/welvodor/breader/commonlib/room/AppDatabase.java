package com.welvodor.breader.commonlib.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The app's Room database. Its DAOs are the hand-kept *_Impl classes beside them; AppDatabase_Impl
 * creates the tables they use.
 */
@Database(entities = {LocalTextEntity.class, FunctionExperimentEntity.class, LocalAppEntity.class,
        LocalLogEventEntity.class, LocalMessageEntity.class, BottomAdCodeStatusEntity.class}, version = 1,
        exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract LocalTextEntityDao localTextEntityDao();

    public abstract FunctionExperimentDao functionExperimentDao();

    public abstract LocalAppDao localAppDao();

    public abstract LocalLogEventDao localLogEventDao();

    public abstract LocalMessageDao localMessageEntityDao();

    public abstract StopFetchAdCodeDao stopFetchAdCodeDao();

    public abstract BottomAdCodeDao bottomAdCodeDao();

    public abstract StrongOperationAppDao strongOperationAppDao();
}
