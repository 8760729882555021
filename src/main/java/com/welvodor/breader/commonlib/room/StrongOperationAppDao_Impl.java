/*
 * Reads and writes t_strong_operation_local_app rows, each identified by packageName with an
 * install time and a last finish time. The constructor builds insert, delete and update adapters
 * plus a shared statement for time-based deletion, all bound to one RoomDatabase. Each write
 * method wraps its work in a transaction, so a batch either commits whole or not at all. The two
 * query methods map cursor rows into StrongOperationAppEntity objects. deleteBeforeTime and
 * queryAfterTime use complementary comparisons on lastFinishTime, so one cutoff splits the rows
 * between them.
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

public final class StrongOperationAppDao_Impl implements StrongOperationAppDao {
  private final RoomDatabase __db;

  /**
   * Used by insert; a row that conflicts on a unique constraint is replaced instead of making the
   * insert fail.
   */
  private final EntityInsertionAdapter<StrongOperationAppEntity> __insertionAdapterOfStrongOperationAppEntity;

  /**
   * Matches rows by packageName alone; the entity's two time fields play no part in a delete.
   */
  private final EntityDeletionOrUpdateAdapter<StrongOperationAppEntity> __deletionAdapterOfStrongOperationAppEntity;

  private final EntityDeletionOrUpdateAdapter<StrongOperationAppEntity> __updateAdapterOfStrongOperationAppEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBeforeTime;

  public StrongOperationAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStrongOperationAppEntity = new EntityInsertionAdapter<StrongOperationAppEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_strong_operation_local_app` (`packageName`,`installTime`,`lastFinishTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StrongOperationAppEntity value) {
        // Only packageName can be null here; the two times are primitives and are always bound as
        // numbers.
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
        stmt.bindLong(2, value.installTime);
        stmt.bindLong(3, value.lastFinishTime);
      }
    };
    this.__deletionAdapterOfStrongOperationAppEntity = new EntityDeletionOrUpdateAdapter<StrongOperationAppEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_strong_operation_local_app` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StrongOperationAppEntity value) {
        // A null packageName becomes NULL, and packageName = NULL never matches, so such an entity
        // deletes nothing.
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
      }
    };
    this.__updateAdapterOfStrongOperationAppEntity = new EntityDeletionOrUpdateAdapter<StrongOperationAppEntity>(__db) {
      @Override
      public String createQuery() {
        // packageName is bound both as the new value and as the WHERE key, so an update never
        // renames a row; OR REPLACE resolves a constraint conflict by dropping the conflicting
        // row.
        return "UPDATE OR REPLACE `t_strong_operation_local_app` SET `packageName` = ?,`installTime` = ?,`lastFinishTime` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StrongOperationAppEntity value) {
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
        stmt.bindLong(2, value.installTime);
        stmt.bindLong(3, value.lastFinishTime);
        // Placeholder 4 repeats the key for the WHERE clause; with a null packageName the update
        // matches no row.
        if (value.packageName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packageName);
        }
      }
    };
    this.__preparedStmtOfDeleteBeforeTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly less than: with a cutoff of 1000, a row at 999 is removed and a row at 1000
        // stays.
        final String _query = "DELETE FROM t_strong_operation_local_app WHERE lastFinishTime < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StrongOperationAppEntity... appEntities) {
    __db.assertNotSuspendingTransaction();
    // All entities in one call share a transaction; an exception skips setTransactionSuccessful,
    // and endTransaction then rolls every one back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStrongOperationAppEntity.insert(appEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StrongOperationAppEntity... appEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the bound delete once for each entity in the array, all inside the surrounding
      // transaction.
      __deletionAdapterOfStrongOperationAppEntity.handleMultiple(appEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StrongOperationAppEntity... appEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same per-entity pattern as delete, but with the update statement; an entity whose
      // packageName has no row changes nothing.
      __updateAdapterOfStrongOperationAppEntity.handleMultiple(appEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBeforeTime(final long time) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in finally after the
    // transaction ends, so later calls can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeforeTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBeforeTime.release(_stmt);
    }
  }

  @Override
  public List<StrongOperationAppEntity> queryAfterTime(final long startTime) {
    // Uses >= as the complement of deleteBeforeTime: a row whose lastFinishTime equals the cutoff
    // is kept there and returned here.
    final String _sql = "SELECT * FROM t_strong_operation_local_app WHERE lastFinishTime >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop and throw if SELECT * lacks a
      // column.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfLastFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFinishTime");
      // Sized from the cursor's row count; with no match the method returns an empty list, not
      // null.
      final List<StrongOperationAppEntity> _result = new ArrayList<StrongOperationAppEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StrongOperationAppEntity _item;
        _item = new StrongOperationAppEntity();
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.installTime = _cursor.getLong(_cursorIndexOfInstallTime);
        _item.lastFinishTime = _cursor.getLong(_cursorIndexOfLastFinishTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StrongOperationAppEntity> queryAll() {
    // Same mapping as queryAfterTime but with no filter and no bound arguments, hence the argument
    // count of 0.
    final String _sql = "SELECT * FROM t_strong_operation_local_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfLastFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFinishTime");
      final List<StrongOperationAppEntity> _result = new ArrayList<StrongOperationAppEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StrongOperationAppEntity _item;
        _item = new StrongOperationAppEntity();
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
