package com.welvodor.breader.commonlib.room;

import androidx.room.Room;

import com.melrevia.common.ApplicationData;

/**
 * Opens the app's Room database once per process.
 */
public class AppDatabaseManager {
    private static final String DATABASE_NAME = "breader_room.db";
    private static volatile AppDatabaseManager sInstance;
    private volatile AppDatabase mAppDatabase;

    public static AppDatabaseManager getInstance() {
        if (sInstance == null) {
            synchronized (AppDatabaseManager.class) {
                if (sInstance == null) {
                    sInstance = new AppDatabaseManager();
                }
            }
        }
        return sInstance;
    }

    public AppDatabase getAppDatabase() {
        if (mAppDatabase == null) {
            synchronized (this) {
                if (mAppDatabase == null) {
                    mAppDatabase = Room.databaseBuilder(ApplicationData.globalContext, AppDatabase.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return mAppDatabase;
    }
}
