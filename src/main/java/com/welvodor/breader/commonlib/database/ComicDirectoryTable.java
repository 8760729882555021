/*
 * Stores a comic's chapter directory in the SQLite table "comic_directory", one row per chapter,
 * found by book id plus chapter. Each method that opens the database first takes
 * MyOpenHelper.databaseLock, gets the writable database, works inside a transaction and then
 * closes the database through closeDB, so calls from different threads run one at a time. The save
 * methods ask isHaveRecord about each chapter and then choose between INSERT and UPDATE. find and
 * checkDirectoryRecord look up one chapter, and deleteAllDirectory and cleanCurUser remove rows.
 * Failures are printed, not thrown, and come back as false, null or a plain return.
 */
package com.welvodor.breader.commonlib.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

/** 漫画目录数据存储 */
public class ComicDirectoryTable
{
    /**
     * Concatenated into every SQL statement below. The field is static and not final, so assigning
     * it changes the table used by all later calls.
     */
    public static String tableName = "comic_directory";

    /**
     * The _id column autoincrements. chapterNum is stored as text, which is why find parses
     * columns back with Integer.valueOf. No statement in this class writes the username column.
     */
    public static String tableColumn = "_id integer primary key autoincrement," +
            "bookId varchar(200)," +
            "chapterId varchar(200)," +
            "chapterNum varchar(200)," +
            "chapterName varchar(200)," +
            "chapterAbsoluteOffset integer(11)," +
            "chapterUrl varchar(200)," +
            "timestamp varchar(200)," +
            "username varchar(200)";

    /**
     * 保存单个章节信息
     *
     * @param update 记录已存在时是否更新
     */
    public boolean save(ChapterInfo chapterInfo, boolean update)
    {
        // Wraps the chapter in a one-element list, so the list overload does the locking,
        // transaction and closing and its result is returned as is.
        List<ChapterInfo> bookInfoList = new ArrayList<ChapterInfo>();
        bookInfoList.add(chapterInfo);

        return save(bookInfoList, update);
    }

    /**
     * 插入列表数据
     */
    public boolean save(List<ChapterInfo> chapterInfoList, boolean update)
    {
        // The lock is held across both the existence check and the write, so no other method of
        // this class can change the table between them.
        synchronized (MyOpenHelper.databaseLock)
        {
            // A null or empty list returns false before any database is opened.
            if (chapterInfoList == null || chapterInfoList.size() == 0)
            {
                return false;
            }

            boolean result = false;
            SQLiteDatabase db = null;

            try
            {
                db = MyOpenHelper.getInstance().getWritableDatabase();
                // All rows of one call share this transaction. If any row throws, the inner catch
                // skips setTransactionSuccessful, endTransaction rolls back every row of the call,
                // and result stays false.
                db.beginTransaction();

                try
                {
                    for (int j = 0; j < chapterInfoList.size(); ++j)
                    {
                        ChapterInfo bookInfo = chapterInfoList.get(j);

                        // The check runs on the same connection inside the open transaction, so
                        // rows inserted earlier in this loop count. For example, if a list holds
                        // two entries with the same book and chapter number, the first is inserted
                        // and the second is either updated (update true) or left alone.
                        if (isHaveRecord(db, bookInfo.getBookID(), bookInfo.getChapterNum() + ""))
                        {
                            // If the row exists and update is false, nothing is written, yet the
                            // row still counts toward a true result.
                            if (update)
                            {
                                String strSQL =
                                        "UPDATE " + tableName + " SET chapterName=?,chapterAbsoluteOffset=?,chapterUrl=?,timestamp=?,chapterNum=? WHERE bookId=? and chapterId=?";
                                // The WHERE placeholders take the book id and chapter number, the
                                // same pair the INSERT branch writes into bookId and chapterId and
                                // the pair isHaveRecord looks up. The timestamp is refreshed to
                                // the current time.
                                Object[] params =
                                        {
                                                bookInfo.getChapterName(), bookInfo.getBookOffset(),
                                                bookInfo.getChapterUrl(),
                                                Tools.getCurrentDateTime(), bookInfo.getChapterId(), bookInfo.getBookID(), bookInfo.getChapterNum()
                                        };
                                db.execSQL(strSQL, params);
                            }
                        }
                        else
                        {
                            // username is not in the column list, so new rows leave it NULL.
                            String insertSQL =
                                    "INSERT INTO " + tableName + "(bookId, chapterId,chapterNum,chapterName,chapterAbsoluteOffset,chapterUrl,timestamp) VALUES (?, ?, ?, ?, ?, ?, ?)";
                            Object[] params =
                                    {
                                            bookInfo.getBookID(), bookInfo.getChapterNum(), bookInfo.getChapterId(), bookInfo.getChapterName(),
                                            bookInfo.getBookOffset(), bookInfo.getChapterUrl(), Tools.getCurrentDateTime()
                                    };

                            db.execSQL(insertSQL, params);
                        }
                    }
                    // Only reached when every row in the list went through without an exception.
                    db.setTransactionSuccessful();
                    result = true;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // Runs on success and failure alike: it commits when the transaction was
                    // marked successful, and otherwise rolls back.
                    db.endTransaction();
                }
            }
            catch (Exception e)
            {
                // Catches failures while opening the database or starting the transaction. db can
                // still be null here, which closeDB accepts.
                result = false;
                e.printStackTrace();
            }
            finally
            {
                // The database is closed after every call, so the next call opens it again through
                // the helper.
                closeDB(db);
            }

            return result;
        }
    }

    /**
     * 插入列表数据
     */
    public boolean saveClientSource(List<ChapterInfo> chapterInfoList, boolean update)
    {
        // Follows exactly the same steps as save(List, boolean): the same lock, the same existence
        // check, the same UPDATE and INSERT statements, and the same single transaction.
        synchronized (MyOpenHelper.databaseLock)
        {
            if (chapterInfoList == null || chapterInfoList.size() == 0)
            {
                return false;
            }

            boolean result = false;
            SQLiteDatabase db = null;

            try
            {
                db = MyOpenHelper.getInstance().getWritableDatabase();
                db.beginTransaction();

                try
                {
                    for (int j = 0; j < chapterInfoList.size(); ++j)
                    {
                        ChapterInfo bookInfo = chapterInfoList.get(j);

                        if (isHaveRecord(db, bookInfo.getBookID(), bookInfo.getChapterNum() + ""))
                        {
                            if (update)
                            {
                                String strSQL =
                                        "UPDATE " + tableName + " SET chapterName=?,chapterAbsoluteOffset=?,chapterUrl=?,timestamp=?,chapterNum=? WHERE bookId=? and chapterId=?";
                                Object[] params =
                                        {
                                                bookInfo.getChapterName(), bookInfo.getBookOffset(),
                                                bookInfo.getChapterUrl(),
                                                Tools.getCurrentDateTime(), bookInfo.getChapterId(), bookInfo.getBookID(), bookInfo.getChapterNum()
                                        };
                                db.execSQL(strSQL, params);
                            }
                        }
                        else
                        {
                            String insertSQL =
                                    "INSERT INTO " + tableName + "(bookId, chapterId,chapterNum,chapterName,chapterAbsoluteOffset,chapterUrl,timestamp) VALUES (?, ?, ?, ?, ?, ?, ?)";
                            Object[] params =
                                    {
                                            bookInfo.getBookID(), bookInfo.getChapterNum(), bookInfo.getChapterId(), bookInfo.getChapterName(),
                                            bookInfo.getBookOffset(), bookInfo.getChapterUrl(), Tools.getCurrentDateTime()
                                    };

                            db.execSQL(insertSQL, params);
                        }
                    }
                    db.setTransactionSuccessful();
                    result = true;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    db.endTransaction();
                }
            }
            catch (Exception e)
            {
                result = false;
                e.printStackTrace();
            }
            finally
            {
                closeDB(db);
            }

            return result;
        }
    }

    /**
     * 查看某条章节目录信息是否在数据库中已有
     */
    private boolean isHaveRecord(SQLiteDatabase db, String bookid, String chapterId)
    {
        // Takes no lock and opens no database. It relies on the connection and lock of the caller.
        // count(*) yields one row, and its value is the number of matching rows.
        String strSQL = "SELECT count(*) FROM " + tableName + " where bookId=? and chapterId=?";
        String[] selectionArgs = {bookid, chapterId};
        Cursor cursor = null;

        try
        {
            cursor = db.rawQuery(strSQL, selectionArgs);

            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                long num = cursor.getLong(0);
                // The cursor is closed on every path. A true result closes it here, and the other
                // paths close it below or in finally.
                cursor.close();

                if (num > 0)
                {
                    return true;
                }
            }
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }

            return false;
        }
        catch (Exception e)
        {
            // An error during the lookup makes this return false. The save methods then take the
            // INSERT branch for that chapter.
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * 查看某条章节目录信息是否在数据库中已有
     */
    public boolean checkDirectoryRecord(String bookid, int chapterId)
    {
        // The int chapter is turned into a string because selection arguments are strings. It is
        // compared with the chapterId column, where the save methods store the chapter number.
        synchronized (MyOpenHelper.databaseLock)
        {
            String strSQL = "SELECT count(*) FROM " + tableName + " where bookId=? and chapterId=?";
            String[] selectionArgs = {bookid, chapterId + ""};
            Cursor cursor = null;
            SQLiteDatabase db = null;

            try
            {
                db = MyOpenHelper.getInstance().getWritableDatabase();

                // The query runs inside a transaction, and the count is read from the cursor after
                // endTransaction.
                db.beginTransaction();

                try
                {
                    cursor = db.rawQuery(strSQL, selectionArgs);

                    db.setTransactionSuccessful();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    db.endTransaction();
                }

                if (cursor != null && cursor.getCount() > 0)
                {
                    cursor.moveToFirst();
                    long num = cursor.getLong(0);
                    cursor.close();

                    if (num > 0)
                    {
                        return true;
                    }
                }
                if (cursor != null && !cursor.isClosed())
                {
                    cursor.close();
                }

                return false;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Runs even after a return, so the database and cursor are closed whether the
                // answer is true, false or an exception.
                closeDB(db);

                if (cursor != null)
                {
                    cursor.close();
                }
            }

            return false;
        }
    }

    /**
     * 查找指定书籍的章节信息
     */
    public ChapterInfo find(String book_id, int chapterNum)
    {
        synchronized (MyOpenHelper.databaseLock)
        {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try
            {
                // Looks the row up by book id and by the chapterId column matching chapterNum, the
                // same key the save methods write.
                String strSQL =
                        "SELECT chapterId,chapterNum,chapterName,chapterAbsoluteOffset,chapterUrl,timestamp FROM " + tableName + " where bookId=? and chapterId=?";
                String[] selectionArgs = {book_id, chapterNum + ""};
                db = MyOpenHelper.getInstance().getWritableDatabase();

                db.beginTransaction();

                try
                {
                    cursor = db.rawQuery(strSQL, selectionArgs);

                    db.setTransactionSuccessful();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    db.endTransaction();
                }

                // No matching row gives null. The database is still closed in finally.
                if (cursor == null || cursor.getCount() <= 0)
                {
                    if (cursor != null && !cursor.isClosed())
                    {
                        cursor.close();
                    }

                    return null;
                }

                cursor.moveToFirst();
                ChapterInfo chapterInfo = new ChapterInfo();
                chapterInfo.setBookID(book_id);
                // Indexes follow the SELECT list. Column 0 holds the stored chapter number, which
                // is trimmed and parsed. Text such as "12a" or a NULL value throws, the catch
                // below prints it, and find returns null.
                chapterInfo.setChapterNum(Integer.valueOf(cursor.getString(0).trim()));
                chapterInfo.setChapterId(cursor.getString(1));
                chapterInfo.setChapterName(cursor.getString(2));
                // The offset is read as a string and parsed. A NULL offset makes Integer.valueOf
                // throw, so the whole lookup returns null and no partly filled object is returned.
                chapterInfo.setBookOffset(Integer.valueOf(cursor.getString(3)));
                chapterInfo.setChapterUrl(cursor.getString(4));
                cursor.close();

                return chapterInfo;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                closeDB(db);

                if (cursor != null)
                {
                    cursor.close();
                }
            }

            return null;
        }
    }

    /**
     * 删除某本的数据
     */
    public void deleteAllDirectory(String bookID)
    {
        synchronized (MyOpenHelper.databaseLock)
        {
            SQLiteDatabase db = null;
            try
            {
                // Removes every chapter row of the given book. If there are none, it does nothing.
                // Because the method returns nothing, callers cannot tell whether it failed.
                String strSQL = "DELETE FROM " + tableName + " WHERE bookId=?";
                Object[] bindArgs = {bookID};
                db = MyOpenHelper.getInstance().getWritableDatabase();
                db.beginTransaction();

                try
                {
                    db.execSQL(strSQL, bindArgs);
                    db.setTransactionSuccessful();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    db.endTransaction();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                closeDB(db);
            }
        }

    }

    /**
     * 清空当前用户的信息
     */
    public void cleanCurUser()
    {
        synchronized (MyOpenHelper.databaseLock)
        {
            SQLiteDatabase db = null;
            try
            {
                // Has no WHERE clause, so it removes every row of the table for all books,
                // whatever is in the username column.
                String strSQL = "DELETE FROM " + tableName;
                db = MyOpenHelper.getInstance().getWritableDatabase();
                db.beginTransaction();

                try
                {
                    db.execSQL(strSQL);
                    db.setTransactionSuccessful();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    db.endTransaction();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                closeDB(db);
            }
        }
    }

    /* 关闭数据库 */
    public void closeDB(SQLiteDatabase db)
    {
        // Accepts null, so callers can use it in finally blocks even when opening the database
        // failed. Errors while closing are printed and not passed on.
        try
        {
            if(db != null)
                db.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            e.printStackTrace();
        }
    }

}
