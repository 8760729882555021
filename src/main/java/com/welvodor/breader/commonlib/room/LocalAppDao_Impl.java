/*
 * Stores and reads rows of t_local_app, where each row holds a packageName key, an installTime and
 * a lastFinishTime, all through one RoomDatabase. The constructor builds three entity adapters and
 * three shared statements once, and the DAO methods reuse them. Each write method wraps its work
 * in its own transaction. It marks the transaction successful only after the statement returns, so
 * a throw rolls the whole call back. The two reads turn every cursor row into a new
 * LocalAppEntity. They close the cursor and release the query in finally blocks, so an exception
 * does not leave either one open.
 */
package com.welvodor.breader.commonlib.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
public final class LocalAppDao_Impl implements LocalAppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalAppEntity> __insertionAdapterOfLocalAppEntity;

  private final EntityDeletionOrUpdateAdapter<LocalAppEntity> __deletionAdapterOfLocalAppEntity;

  private final EntityDeletionOrUpdateAdapter<LocalAppEntity> __updateAdapterOfLocalAppEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTime;

  public LocalAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind fills the three placeholders in the same order as the column list, so a change to the
    // column list means a matching change to the bind indexes.
    this.__insertionAdapterOfLocalAppEntity = new EntityInsertionAdapter<LocalAppEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: an entity whose packageName is already stored makes the insert throw and
        // leaves that row as it was.
        return "INSERT OR ABORT INTO `t_local_app` (`packageName`,`installTime`,`lastFinishTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalAppEntity value) {
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
        stmt.bindLong(2, value.installTime);
        stmt.bindLong(3, value.lastFinishTime);
      }
    };
    // Rows are matched by packageName alone, so the entity's time fields play no part in which row
    // is deleted.
    this.__deletionAdapterOfLocalAppEntity = new EntityDeletionOrUpdateAdapter<LocalAppEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_local_app` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalAppEntity value) {
        // A null key binds NULL, and `packageName = NULL` is never true in SQL, so that entity
        // deletes no row.
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
      }
    };
    this.__updateAdapterOfLocalAppEntity = new EntityDeletionOrUpdateAdapter<LocalAppEntity>(__db) {
      @Override
      public String createQuery() {
        // The key is bound to both the SET and the WHERE placeholder with the same value, so it
        // never changes. The matched row only has its two times overwritten, and an entity whose
        // packageName has no row changes nothing.
        return "UPDATE OR REPLACE `t_local_app` SET `packageName` = ?,`installTime` = ?,`lastFinishTime` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalAppEntity value) {
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
        stmt.bindLong(2, value.installTime);
        stmt.bindLong(3, value.lastFinishTime);
        if (value.packageName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packageName);
        }
      }
    };
    // Each shared statement is compiled once and handed out by acquire. The matching release in a
    // finally block hands it back, so later calls can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM t_local_app";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM t_local_app WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM t_local_app WHERE installTime < ?";
        return _query;
      }
    };
  }

  // Every entity in the array is written inside one transaction. If one of them throws, for
  // example on a packageName that is already stored, setTransactionSuccessful is skipped and the
  // rows already written by this call are rolled back too.
  @Override
  public void insert(final LocalAppEntity... appEntities) {
    // This throws when the method is called from inside a suspending transaction, where a blocking
    // transaction like this one cannot run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalAppEntity.insert(appEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LocalAppEntity... appEntitie) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns how many rows it changed, but the count is dropped here, so callers
      // cannot tell whether any packageName matched.
      __deletionAdapterOfLocalAppEntity.handleMultiple(appEntitie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalAppEntity... appEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalAppEntity.handleMultiple(appEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in the
    // same finally block, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByPackageName(final String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
    // With a null packageName the WHERE clause compares against NULL and deletes no row.
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPackageName.release(_stmt);
    }
  }

  @Override
  public void deleteByTime(final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTime.acquire();
    // The comparison is strict: with time 1000, a row whose installTime is 999 is deleted and one
    // at 1000 is kept.
    _stmt.bindLong(1, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTime.release(_stmt);
    }
  }

  @Override
  public List<LocalAppEntity> queryAll() {
    final String _sql = "SELECT * FROM t_local_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop. A missing column throws here instead of
      // inside the row loop.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfLastFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFinishTime");
      // The list is sized from the row count, and an empty table yields an empty list, not null.
      final List<LocalAppEntity> _result = new ArrayList<LocalAppEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalAppEntity _item;
        // todayFinish is not read from the cursor, so every returned entity has it false.
        _item = new LocalAppEntity();
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.installTime = _cursor.getLong(_cursorIndexOfInstallTime);
        _item.lastFinishTime = _cursor.getLong(_cursorIndexOfLastFinishTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released second, and both run even if the
      // row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalAppEntity> queryByTime(final long time) {
    // The same time bounds both columns. A row comes back only if it was both installed and last
    // finished after it.
    final String _sql = "SELECT * FROM t_local_app WHERE installTime > ? AND lastFinishTime > ?";
    // Both placeholders get the same value, and both tests are strict. With time 500, a row
    // holding installTime 600 and lastFinishTime 500 is left out, because 500 is not greater than
    // 500.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, time);
    _statement.bindLong(2, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfLastFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFinishTime");
      final List<LocalAppEntity> _result = new ArrayList<LocalAppEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalAppEntity _item;
        _item = new LocalAppEntity();
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.installTime = _cursor.getLong(_cursorIndexOfInstallTime);
        _item.lastFinishTime = _cursor.getLong(_cursorIndexOfLastFinishTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
