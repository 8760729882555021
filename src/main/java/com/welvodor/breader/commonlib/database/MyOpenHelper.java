package com.welvodor.breader.commonlib.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrevia.common.ApplicationData;

/**
 * The app's own SQLite database holding the reading tables (history, listen history, bookmarks,
 * book and comic directories). Each table class names its table and columns; every access holds
 * databaseLock.
 */
public class MyOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "breader.db";
    private static final int DATABASE_VERSION = 1;

    public static final Object databaseLock = new Object();

    private static volatile MyOpenHelper sInstance;

    public static MyOpenHelper getInstance() {
        if (sInstance == null) {
            synchronized (MyOpenHelper.class) {
                if (sInstance == null) {
                    sInstance = new MyOpenHelper();
                }
            }
        }
        return sInstance;
    }

    private MyOpenHelper() {
        super(ApplicationData.globalContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, BookHistoryTable.tableName, BookHistoryTable.tableColumn);
        createTable(db, ListenHistoryTable.tableName, ListenHistoryTable.tableColumn);
        createTable(db, BookMarkTable.tableName, BookMarkTable.tableColumn);
        createTable(db, BookDirectoryTable.tableName, BookDirectoryTable.tableColumn);
        createTable(db, ComicDirectoryTable.tableName, ComicDirectoryTable.tableColumn);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    private static void createTable(SQLiteDatabase db, String name, String columns) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (" + columns + ")");
    }
}
