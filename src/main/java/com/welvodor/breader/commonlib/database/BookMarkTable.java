/*
 * Stores, looks up and deletes reading-position bookmarks in one SQLite table, reached through the
 * shared MyOpenHelper singleton. Each public method locks MyOpenHelper.databaseLock, opens a
 * database, runs its SQL inside a transaction, prints and swallows any exception, and closes the
 * database in a finally block. Callers therefore never see an error: a failed write does nothing,
 * and a failed read returns an empty or partly filled list. save inserts a bookmark only when
 * checkBookMarkRecord finds no stored row at the same position. The three queries turn rows into
 * BookMarkInfo objects, newest first by the time column.
 */
package com.welvodor.breader.commonlib.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvodor.breader.commonlib.model.read.BookMarkInfo;

import java.util.ArrayList;
import java.util.List;

public class BookMarkTable {
    /**
     * Table name joined into every SQL string below.
     */
    public static String tableName = "t_bookmark";
    /**
     * Column definitions for the table. No statement in this class writes or reads username, so
     * inserted rows leave it NULL.
     */
    public static String tableColumn = "_id integer primary key autoincrement,"
            + "bookId varchar(200),"
            + "chapterId varchar(200),"
            + "elementNum numeric,"
            + "elementOffset numeric,"
            + "chapterName varchar(200),"
            + "lineText varchar(200),"
            + "time varchar(200),"
            + "username varchar(200)";

    public BookMarkTable(){

    }

    /**
     * Wraps one bookmark in a single-item list, so it gets the same duplicate check and
     * transaction as a batch.
     */
    public void save(BookMarkInfo bookInfo){
        List<BookMarkInfo> objlist = new ArrayList<>();
        objlist.add(bookInfo);
        save(objlist);
    }

    /**
     * All inserts in the batch share one transaction. If any check or insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the whole batch, rows
     * inserted earlier included. A null list throws inside the inner try and is handled the same
     * way.
     */
    public void save(List<BookMarkInfo> bmInfoList){
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase sqldb = null;
            try {
                BookMarkInfo bmInfo;
                // If opening fails here, sqldb stays null and closeDB skips it. If
                // beginTransaction throws, control goes straight to the outer catch without
                // calling endTransaction.
                sqldb = MyOpenHelper.getInstance().getWritableDatabase();
                sqldb.beginTransaction();
                try {
                    for (int i = 0; i < bmInfoList.size(); i++) {
                        bmInfo = bmInfoList.get(i);
                        // skip bookmarks already stored at the same position
                        if (!checkBookMarkRecord(sqldb, bmInfo)) {
                            // The chapterId column is filled from getChapterNum(). The check runs
                            // inside the same open transaction, so a later item in the same list
                            // can see earlier inserts: a list holding the same position twice
                            // inserts it once.
                            sqldb.execSQL("INSERT INTO " + tableName + "(bookId,chapterId,elementNum,elementOffset,chapterName,lineText,time) VALUES " +
                                            "(?,?,?,?,?,?,?)",
                                    new Object[]{bmInfo.getBookId(), bmInfo.getChapterNum(), bmInfo.getElementNum(),
                                            bmInfo.getElementOffset(), bmInfo.getChapterName(), bmInfo.getFirstLine(), bmInfo.getTime()});
                        }
                    }
                    sqldb.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Commits only if setTransactionSuccessful was reached; otherwise rolls back.
                    sqldb.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The connection is closed after every call, and the next call reopens it through
                // the helper.
                closeDB(sqldb);
            }
        }
    }

    /**
     * Returns true when at least one row matches book id, chapter, element number and element
     * offset. Returns false when none match or when the query throws, so a failed check lets the
     * insert go ahead. The numbers are bound as strings: chapter 3, element 12, offset 40 binds
     * "3", "12" and "40".
     */
    private boolean checkBookMarkRecord(SQLiteDatabase sqldb, BookMarkInfo bookMarkInfo){
        Cursor cursor = null;
        long ret;
        try {
           cursor = sqldb.rawQuery("SELECT count(*) " +
                            "FROM " + tableName + " where bookId=? and chapterId=? and elementNum=? and elementOffset=?",
                    new String[] {bookMarkInfo.getBookId(), String.valueOf(bookMarkInfo.getChapterNum()),
                    String.valueOf(bookMarkInfo.getElementNum()), String.valueOf(bookMarkInfo.getElementOffset()) });
            // count(*) yields a single row holding the number of matches, and ret > 0 means the
            // position is already stored.
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                ret = cursor.getLong(0);
                cursor.close();
                if(ret>0){
                    return true;
                }
            }
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        // Reached only after the catch above has logged an exception.
        return false;
    }

    /**
     * Returns every bookmark of one book. The order is by the time column, which is declared
     * varchar, so it sorts as text in descending order.
     */
    public List<BookMarkInfo> find(String bookId){
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase sqldb = null;
            List<BookMarkInfo> objlist = new ArrayList<>();
            BookMarkInfo bmInfo;
            Cursor cursor = null;
            try {
                sqldb = MyOpenHelper.getInstance().getReadableDatabase();
                // The query runs inside a transaction, but its cursor is read only after
                // endTransaction.
                sqldb.beginTransaction();
                try {
                    cursor = sqldb.rawQuery("SELECT _id,bookId,chapterId,elementNum,elementOffset,chapterName,lineText,time " +
                                    "FROM " + tableName + " WHERE bookid=? order by time desc",
                            new String[]{bookId});
                    sqldb.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    sqldb.endTransaction();
                }
                if (cursor != null) {
                    cursor.moveToFirst();
                    // The loop stops when the position equals the row count. moveToNext after the
                    // last row moves to that position, and on an empty result moveToFirst leaves
                    // the position at 0, which equals the count, so the body never runs.
                    while (cursor.getPosition() != cursor.getCount()) {
                        bmInfo = new BookMarkInfo();
                        bmInfo.setBookmarkId(cursor.getInt(0));
                        bmInfo.setBookId(cursor.getString(1));
                        // chapterId is parsed back to a number. A null or non-numeric value throws
                        // here, which ends the loop, and the method returns only the rows built so
                        // far.
                        bmInfo.setChapterNum(Integer.valueOf(cursor.getString(2)));
                        bmInfo.setElementNum(cursor.getInt(3));
                        bmInfo.setElementOffset(cursor.getInt(4));
                        bmInfo.setChapterName(cursor.getString(5));
                        bmInfo.setFirstLine(cursor.getString(6));
                        bmInfo.setTime(cursor.getString(7));
                        objlist.add(bmInfo);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The database is closed before the cursor. On the normal path the cursor was
                // already closed above.
                closeDB(sqldb);
                if (cursor != null) {
                    cursor.close();
                }
            }
            return objlist;
        }
    }


    /**
     * Same mapping as find, filtered by book and chapter. The chapter arrives as a string and is
     * matched against chapterId as given.
     */
    public List<BookMarkInfo> findChapterAll(String bookId, String chapterNum){
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase sqldb = null;
            List<BookMarkInfo> objlist = new ArrayList<>();
            BookMarkInfo bmInfo;
            Cursor cursor = null;
            try {
                sqldb = MyOpenHelper.getInstance().getReadableDatabase();
                sqldb.beginTransaction();
                try {
                    cursor = sqldb.rawQuery("SELECT _id,bookId,chapterId,elementNum,elementOffset,chapterName,lineText,time " +
                                    "FROM " + tableName + " WHERE bookid=? and chapterId=? order by time desc",
                            new String[]{bookId, chapterNum});
                    sqldb.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    sqldb.endTransaction();
                }
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (cursor.getPosition() != cursor.getCount()) {
                        bmInfo = new BookMarkInfo();
                        bmInfo.setBookmarkId(cursor.getInt(0));
                        bmInfo.setBookId(cursor.getString(1));
                        bmInfo.setChapterNum(Integer.valueOf(cursor.getString(2)));
                        bmInfo.setElementNum(cursor.getInt(3));
                        bmInfo.setElementOffset(cursor.getInt(4));
                        bmInfo.setChapterName(cursor.getString(5));
                        bmInfo.setFirstLine(cursor.getString(6));
                        bmInfo.setTime(cursor.getString(7));
                        objlist.add(bmInfo);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(sqldb);
                if (cursor != null) {
                    cursor.close();
                }
            }
            return objlist;
        }
    }

    /**
     * Filters one chapter by a half-open elementOffset range: start included, end excluded. With
     * start 100 and end 200, offsets 100 to 199 match but 200 does not. Element number is not
     * filtered.
     */
    public List<BookMarkInfo> findChapterAll(String bookId, int chapterNum, int startElementOffset, int endElementOffset){
        List<BookMarkInfo> objlist;
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase sqldb = null;
            objlist = new ArrayList<>();
            BookMarkInfo bmInfo;
            Cursor cursor = null;
            try {
                sqldb = MyOpenHelper.getInstance().getReadableDatabase();
                sqldb.beginTransaction();
                try {
                    cursor = sqldb.rawQuery("SELECT _id,bookId,chapterId,elementNum,elementOffset,chapterName,lineText,time " +
                                    "FROM " + tableName + " WHERE bookid=? and chapterId=? and (elementOffset>=? and elementOffset<?) order by time desc",
                            new String[]{bookId, String.valueOf(chapterNum), String.valueOf(startElementOffset), String.valueOf(endElementOffset)});
                    sqldb.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    sqldb.endTransaction();
                }
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (cursor.getPosition() != cursor.getCount()) {
                        bmInfo = new BookMarkInfo();
                        bmInfo.setBookmarkId(cursor.getInt(0));
                        bmInfo.setBookId(cursor.getString(1));
                        bmInfo.setChapterNum(Integer.valueOf(cursor.getString(2)));
                        bmInfo.setElementNum(cursor.getInt(3));
                        bmInfo.setElementOffset(cursor.getInt(4));
                        bmInfo.setChapterName(cursor.getString(5));
                        bmInfo.setFirstLine(cursor.getString(6));
                        bmInfo.setTime(cursor.getString(7));
                        objlist.add(bmInfo);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(sqldb);
                if (cursor != null) {
                    cursor.close();
                }
            }
            return objlist;
        }
    }

    /**
     * Deletes one bookmark by its primary key. An id with no row changes nothing and raises no
     * error.
     */
    public void deleteBookMark(int _id) {
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase sqldb = null;
            try {
                String sql = "DELETE FROM " + tableName + " WHERE _id=?";
                Object[] bindArgs = new Object[]{_id};
                sqldb = MyOpenHelper.getInstance().getWritableDatabase();
                sqldb.beginTransaction();
                try {
                    sqldb.execSQL(sql, bindArgs);
                    sqldb.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    sqldb.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(sqldb);
            }
        }
    }

    /**
     * Removes every bookmark of the given book in one statement and transaction.
     */
    public void deleteAllBookMark(String bookId) {
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase sqldb = null;
            try {
                String sql = "DELETE FROM " + tableName + " WHERE bookId=?";
                Object[] bindArgs = new Object[]{bookId};
                sqldb = MyOpenHelper.getInstance().getWritableDatabase();
                sqldb.beginTransaction();
                try {
                    sqldb.execSQL(sql, bindArgs);
                    sqldb.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    sqldb.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(sqldb);
            }
        }
    }

    /**
     * Empties the table; the table itself remains.
     */
    public void delelteAll(){
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase sqldb = null;
            try {
                String sql = "DELETE FROM " + tableName;
                sqldb = MyOpenHelper.getInstance().getWritableDatabase();
                sqldb.beginTransaction();
                try {
                    sqldb.execSQL(sql);
                    sqldb.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    sqldb.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(sqldb);
            }
        }
    }

    /**
     * The null check covers the case where opening the database failed before sqldb was assigned.
     * Errors from close are printed and dropped.
     */
    private void closeDB(SQLiteDatabase sqldb) {
        try {
            if (sqldb != null) {
                sqldb.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
