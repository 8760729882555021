package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用下载记录：每个文件的下载地址、总大小和已下载大小
 */
public class DownloadDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "br_apk_download.db";
    private static final String TABLE = "apk_download";

    public DownloadDBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (file_name TEXT PRIMARY KEY, url TEXT, total_size INTEGER,"
                + " complete_size INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveProgress(String fileName, String url, long totalSize, long completeSize) {
        ContentValues values = new ContentValues();
        values.put("file_name", fileName);
        values.put("url", url);
        values.put("total_size", totalSize);
        values.put("complete_size", completeSize);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 已下载完成的文件返回 true
     */
    public boolean isFinished(String fileName) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"total_size", "complete_size"},
                "file_name = ?", new String[]{fileName}, null, null, null)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0 && cursor.getLong(0) == cursor.getLong(1);
        }
    }
}
