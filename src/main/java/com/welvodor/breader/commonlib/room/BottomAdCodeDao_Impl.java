/*
 * Implements BottomAdCodeDao over a RoomDatabase. Writes go through two prepared statement
 * adapters, and each call runs in its own transaction so a batch commits or rolls back as a whole.
 * Reads acquire a RoomSQLiteQuery, bind the arguments, copy cursor rows into new entities, then
 * close the cursor and release the statement in finally. Every method first asserts that the
 * calling thread holds no suspending transaction.
 */
package com.welvodor.breader.commonlib.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BottomAdCodeDao_Impl implements BottomAdCodeDao {
  private final RoomDatabase __db;

  // Its SQL is INSERT OR REPLACE, so inserting an id already stored deletes the old row and writes
  // the new click time.
  private final EntityInsertionAdapter<BottomAdCodeStatusEntity> __insertionAdapterOfBottomAdCodeStatusEntity;

  private final EntityDeletionOrUpdateAdapter<BottomAdCodeStatusEntity> __updateAdapterOfBottomAdCodeStatusEntity;

  public BottomAdCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBottomAdCodeStatusEntity = new EntityInsertionAdapter<BottomAdCodeStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_bottom_ad_code_status` (`ad_code_id`,`click_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BottomAdCodeStatusEntity value) {
        if (value.adCodeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.adCodeId);
        }
        stmt.bindLong(2, value.clickTime);
      }
    };
    // The update binds the id twice, as the new value at index 1 and in WHERE at index 3, so a row
    // keeps its key and an id not in the table changes nothing.
    this.__updateAdapterOfBottomAdCodeStatusEntity = new EntityDeletionOrUpdateAdapter<BottomAdCodeStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `t_bottom_ad_code_status` SET `ad_code_id` = ?,`click_time` = ? WHERE `ad_code_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BottomAdCodeStatusEntity value) {
        if (value.adCodeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.adCodeId);
        }
        stmt.bindLong(2, value.clickTime);
        if (value.adCodeId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.adCodeId);
        }
      }
    };
  }

  @Override
  public void insert(final BottomAdCodeStatusEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBottomAdCodeStatusEntity.insert(entities);
      // This marks success only after every entity is written; if insert throws, endTransaction
      // runs without it and the whole batch is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BottomAdCodeStatusEntity... appEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the count of rows changed, and this void method discards it.
      __updateAdapterOfBottomAdCodeStatusEntity.handleMultiple(appEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BottomAdCodeStatusEntity> queryAll() {
    final String _sql = "SELECT * FROM t_bottom_ad_code_status";
    // Zero bind arguments, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAdCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_code_id");
      final int _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "click_time");
      final List<BottomAdCodeStatusEntity> _result = new ArrayList<BottomAdCodeStatusEntity>(_cursor.getCount());
      // An empty table yields an empty list, never null.
      while(_cursor.moveToNext()) {
        final BottomAdCodeStatusEntity _item;
        _item = new BottomAdCodeStatusEntity();
        _item.adCodeId = _cursor.getString(_cursorIndexOfAdCodeId);
        _item.clickTime = _cursor.getLong(_cursorIndexOfClickTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released to the pool; both happen even when
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BottomAdCodeStatusEntity queryBottomAdCodeStatus(final String adCodeId) {
    final String _sql = "SELECT * FROM t_bottom_ad_code_status WHERE ad_code_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and NULL never compares equal in SQL, so the lookup then returns null.
    if (adCodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adCodeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAdCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_code_id");
      final int _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "click_time");
      final BottomAdCodeStatusEntity _result;
      // Only the first row is read; ad_code_id is the primary key, so at most one row matches.
      if(_cursor.moveToFirst()) {
        _result = new BottomAdCodeStatusEntity();
        _result.adCodeId = _cursor.getString(_cursorIndexOfAdCodeId);
        _result.clickTime = _cursor.getLong(_cursorIndexOfClickTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
