/*
 * Stores and reads rows of t_stop_fetch_ad_code through a RoomDatabase. Each row holds an ad code
 * id, a start time, an error code and an error message. The constructor builds a reusable insert
 * adapter and a shared delete statement over the same database. insert and deleteAdCodeEntity run
 * their writes inside a transaction. The two queries take pooled query objects, map cursor columns
 * into StopFetchAdCodeEntity fields, and close the cursor and release the query in finally.
 */
package com.welvodor.breader.commonlib.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StopFetchAdCodeDao_Impl implements StopFetchAdCodeDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; binds the four entity fields to
   * placeholders 1 to 4 in column order.
   */
  private final EntityInsertionAdapter<StopFetchAdCodeEntity> __insertionAdapterOfStopFetchAdCodeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAdCodeEntity;

  public StopFetchAdCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStopFetchAdCodeEntity = new EntityInsertionAdapter<StopFetchAdCodeEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that conflicts on a unique constraint replaces the existing
        // row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `t_stop_fetch_ad_code` (`ad_code_id`,`stop_start_time`,`error_code`,`error_msg`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StopFetchAdCodeEntity value) {
        // Nullable strings are bound as SQL NULL; the long start time is a primitive, so it is
        // always bound as a number.
        if (value.adCodeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.adCodeId);
        }
        stmt.bindLong(2, value.stopFetchStartTime);
        if (value.errorCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.errorCode);
        }
        if (value.errorMsg == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.errorMsg);
        }
      }
    };
    // Compiled once and shared: acquire hands out the statement, and a matching release must
    // follow so later calls can reuse it.
    this.__preparedStmtOfDeleteAdCodeEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_stop_fetch_ad_code WHERE ad_code_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StopFetchAdCodeEntity... codeEntities) {
    // All entities from one call share a transaction, so if any insert throws, endTransaction runs
    // without setTransactionSuccessful and none of them is kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStopFetchAdCodeEntity.insert(codeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAdCodeEntity(final String adCodeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAdCodeEntity.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, and since ad_code_id = NULL is never true in SQL, the delete
    // then removes nothing.
    if (adCodeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, adCodeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after the transaction ends and sits in finally, so an exception still frees
      // the shared statement.
      __preparedStmtOfDeleteAdCodeEntity.release(_stmt);
    }
  }

  @Override
  public StopFetchAdCodeEntity queryStopFetchEntity(final String adCodeId) {
    // In SQLite, == means the same as =; a null id therefore matches no row and the method returns
    // null.
    final String _sql = "SELECT * FROM t_stop_fetch_ad_code WHERE ad_code_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (adCodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adCodeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * is read by column name, so each index is looked up once; a missing column throws
      // instead of filling the wrong field.
      final int _cursorIndexOfAdCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_code_id");
      final int _cursorIndexOfStopFetchStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_start_time");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final StopFetchAdCodeEntity _result;
      // If several rows match, only the one the cursor yields first is mapped; with no match the
      // result is null.
      if(_cursor.moveToFirst()) {
        _result = new StopFetchAdCodeEntity();
        _result.adCodeId = _cursor.getString(_cursorIndexOfAdCodeId);
        _result.stopFetchStartTime = _cursor.getLong(_cursorIndexOfStopFetchStartTime);
        _result.errorCode = _cursor.getString(_cursorIndexOfErrorCode);
        _result.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StopFetchAdCodeEntity> queryAll() {
    final String _sql = "SELECT * FROM t_stop_fetch_ad_code";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAdCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_code_id");
      final int _cursorIndexOfStopFetchStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_start_time");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      // Capacity comes from the row count so the list does not grow while filling; an empty table
      // gives an empty list, not null.
      final List<StopFetchAdCodeEntity> _result = new ArrayList<StopFetchAdCodeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StopFetchAdCodeEntity _item;
        _item = new StopFetchAdCodeEntity();
        _item.adCodeId = _cursor.getString(_cursorIndexOfAdCodeId);
        _item.stopFetchStartTime = _cursor.getLong(_cursorIndexOfStopFetchStartTime);
        _item.errorCode = _cursor.getString(_cursorIndexOfErrorCode);
        _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
