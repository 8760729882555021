package com.welvodor.breader.commonlib.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Written by hand in the form Room generates (the tree keeps its DAO *_Impl classes and builds
 * without the Room processor): creates the tables the DAOs' SQL uses and hands out the DAOs.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    private static final int VERSION = 1;
    private static final String[] TABLES = {"t_local_text", "t_local_function_experiment", "t_local_app",
            "t_local_event", "t_local_message", "t_stop_fetch_ad_code", "t_bottom_ad_code_status",
            "t_strong_operation_local_app"};
    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `t_local_text` (`type` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`type`))",
            "CREATE TABLE IF NOT EXISTS `t_local_function_experiment` (`experimentId` TEXT NOT NULL, `configValue` TEXT, "
                    + "`status` INTEGER NOT NULL, `extraData` TEXT, PRIMARY KEY(`experimentId`))",
            "CREATE TABLE IF NOT EXISTS `t_local_app` (`packageName` TEXT NOT NULL, `installTime` INTEGER NOT NULL, "
                    + "`lastFinishTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`))",
            "CREATE TABLE IF NOT EXISTS `t_local_event` (`eventLog` TEXT NOT NULL, PRIMARY KEY(`eventLog`))",
            "CREATE TABLE IF NOT EXISTS `t_local_message` (`publishTime` INTEGER NOT NULL, `sendUserNickName` TEXT, "
                    + "`sendUserAvatar` TEXT, `rightImg` TEXT, `deepLinkUrl` TEXT, `content` TEXT, `type` INTEGER NOT NULL, "
                    + "`videoId` INTEGER NOT NULL, `commentId` INTEGER NOT NULL, `secondCommentId` INTEGER NOT NULL, "
                    + "`session` TEXT, `objectId` TEXT, `objectName` TEXT, PRIMARY KEY(`publishTime`))",
            "CREATE TABLE IF NOT EXISTS `t_stop_fetch_ad_code` (`ad_code_id` TEXT NOT NULL, `stop_start_time` INTEGER NOT NULL, "
                    + "`error_code` TEXT, `error_msg` TEXT, PRIMARY KEY(`ad_code_id`))",
            "CREATE TABLE IF NOT EXISTS `t_bottom_ad_code_status` (`ad_code_id` TEXT NOT NULL, `click_time` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`ad_code_id`))",
            "CREATE TABLE IF NOT EXISTS `t_strong_operation_local_app` (`packageName` TEXT NOT NULL, "
                    + "`installTime` INTEGER NOT NULL, `lastFinishTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`))",
    };

    private volatile LocalTextEntityDao _localTextEntityDao;
    private volatile FunctionExperimentDao _functionExperimentDao;
    private volatile LocalAppDao _localAppDao;
    private volatile LocalLogEventDao _localLogEventDao;
    private volatile LocalMessageDao _localMessageDao;
    private volatile StopFetchAdCodeDao _stopFetchAdCodeDao;
    private volatile BottomAdCodeDao _bottomAdCodeDao;
    private volatile StrongOperationAppDao _strongOperationAppDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(VERSION) {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                onCreate(db);
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                internalInitInvalidationTracker(db);
            }
        };
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, java.util.Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LocalTextEntityDao localTextEntityDao() {
        if (_localTextEntityDao == null) {
            synchronized (this) {
                if (_localTextEntityDao == null) {
                    _localTextEntityDao = new LocalTextEntityDao_Impl(this);
                }
            }
        }
        return _localTextEntityDao;
    }

    @Override
    public FunctionExperimentDao functionExperimentDao() {
        if (_functionExperimentDao == null) {
            synchronized (this) {
                if (_functionExperimentDao == null) {
                    _functionExperimentDao = new FunctionExperimentDao_Impl(this);
                }
            }
        }
        return _functionExperimentDao;
    }

    @Override
    public LocalAppDao localAppDao() {
        if (_localAppDao == null) {
            synchronized (this) {
                if (_localAppDao == null) {
                    _localAppDao = new LocalAppDao_Impl(this);
                }
            }
        }
        return _localAppDao;
    }

    @Override
    public LocalLogEventDao localLogEventDao() {
        if (_localLogEventDao == null) {
            synchronized (this) {
                if (_localLogEventDao == null) {
                    _localLogEventDao = new LocalLogEventDao_Impl(this);
                }
            }
        }
        return _localLogEventDao;
    }

    @Override
    public LocalMessageDao localMessageEntityDao() {
        if (_localMessageDao == null) {
            synchronized (this) {
                if (_localMessageDao == null) {
                    _localMessageDao = new LocalMessageDao_Impl(this);
                }
            }
        }
        return _localMessageDao;
    }

    @Override
    public StopFetchAdCodeDao stopFetchAdCodeDao() {
        if (_stopFetchAdCodeDao == null) {
            synchronized (this) {
                if (_stopFetchAdCodeDao == null) {
                    _stopFetchAdCodeDao = new StopFetchAdCodeDao_Impl(this);
                }
            }
        }
        return _stopFetchAdCodeDao;
    }

    @Override
    public BottomAdCodeDao bottomAdCodeDao() {
        if (_bottomAdCodeDao == null) {
            synchronized (this) {
                if (_bottomAdCodeDao == null) {
                    _bottomAdCodeDao = new BottomAdCodeDao_Impl(this);
                }
            }
        }
        return _bottomAdCodeDao;
    }

    @Override
    public StrongOperationAppDao strongOperationAppDao() {
        if (_strongOperationAppDao == null) {
            synchronized (this) {
                if (_strongOperationAppDao == null) {
                    _strongOperationAppDao = new StrongOperationAppDao_Impl(this);
                }
            }
        }
        return _strongOperationAppDao;
    }
}
