/*
 * Implements LocalTextEntityDao against the t_local_text table, which has a type column and a
 * content column, and treats type as the key for deletes and updates. Adapters and the
 * delete-by-type statement are built once in the constructor. Each write opens its own transaction
 * that commits only when setTransactionSuccessful is reached, so a varargs batch commits or rolls
 * back as a whole. The query binds the type, maps each row into a new LocalTextEntity, and always
 * closes the cursor and releases the pooled query.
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

@SuppressWarnings("unchecked")
public final class LocalTextEntityDao_Impl implements LocalTextEntityDao {
  private final RoomDatabase __db;

  /**
   * Insert adapter whose SQL replaces any row that has the same type, so storing content under an
   * existing type overwrites the old content.
   */
  private final EntityInsertionAdapter<LocalTextEntity> __insertionAdapterOfLocalTextEntity;

  /**
   * Delete adapter that matches on type alone; the entity's content is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<LocalTextEntity> __deletionAdapterOfLocalTextEntity;

  /**
   * Update adapter that matches on type and rewrites both columns.
   */
  private final EntityDeletionOrUpdateAdapter<LocalTextEntity> __updateAdapterOfLocalTextEntity;

  /**
   * Shared DELETE ... WHERE type == ? statement. It is rebound with a new type on each acquire and
   * released after use so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public LocalTextEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalTextEntity = new EntityInsertionAdapter<LocalTextEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_local_text` (`type`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalTextEntity value) {
        // A null type is bound as SQL NULL, and a null content is handled the same way just below.
        if (value.type == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.type);
        }
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
      }
    };
    this.__deletionAdapterOfLocalTextEntity = new EntityDeletionOrUpdateAdapter<LocalTextEntity>(__db) {
      @Override
      public String createQuery() {
        // Binding a NULL type here deletes nothing, because type = NULL never matches in SQL.
        return "DELETE FROM `t_local_text` WHERE `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalTextEntity value) {
        if (value.type == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.type);
        }
      }
    };
    this.__updateAdapterOfLocalTextEntity = new EntityDeletionOrUpdateAdapter<LocalTextEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 and 3 both take the entity's type, so the row keeps its key and only
        // content effectively changes; an unstored type updates zero rows.
        return "UPDATE OR REPLACE `t_local_text` SET `type` = ?,`content` = ? WHERE `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalTextEntity value) {
        if (value.type == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.type);
        }
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same type comparison as the query, so deleteByType and queryLocalTextEntity act
        // on the same set of rows for a given type.
        final String _query = "DELETE  FROM t_local_text WHERE type == ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLocalTextEntity(final LocalTextEntity... tLocalTextEntities) {
    // Rejects calls made from inside a coroutine-based transaction before opening this blocking
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any entity fails to insert, setTransactionSuccessful is skipped and endTransaction
      // rolls back the whole batch.
      __insertionAdapterOfLocalTextEntity.insert(tLocalTextEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocalTextEntity(final LocalTextEntity... tLocalTextEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count returned by handleMultiple is dropped here; entities whose type is not
      // stored are skipped without error.
      __deletionAdapterOfLocalTextEntity.handleMultiple(tLocalTextEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateLocalTextEntity(final LocalTextEntity... tLocalTextEntities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the rows changed across all entities. For example, passing two entities where only
      // one type exists returns 1.
      _total += __updateAdapterOfLocalTextEntity.handleMultiple(tLocalTextEntities);
      __db.setTransactionSuccessful();
      // Returned inside try; the finally block still ends the transaction before the value reaches
      // the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByType(final String type) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins and released in finally after
    // endTransaction, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    // A null type binds SQL NULL, which matches no row, so deleteByType(null) deletes nothing.
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public List<LocalTextEntity> queryLocalTextEntity(final String type) {
    // With a null type the comparison to NULL is never true, so the result is an empty list rather
    // than rows that have a null type.
    final String _sql = "SELECT * FROM t_local_text WHERE type == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // Sized from the cursor's count before rows are read; a type with no rows yields an empty,
      // non-null list.
      final List<LocalTextEntity> _result = new ArrayList<LocalTextEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalTextEntity _item;
        _item = new LocalTextEntity();
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the RoomSQLiteQuery happen on every path, including when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
