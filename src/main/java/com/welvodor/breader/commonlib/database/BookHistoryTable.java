/*
 * Keeps one reading-history row per book id in a SQLite table and maps each row to and from a
 * BookInfo. save inserts new books or updates existing ones inside one transaction, and reports
 * through an optional callback. findHistory and findAll read rows back, turning the text columns
 * into typed fields. The delete methods remove one, several or all rows. Each public database
 * method holds MyOpenHelper.databaseLock while it works, gets the database from
 * MyOpenHelper.getInstance(), and passes it to closeDB in a finally block. Booleans are stored as
 * the text that String.valueOf gives, such as "true", and are read back with Boolean.valueOf.
 */
package com.welvodor.breader.commonlib.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class BookHistoryTable {
    /**
     * Every SQL string in this class is built from this field. It is public, static and not final,
     * so assigning it sends all later queries to a different table.
     */
    public static String tableName = "history";
    /**
     * Column definitions for a CREATE TABLE statement. Most columns are varchar even when they
     * hold numbers or booleans, so save binds those as text and the readers parse them back; _id
     * is filled by autoincrement and is never written here.
     */
    public static String tableColumn = "_id integer primary key autoincrement,book_id varchar(200),book_name varchar(200)," +
            "book_author varchar(200),cover_url varchar(200),status varchar(200)," +
            "is_serial varchar(200),chapter_name varchar(200),chapter_id varchar(200)," +
            "chapter_num varchar(200),first_line varchar(200),element_num numeric," +
            "absolute_offset numeric,time varchar(200),total_size integer(11)," +
            "chapter_nums integer(11),username varchar(200),download_whole varchar(200),download_finish varchar(200)," +
            "download_url varchar(200),download_size varchar(200),download_percent varchar(200)," +
            "type integer(11),isRecommendToBookshelf varchar(200),timestamp varchar(200),read_chapter_num varchar(200),book_timestamp varchar(200)";

    /**
     * Wraps one book in a list and always passes updateBookTime as true, so a book saved this way
     * always gets the current time.
     */
    public void save(BookInfo bookInfo, boolean isUpdate, TableActionResultCallback callback) {
        List<BookInfo> list = new ArrayList<>();
        list.add(bookInfo);
        save(list, isUpdate, true, callback);
    }


    /**
     * Saves every book in bookInfoList in a single transaction and changes each BookInfo passed
     * in, because its time may be reset. A book with no row is inserted. A book that has a row is
     * updated when isUpdate is true, and is reported with code -2 when it is false. Reported books
     * do not stop the loop. onExecuteActionSuccess is still called after the loop even if some
     * books were reported with -1 or -2.
     */
    public void save(List<BookInfo> bookInfoList, boolean isUpdate, boolean updateBookTime, TableActionResultCallback callback) {
        // Every public method of this class synchronizes on this lock, so they run one at a time
        // and none can close the database while another is using it.
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase db = null;
            try {
                db = MyOpenHelper.getInstance().getWritableDatabase();
                // One transaction covers the whole list, so an exception on any book undoes the
                // rows already written for the earlier books.
                db.beginTransaction();
                try {
                    for (int i = 0; i < bookInfoList.size(); i++) {
                        // 默认替换时间为当前时间
                        BookInfo bookInfo = bookInfoList.get(i);
                        if (updateBookTime || TextUtils.isEmpty(bookInfo.getTime())) {
                            bookInfo.setTime(Tools.getCurrentDateTime());
                        }
                        // isHave runs on the same connection inside the open transaction, so it
                        // sees rows inserted earlier in this loop. Example: a list with id "7"
                        // twice inserts the first entry; the second is then an existing row,
                        // updated if isUpdate is true and otherwise reported as -2.
                        if (isHave(db, bookInfo.getBookId())) {
                            if (isUpdate) {
                                // The row already exists here. A null or empty id is reported as
                                // -1 instead of being used in the WHERE clause.
                                if (bookInfo.getBookId() != null && bookInfo.getBookId().length() > 0) {
                                    // The order of the SET list must match the params array below.
                                    // The final placeholder is the WHERE id, so the array ends
                                    // with getBookId() a second time.
                                    String updateSql = "UPDATE " + tableName + " SET book_id=?,book_name=?,status=?," +
                                            "chapter_name=?, chapter_num=?, cover_url=?," +
                                            "first_line=?, is_serial=?, time=?, element_num=?," +
                                            "total_size=?,chapter_nums=?,book_author=?,absolute_offset=?," +
                                            "download_url=?,download_size=?,download_percent=?,download_finish=?," +
                                            "download_whole=?,chapter_id=?,type=?,isRecommendToBookshelf=?,timestamp=? ," +
                                            "read_chapter_num=? ,book_timestamp=? WHERE book_id=?";

                                    // Booleans, download size and download percent pass through
                                    // String.valueOf, so they are stored as text such as "true" or
                                    // "2048". Both readers rely on this when they parse with
                                    // Boolean.valueOf, Long.valueOf and Integer.valueOf.
                                    Object params[] = {bookInfo.getBookId(), bookInfo.getBookName(), String.valueOf(bookInfo.isBookStatus()),
                                            bookInfo.getChapterName(), bookInfo.getChapterNum(), bookInfo.getBookCoverUrl(),
                                            bookInfo.getFirstLine(), String.valueOf(bookInfo.isSerial()), bookInfo.getTime(),
                                            bookInfo.getElementNum(), bookInfo.getBookTotalSize(), bookInfo.getChapterTotalNum(),
                                            bookInfo.getAuthor(), bookInfo.getElementOffset(), bookInfo.getBookDownloadUrl(), String.valueOf(bookInfo.getBookDownloadSize()),
                                            String.valueOf(bookInfo.getBookDownloadPercent()), String.valueOf(bookInfo.isDownloadFinish()), String.valueOf(bookInfo.isSerialDownload()),
                                            bookInfo.getChapterId(), bookInfo.getType(), String.valueOf(bookInfo.isRecommendToBookshelf()), bookInfo.getTimestamp(), bookInfo.getReadChapterNum(), bookInfo.getBookTimestamp(),
                                            bookInfo.getBookId()};

                                    db.execSQL(updateSql, params);
                                } else {
                                    if (callback != null) {
                                        callback.onExecuteActionFail(bookInfo, -1, "书籍ID异常");
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    // Without isUpdate an existing row stays as it is. The book is
                                    // reported as -2, and the rest of the list is still saved and
                                    // committed.
                                    callback.onExecuteActionFail(bookInfo, -2, "插入数据库未设置强制更新书籍");
                                }
                            }
                        } else {
                            // 25 columns and 25 placeholders, in the same order as the UPDATE.
                            // That lets the params array use the same sequence of getters without
                            // the trailing id.
                            String insertSql = "INSERT INTO " + tableName + "(book_id,book_name,status,chapter_name,chapter_num,cover_url," +
                                    "first_line, is_serial,time,element_num,total_size,chapter_nums," +
                                    "book_author,absolute_offset,download_url,download_size,download_percent," +
                                    "download_finish,download_whole,chapter_id,type,isRecommendToBookshelf, " +
                                    "timestamp,read_chapter_num, book_timestamp) VALUES (?,?,?,?,?,?,?,?,?,?,?," +
                                    "?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                            Object params[] = {bookInfo.getBookId(), bookInfo.getBookName(), String.valueOf(bookInfo.isBookStatus()),
                                    bookInfo.getChapterName(), bookInfo.getChapterNum(), bookInfo.getBookCoverUrl(),
                                    bookInfo.getFirstLine(), String.valueOf(bookInfo.isSerial()), bookInfo.getTime(),
                                    bookInfo.getElementNum(), bookInfo.getBookTotalSize(), bookInfo.getChapterTotalNum(),
                                    bookInfo.getAuthor(), bookInfo.getElementOffset(), bookInfo.getBookDownloadUrl(), String.valueOf(bookInfo.getBookDownloadSize()),
                                    String.valueOf(bookInfo.getBookDownloadPercent()), String.valueOf(bookInfo.isDownloadFinish()), String.valueOf(bookInfo.isSerialDownload()),
                                    bookInfo.getChapterId(), bookInfo.getType(), String.valueOf(bookInfo.isRecommendToBookshelf()), bookInfo.getTimestamp(), bookInfo.getReadChapterNum(), bookInfo.getBookTimestamp()};

                            db.execSQL(insertSql, params);
                        }
                    }
                    // The batch is marked successful before the success callback runs. The
                    // callback therefore runs while the lock is still held and before
                    // endTransaction commits.
                    db.setTransactionSuccessful();
                    if (callback != null) {
                        callback.onExecuteActionSuccess();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (callback != null) {
                        callback.onExecuteActionFail(null, -999, ex.getMessage());
                    }
                } finally {
                    // Commits if the transaction was marked successful and rolls back otherwise.
                    // This runs on every path after beginTransaction succeeded.
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onExecuteActionFail(null, -999, e.getMessage());
                }
            } finally {
                closeDB(db);
            }
        }
    }

    /**
     * Returns the row whose book_id equals sid, or null when no row matches or any step throws.
     * Because _id is selected first, the BookInfo columns start at index 1, one higher than in
     * findAll. A null chapter_num makes trim() throw, and the catch below turns that into null for
     * the whole record.
     */
    public BookInfo findHistory(String sid) {
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase db = null;
            Cursor c = null;
            try {
                String sql = "SELECT _id, book_id, book_name," +
                        "status," +
                        "chapter_name," +
                        "chapter_num," +
                        "cover_url," +
                        "first_line, is_serial,time,element_num,total_size,chapter_nums,book_author,absolute_offset," +
                        "download_url,download_size,download_percent,download_finish," +
                        "download_whole,chapter_id,type,isRecommendToBookshelf,timestamp," +
                        "read_chapter_num,book_timestamp" +
                        " FROM " +
                        tableName +
                        " WHERE book_id=?";
                String[] params = {sid};
                db = MyOpenHelper.getInstance().getReadableDatabase();
                // If rawQuery throws, the exception is printed and c stays null, so the method
                // goes on to return null. Android cursors fill their rows when they are first
                // accessed, so the rows are read at moveToFirst, after this transaction has ended.
                db.beginTransaction();
                try {
                    c = db.rawQuery(sql, params);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                // Only the first row is used. save updates a matching row instead of inserting a
                // second one, which normally keeps a single row per book_id.
                if (c != null && c.moveToFirst()) {
                    BookInfo book = new BookInfo();
                    book.setBookId(c.getString(1));
                    book.setBookName(c.getString(2));
                    // Boolean.valueOf gives true only for "true" in any letter case. Null or any
                    // other text gives false, so a missing status reads as false.
                    book.setBookStatus(Boolean.valueOf(c.getString(3)));
                    book.setChapterName(c.getString(4));
                    // Trims before parsing, so " 12" gives 12. A non-numeric value throws, and the
                    // outer catch then returns null.
                    book.setChapterNum(Integer.valueOf(c.getString(5).trim()));
                    book.setBookCoverUrl(c.getString(6));
                    book.setFirstLine(c.getString(7));
                    book.setSerial(Boolean.valueOf(c.getString(8)));
                    book.setTime(c.getString(9));
                    // These numeric columns are parsed with no trim and no null check. A null or
                    // empty value throws, and the record is returned as null.
                    book.setElementNum(Integer.valueOf(c.getString(10)));
                    book.setBookTotalSize(Integer.valueOf(c.getString(11)));
                    book.setChapterTotalNum(Integer.valueOf(c.getString(12)));
                    book.setAuthor(c.getString(13));
                    book.setElementOffset(Integer.valueOf(c.getString(14)));
                    book.setBookDownloadUrl(c.getString(15));
                    String bookDownloadSize = c.getString(16);
                    // A missing download size reads as 0 instead of throwing. For example, "2048"
                    // becomes 2048L and "" becomes 0L.
                    if (bookDownloadSize != null && bookDownloadSize.length() != 0) {
                        book.setBookDownloadSize(Long.valueOf(bookDownloadSize.trim()));
                    } else {
                        book.setBookDownloadSize(0L);
                    }
                    String percentString = c.getString(17);
                    if (percentString != null && percentString.length() != 0) {
                        book.setBookDownloadPercent(Integer.valueOf(percentString.trim()));
                    } else {
                        book.setBookDownloadPercent(0);
                    }
                    String succussString = c.getString(18);
                    if (succussString != null && succussString.length() != 0) {
                        book.setDownloadFinish(Boolean.valueOf(succussString.trim()));
                    } else {
                        book.setDownloadFinish(false);
                    }
                    String downloadWholeStr = c.getString(19);
                    if (downloadWholeStr != null && downloadWholeStr.length() != 0) {
                        book.setSerialDownload(Boolean.valueOf(downloadWholeStr.trim()));
                    } else {
                        book.setSerialDownload(false);
                    }
                    book.setChapterId(c.getString(20));
                    // type is declared as an integer column, so it is read directly with getInt
                    // instead of being parsed from a string.
                    book.setType(c.getInt(21));
                    book.setRecommendToBookshelf(Boolean.valueOf(c.getString(22)));
                    book.setTimestamp(c.getString(23));
                    String readChapterNum = c.getString(24);
                    // A null or empty read_chapter_num becomes 0, which keeps reading working for
                    // rows written without that column.
                    if (readChapterNum != null && readChapterNum.length() != 0) {
                        book.setReadChapterNum(Integer.valueOf(readChapterNum.trim()));
                    } else {
                        book.setReadChapterNum(0);
                    }
                    book.setBookTimestamp(c.getString(25));
                    // Closed here before returning. The finally block below also closes it, which
                    // covers the paths where parsing throws.
                    c.close();
                    return book;
                }
                if (c != null) {
                    c.close();
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on every path, whether a book, null or an exception results. It closes the
                // database, then the cursor if one was opened.
                closeDB(db);
                if (c != null) {
                    c.close();
                }
            }
        }
    }


    /**
     * Returns all rows sorted by the time column in descending order. Because time is varchar, the
     * sort compares text. An empty table, or a query that throws, gives an empty list. A value
     * that fails to parse in any row gives null instead of a partial list.
     */
    public List<BookInfo> findAll() {
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase db = null;
            Cursor c = null;
            try {
                List<BookInfo> booklist = new ArrayList<BookInfo>();
                String sql = "SELECT book_id, book_name," +
                        "status," +
                        "chapter_name," +
                        "chapter_num," +
                        "cover_url," +
                        "first_line, is_serial,time,element_num,total_size,chapter_nums,book_author,absolute_offset," +
                        "download_url,download_size,download_percent,download_finish," +
                        "download_whole,chapter_id,type,isRecommendToBookshelf,timestamp," +
                        "read_chapter_num,book_timestamp" +
                        " FROM " +
                        tableName + " order by time desc";
                // No placeholders appear in the query, so an empty argument array is passed.
                String[] params = {};
                db = MyOpenHelper.getInstance().getReadableDatabase();
                db.beginTransaction();
                try {
                    c = db.rawQuery(sql, params);
                    db.setTransactionSuccessful();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                if (c != null) {
                    c.moveToFirst();
                    // Stops when the position reaches getCount(). On an empty cursor, moveToFirst
                    // fails and leaves the position equal to the count of 0, so the loop body
                    // never runs. After the last row, moveToNext also sets the position to the
                    // count.
                    while (c.getPosition() != c.getCount()) {
                        BookInfo book = new BookInfo();
                        // _id is not selected here, so the indices start at 0, one lower than in
                        // findHistory.
                        book.setBookId(c.getString(0));
                        book.setBookName(c.getString(1));
                        book.setBookStatus((Boolean.valueOf(c.getString(2))));
                        book.setChapterName(c.getString(3));
                        // As in findHistory, a null chapter_num throws here. That makes the whole
                        // call return null, not just skip this row.
                        book.setChapterNum(Integer.valueOf(c.getString(4).trim()));
                        book.setBookCoverUrl(c.getString(5));
                        book.setFirstLine(c.getString(6));
                        book.setSerial(Boolean.valueOf(c.getString(7)));
                        book.setTime(c.getString(8));
                        book.setElementNum(Integer.valueOf(c.getString(9)));
                        book.setBookTotalSize(Integer.valueOf(c.getString(10)));
                        book.setChapterTotalNum((Integer.valueOf(c.getString(11))));
                        book.setAuthor(c.getString(12));
                        book.setElementOffset((Integer.valueOf(c.getString(13))));
                        book.setBookDownloadUrl(c.getString(14));

                        String bookDownloadSize = c.getString(15);
                        if (bookDownloadSize != null && bookDownloadSize.length() != 0) {
                            book.setBookDownloadSize(Long.valueOf(bookDownloadSize.trim()));
                        } else {
                            book.setBookDownloadSize(0L);
                        }
                        String percentString = c.getString(16);
                        if (percentString != null && percentString.length() != 0) {
                            book.setBookDownloadPercent(Integer.valueOf(percentString.trim()));
                        } else {
                            book.setBookDownloadPercent(0);
                        }
                        String succussString = c.getString(17);
                        if (succussString != null && succussString.length() != 0) {
                            book.setDownloadFinish(Boolean.valueOf(succussString.trim()));
                        } else {
                            book.setDownloadFinish(false);
                        }
                        String downloadWholeStr = c.getString(18);
                        if (downloadWholeStr != null && downloadWholeStr.length() != 0) {
                            book.setSerialDownload(Boolean.valueOf(downloadWholeStr.trim()));
                        } else {
                            book.setSerialDownload(false);
                        }
                        book.setChapterId(c.getString(19));
                        // type is read with getInt because it is an integer column. The other
                        // numeric fields are parsed from strings.
                        book.setType(c.getInt(20));
                        book.setRecommendToBookshelf(Boolean.valueOf(c.getString(21)));
                        book.setTimestamp(c.getString(22));
                        String readChapterNum = c.getString(23);
                        if (readChapterNum != null && readChapterNum.length() != 0) {
                            book.setReadChapterNum(Integer.valueOf(readChapterNum.trim()));
                        } else {
                            book.setReadChapterNum(0);
                        }
                        book.setBookTimestamp(c.getString(24));

                        // The id check happens only after the row has been fully parsed. A row
                        // with an empty id is dropped, but a value in it that fails to parse still
                        // ends the whole call with null.
                        if (!TextUtils.isEmpty(book.bookId)) {
                            booklist.add(book);
                        }
                        c.moveToNext();
                    }
                    c.close();
                }
                return booklist;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                closeDB(db);
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    /**
     * Removes every row with this book_id. Errors are printed and swallowed, and nothing tells the
     * caller whether a row was deleted.
     */
    public void delete(String book_id) {
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase db = null;
            try {
                String sql = "DELETE FROM " + tableName + " WHERE book_id=?";
                Object[] params = {book_id};
                db = MyOpenHelper.getInstance().getReadableDatabase();
                db.beginTransaction();
                try {
                    db.execSQL(sql, params);
                    db.setTransactionSuccessful();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
        }
    }

    /**
     * Returns at once for a null list, before taking the lock. Every delete runs in one
     * transaction, so any exception, such as a null element, rolls back the deletes already done
     * in the batch.
     */
    public void deleteList(List<BookInfo> bookInfoList) {
        if (bookInfoList == null) return;
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase db = null;
            try {
                db = MyOpenHelper.getInstance().getWritableDatabase();
                db.beginTransaction();
                try {
                    for (int i = 0; i < bookInfoList.size(); i++) {
                        String bookId = bookInfoList.get(i).getBookId();
                        // The id is bound as an argument, so a null id makes execSQL throw, and
                        // the batch is rolled back.
                        db.execSQL("DELETE FROM " + tableName + " WHERE book_id=?", new Object[]{bookId});
                    }
                    db.setTransactionSuccessful();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
        }
    }

    /**
     * Empties the history table in one statement. Failures are printed and not reported to the
     * caller.
     */
    public void delelteAll() {
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase db = null;
            try {
                String sql = "DELETE FROM " + tableName;
                db = MyOpenHelper.getInstance().getReadableDatabase();
                db.beginTransaction();
                try {
                    db.execSQL(sql);
                    db.setTransactionSuccessful();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
        }
    }

    /**
     * Reports whether at least one row has this book_id. It uses the caller's connection and does
     * not take the lock itself, so it relies on being called from save, which holds the lock and
     * has the transaction open. Any exception gives false, and save then tries an insert.
     */
    private boolean isHave(SQLiteDatabase db, String book_id) {
        Cursor cursor = null;
        try {
            String sql = "SELECT count(*) FROM " + tableName + " WHERE book_id=?";
            String[] params = {book_id};
            cursor = db.rawQuery(sql, params);
            if (cursor != null) {
                cursor.moveToFirst();
                // count(*) always returns exactly one row, so the first row is always there to
                // read.
                long count = cursor.getLong(0);
                cursor.close();
                // The cursor is closed here and again in the finally block, so it is also closed
                // when getLong throws.
                return count > 0;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Closes the connection that the caller opened. Every public method ends by calling this, so
     * each call fetches the database again from MyOpenHelper. Errors while closing are printed and
     * not rethrown.
     */
    public void closeDB(SQLiteDatabase db) {
        try {
            if (db != null) {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
