/*
 * Runs the LocalLogEventDao operations on t_local_event through one RoomDatabase. Inserts go
 * through an adapter built once in the constructor. Clearing the table uses a shared statement
 * that is acquired before its transaction and released in a finally block. count and
 * queryLocalTextEntity each acquire a pooled query, read from the cursor, then close the cursor
 * and release the query in finally blocks. Each write runs in its own transaction and is committed
 * only if it completes.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalLogEventDao_Impl implements LocalLogEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalLogEventEntity> __insertionAdapterOfLocalLogEventEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalTextEntity;

  public LocalLogEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalLogEventEntity = new EntityInsertionAdapter<LocalLogEventEntity>(__db) {
      @Override
      public String createQuery() {
        // eventLog is both the only column and the key, so inserting the same text twice leaves
        // one row. count() therefore returns the number of distinct texts, not the number of
        // inserts.
        return "INSERT OR REPLACE INTO `t_local_event` (`eventLog`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalLogEventEntity value) {
        if (value.eventLog == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.eventLog);
        }
      }
    };
    this.__preparedStmtOfDeleteLocalTextEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM t_local_event";
        return _query;
      }
    };
  }

  @Override
  public void insertLocalTextEntity(final LocalLogEventEntity... experiments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the entities go in under one transaction, so a throw on any of them rolls back the
      // whole batch.
      __insertionAdapterOfLocalLogEventEntity.insert(experiments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocalTextEntity() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalTextEntity.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocalTextEntity.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM t_local_event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns a single row. The else branch only guards against an empty cursor and
      // then yields 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalLogEventEntity> queryLocalTextEntity() {
    final String _sql = "SELECT * FROM t_local_event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result has no eventLog column; the index is looked up once and reused for
      // every row.
      final int _cursorIndexOfEventLog = CursorUtil.getColumnIndexOrThrow(_cursor, "eventLog");
      final List<LocalLogEventEntity> _result = new ArrayList<LocalLogEventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalLogEventEntity _item;
        _item = new LocalLogEventEntity();
        _item.eventLog = _cursor.getString(_cursorIndexOfEventLog);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor and the pooled query are never left held.
      _cursor.close();
      _statement.release();
    }
  }
}
