/*
 * Implements FunctionExperimentDao on a RoomDatabase. Insert, delete and update each wrap their
 * adapter in a single transaction per call, so a batch commits or rolls back together. The two
 * queries acquire a pooled RoomSQLiteQuery, bind arguments, and map each cursor row into a fresh
 * entity with the four stored columns. The cursor is closed and the statement released in finally.
 * The list query builds its SQL at call time, because the number of placeholders depends on the
 * input size.
 */
package com.welvodor.breader.commonlib.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FunctionExperimentDao_Impl implements FunctionExperimentDao {
  private final RoomDatabase __db;
  
  // One insertion adapter serves both the varargs and the List insert methods, so both use the
  // same INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<FunctionExperimentEntity> __insertionAdapterOfFunctionExperimentEntity;
  
  private final EntityDeletionOrUpdateAdapter<FunctionExperimentEntity> __deletionAdapterOfFunctionExperimentEntity;
  
  private final EntityDeletionOrUpdateAdapter<FunctionExperimentEntity> __updateAdapterOfFunctionExperimentEntity;
  
  public FunctionExperimentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFunctionExperimentEntity = new EntityInsertionAdapter<FunctionExperimentEntity>(__db) {
      @Override
      public String createQuery() {
        // Only four columns are written; the entity's extra field is not among them and is never
        // persisted.
        return "INSERT OR REPLACE INTO `t_local_function_experiment` (`experimentId`,`configValue`,`status`,`extraData`) VALUES (?,?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, FunctionExperimentEntity value) {
        if (value.experimentId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.experimentId);
        }
        if (value.configValue == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.configValue);
        }
        // The int status widens to long for binding and is read back with getInt.
        stmt.bindLong(3, value.status);
        if (value.extraData == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.extraData);
        }
      }
    };
    // Deletion binds only experimentId, so the other field values of the passed entities make no
    // difference to which rows are removed.
    this.__deletionAdapterOfFunctionExperimentEntity = new EntityDeletionOrUpdateAdapter<FunctionExperimentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_local_function_experiment` WHERE `experimentId` = ?";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, FunctionExperimentEntity value) {
        if (value.experimentId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.experimentId);
        }
      }
    };
    this.__updateAdapterOfFunctionExperimentEntity = new EntityDeletionOrUpdateAdapter<FunctionExperimentEntity>(__db) {
      @Override
      public String createQuery() {
        // experimentId is bound at index 1 as the new value and at index 5 in WHERE, so updates
        // never move a row to a different key.
        return "UPDATE OR REPLACE `t_local_function_experiment` SET `experimentId` = ?,`configValue` = ?,`status` = ?,`extraData` = ? WHERE `experimentId` = ?";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, FunctionExperimentEntity value) {
        if (value.experimentId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.experimentId);
        }
        if (value.configValue == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.configValue);
        }
        stmt.bindLong(3, value.status);
        if (value.extraData == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.extraData);
        }
        if (value.experimentId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.experimentId);
        }
      }
    };
  }
  
  @Override
  public void insertFunctionExps(final FunctionExperimentEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFunctionExperimentEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public void insertFunctionAllExps(final List<FunctionExperimentEntity> books) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: one failing element rolls back every row
      // written before it.
      __insertionAdapterOfFunctionExperimentEntity.insert(books);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public void deleteFunctionExps(final FunctionExperimentEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids that match no row are skipped silently; the count of deleted rows is not returned.
      __deletionAdapterOfFunctionExperimentEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public int updateFunctionExps(final FunctionExperimentEntity... users) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums the changed-row counts over every entity, for example 2 for three
      // entities of which only two ids exist.
      _total +=__updateAdapterOfFunctionExperimentEntity.handleMultiple(users);
      __db.setTransactionSuccessful();
      // The return happens inside try, but finally still runs endTransaction after success was
      // marked, so the update commits before the caller gets the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public List<FunctionExperimentEntity> queryFunctionExps(final String ids) {
    final String _sql = "SELECT * FROM t_local_function_experiment WHERE experimentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which equals nothing in SQL, so the result is an empty list.
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ids);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExperimentId = CursorUtil.getColumnIndexOrThrow(_cursor, "experimentId");
      final int _cursorIndexOfConfigValue = CursorUtil.getColumnIndexOrThrow(_cursor, "configValue");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extraData");
      final List<FunctionExperimentEntity> _result = new ArrayList<FunctionExperimentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FunctionExperimentEntity _item;
        _item = new FunctionExperimentEntity();
        _item.experimentId = _cursor.getString(_cursorIndexOfExperimentId);
        _item.configValue = _cursor.getString(_cursorIndexOfConfigValue);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.extraData = _cursor.getString(_cursorIndexOfExtraData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
  
  @Override
  public List<FunctionExperimentEntity> queryNewFunctionExps(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM t_local_function_experiment WHERE experimentId IN (");
    // A null list throws here before any SQL is built.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For ids ["a","b","c"] the SQL ends "IN (?,?,?)", and _argCount is 3, with values bound at
    // indices 1 to 3 in list order.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // Null elements bind NULL and match no row, but they still use up their placeholder index,
      // so later values stay aligned.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExperimentId = CursorUtil.getColumnIndexOrThrow(_cursor, "experimentId");
      final int _cursorIndexOfConfigValue = CursorUtil.getColumnIndexOrThrow(_cursor, "configValue");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extraData");
      // Rows come back in the order SQLite returns them, not in the order of ids, and ids missing
      // from the table are simply absent.
      final List<FunctionExperimentEntity> _result = new ArrayList<FunctionExperimentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FunctionExperimentEntity _item_1;
        _item_1 = new FunctionExperimentEntity();
        _item_1.experimentId = _cursor.getString(_cursorIndexOfExperimentId);
        _item_1.configValue = _cursor.getString(_cursorIndexOfConfigValue);
        _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.extraData = _cursor.getString(_cursorIndexOfExtraData);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
