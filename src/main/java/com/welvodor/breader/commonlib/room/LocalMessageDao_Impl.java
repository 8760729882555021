/*
 * Implements LocalMessageDao over the t_local_message table through a RoomDatabase. Inserts,
 * deletes and updates go through adapters built once in the constructor, and each adapter binds a
 * LocalMessageEntity's fields to numbered placeholders. The delete-all statement is a shared
 * statement that is acquired and released on each call. Every write runs in its own transaction
 * that commits only if setTransactionSuccessful is reached, so all entities passed in one varargs
 * call succeed or roll back together. Both queries read rows newest first by publishTime, map
 * columns by name into new entities, and close the cursor and release the pooled query in a
 * finally block.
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

public final class LocalMessageDao_Impl implements LocalMessageDao {
  /**
   * Database that every adapter, statement and query in this class runs against; all of them share
   * its transactions.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter; its SQL replaces any existing row that has the same publishTime, so two
   * messages with equal timestamps cannot both be stored.
   */
  private final EntityInsertionAdapter<LocalMessageEntity> __insertionAdapterOfLocalMessageEntity;

  /**
   * Delete adapter that matches rows only by publishTime; the entity's other fields play no part
   * in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<LocalMessageEntity> __deletionAdapterOfLocalMessageEntity;

  /**
   * Update adapter that rewrites every column of the row whose publishTime equals the entity's
   * publishTime.
   */
  private final EntityDeletionOrUpdateAdapter<LocalMessageEntity> __updateAdapterOfLocalMessageEntity;

  /**
   * Parameterless DELETE statement; Room hands out the same compiled statement on each acquire
   * while no other caller holds it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;

  /**
   * Builds the adapters and the shared statement once per DAO instance; each supplies its SQL
   * through createQuery and binds values through bind.
   */
  public LocalMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalMessageEntity = new EntityInsertionAdapter<LocalMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the placeholder indexes that bind uses: 1 is publishTime and
        // 13 is objectName. OR REPLACE makes SQLite delete an existing row with the same
        // publishTime before inserting, instead of failing.
        return "INSERT OR REPLACE INTO `t_local_message` (`publishTime`,`sendUserNickName`,`sendUserAvatar`,`rightImg`,`deepLinkUrl`,`content`,`type`,`videoId`,`commentId`,`secondCommentId`,`session`,`objectId`,`objectName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMessageEntity value) {
        // Primitive fields cannot be null, so they are bound directly; the int fields type,
        // videoId, commentId and secondCommentId are widened to long by bindLong.
        stmt.bindLong(1, value.publishTime);
        // Each nullable String is bound with bindNull when it is absent, so the column stores SQL
        // NULL rather than an empty string.
        if (value.sendUserNickName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sendUserNickName);
        }
        if (value.sendUserAvatar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sendUserAvatar);
        }
        if (value.rightImg == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rightImg);
        }
        if (value.deepLinkUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deepLinkUrl);
        }
        if (value.content == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.content);
        }
        stmt.bindLong(7, value.type);
        stmt.bindLong(8, value.videoId);
        stmt.bindLong(9, value.commentId);
        stmt.bindLong(10, value.secondCommentId);
        if (value.session == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.session);
        }
        if (value.objectId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.objectId);
        }
        if (value.objectName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.objectName);
        }
      }
    };
    this.__deletionAdapterOfLocalMessageEntity = new EntityDeletionOrUpdateAdapter<LocalMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so deleting an entity that has no stored row removes nothing and
        // raises no error.
        return "DELETE FROM `t_local_message` WHERE `publishTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMessageEntity value) {
        stmt.bindLong(1, value.publishTime);
      }
    };
    this.__updateAdapterOfLocalMessageEntity = new EntityDeletionOrUpdateAdapter<LocalMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites publishTime with the same value that the WHERE clause matches on, so the
        // key itself never changes. An entity whose publishTime is not stored updates zero rows.
        return "UPDATE OR REPLACE `t_local_message` SET `publishTime` = ?,`sendUserNickName` = ?,`sendUserAvatar` = ?,`rightImg` = ?,`deepLinkUrl` = ?,`content` = ?,`type` = ?,`videoId` = ?,`commentId` = ?,`secondCommentId` = ?,`session` = ?,`objectId` = ?,`objectName` = ? WHERE `publishTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMessageEntity value) {
        stmt.bindLong(1, value.publishTime);
        if (value.sendUserNickName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sendUserNickName);
        }
        if (value.sendUserAvatar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sendUserAvatar);
        }
        if (value.rightImg == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rightImg);
        }
        if (value.deepLinkUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deepLinkUrl);
        }
        if (value.content == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.content);
        }
        stmt.bindLong(7, value.type);
        stmt.bindLong(8, value.videoId);
        stmt.bindLong(9, value.commentId);
        stmt.bindLong(10, value.secondCommentId);
        if (value.session == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.session);
        }
        if (value.objectId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.objectId);
        }
        if (value.objectName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.objectName);
        }
        // Index 14 is the WHERE placeholder; it repeats publishTime so the update targets the row
        // that carries this entity's own key.
        stmt.bindLong(14, value.publishTime);
      }
    };
    this.__preparedStmtOfDeleteAllMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no placeholders, so the reused statement needs no binding before it is executed.
        final String _query = "DELETE  FROM t_local_message";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiMessage(final LocalMessageEntity... localMessageEntities) {
    // Room's check that this blocking call is not made from inside a coroutine-based transaction;
    // it runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the entities one after another inside the open transaction; an exception here
      // skips setTransactionSuccessful, so endTransaction rolls back every row from this call.
      __insertionAdapterOfLocalMessageEntity.insert(localMessageEntities);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws, which keeps begin and end calls balanced on this thread.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMultiMessage(final LocalMessageEntity... localMessageEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the keyed DELETE for each entity and returns the number of rows
      // removed; this method discards that count.
      __deletionAdapterOfLocalMessageEntity.handleMultiple(localMessageEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMultiMessage(final LocalMessageEntity... localMessageEntities) {
    __db.assertNotSuspendingTransaction();
    // Accumulates the affected-row count. For example, three entities of which two have stored
    // rows give 1 + 1 + 0 = 2.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity and sums the rows that each run changed.
      _total += __updateAdapterOfLocalMessageEntity.handleMultiple(localMessageEntities);
      __db.setTransactionSuccessful();
      // The count is returned from inside the try block, but the finally block still ends and
      // commits the transaction before the caller receives it.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMessage() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released only after endTransaction. This order
    // keeps the statement owned for the whole delete, and releasing it in finally lets the next
    // caller reuse it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessage.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessage.release(_stmt);
    }
  }

  @Override
  public List<LocalMessageEntity> queryLocalMessagesEntity() {
    // Returns at most the ten most recent messages across all sessions, ordered from largest
    // publishTime down; an empty table gives an empty list.
    final String _sql = "SELECT * FROM t_local_message ORDER BY publishTime DESC limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, so the rows are
    // read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of silently reading the wrong data.
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfSendUserNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserNickName");
      final int _cursorIndexOfSendUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserAvatar");
      final int _cursorIndexOfRightImg = CursorUtil.getColumnIndexOrThrow(_cursor, "rightImg");
      final int _cursorIndexOfDeepLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLinkUrl");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
      final int _cursorIndexOfSecondCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondCommentId");
      final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "objectName");
      // The list is pre-sized from the cursor's row count, so adding up to ten items never needs
      // to grow it.
      final List<LocalMessageEntity> _result = new ArrayList<LocalMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalMessageEntity _item;
        _item = new LocalMessageEntity();
        // A NULL text column comes back from getString as null, so every String field can be null
        // on the returned entities.
        _item.publishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        _item.sendUserNickName = _cursor.getString(_cursorIndexOfSendUserNickName);
        _item.sendUserAvatar = _cursor.getString(_cursorIndexOfSendUserAvatar);
        _item.rightImg = _cursor.getString(_cursorIndexOfRightImg);
        _item.deepLinkUrl = _cursor.getString(_cursorIndexOfDeepLinkUrl);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.commentId = _cursor.getInt(_cursorIndexOfCommentId);
        _item.secondCommentId = _cursor.getInt(_cursorIndexOfSecondCommentId);
        _item.session = _cursor.getString(_cursorIndexOfSession);
        _item.objectId = _cursor.getString(_cursorIndexOfObjectId);
        _item.objectName = _cursor.getString(_cursorIndexOfObjectName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the RoomSQLiteQuery is returned to Room's pool even if mapping
      // throws; _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalMessageEntity> queryLocalMessagesForSizeEntity(final int pageNume,
      final String session) {
    // LIMIT (?-1)*10,10 pages ten rows at a time, newest first. pageNume 3 gives an offset of
    // (3-1)*10 = 20, which returns the 21st to 30th newest messages of that session. pageNume 1
    // gives offset 0, and SQLite treats the negative offset from 0 as zero.
    final String _sql = "SELECT * FROM t_local_message Where session=? ORDER BY publishTime DESC limit (?-1)*10,10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null session is bound as SQL NULL; session = NULL is never true in SQL, so this case
    // returns an empty list.
    if (session == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, session);
    }
    _argIndex = 2;
    // Placeholder 2 is the page number that feeds the offset arithmetic inside the SQL; the
    // multiplication happens in SQLite, not in Java.
    _statement.bindLong(_argIndex, pageNume);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfSendUserNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserNickName");
      final int _cursorIndexOfSendUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserAvatar");
      final int _cursorIndexOfRightImg = CursorUtil.getColumnIndexOrThrow(_cursor, "rightImg");
      final int _cursorIndexOfDeepLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLinkUrl");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
      final int _cursorIndexOfSecondCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondCommentId");
      final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "objectName");
      final List<LocalMessageEntity> _result = new ArrayList<LocalMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalMessageEntity _item;
        _item = new LocalMessageEntity();
        _item.publishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        _item.sendUserNickName = _cursor.getString(_cursorIndexOfSendUserNickName);
        _item.sendUserAvatar = _cursor.getString(_cursorIndexOfSendUserAvatar);
        _item.rightImg = _cursor.getString(_cursorIndexOfRightImg);
        _item.deepLinkUrl = _cursor.getString(_cursorIndexOfDeepLinkUrl);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.commentId = _cursor.getInt(_cursorIndexOfCommentId);
        _item.secondCommentId = _cursor.getInt(_cursorIndexOfSecondCommentId);
        _item.session = _cursor.getString(_cursorIndexOfSession);
        _item.objectId = _cursor.getString(_cursorIndexOfObjectId);
        _item.objectName = _cursor.getString(_cursorIndexOfObjectName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
