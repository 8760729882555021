/*
 * Keeps a listen history of books in an SQLite table, with one row per book id, and converts
 * between those rows and BookInfo objects. Each public read or write first takes
 * MyOpenHelper.databaseLock, so calls run one at a time. Each then opens the database through the
 * MyOpenHelper singleton, does its work inside a transaction and closes the database through
 * closeDB. save uses isHave on the same open database to choose between UPDATE and INSERT.
 * findHistory and findAll read cursor columns back by position. Exceptions are printed and
 * swallowed, so callers see failure only as a null result or as unchanged rows.
 */
package com.welvodor.breader.commonlib.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class ListenHistoryTable {

    /**
     * Every SQL statement in this class builds its text from this field; it is public and not
     * final, so assigning it makes all methods use another table.
     */
    public static String tableName = "listen_book";

    /**
     * Column definitions for the table. Booleans and several numbers are declared as varchar, so
     * save writes them as text through String.valueOf and the readers parse them back with
     * Boolean.valueOf and Integer.valueOf.
     */
    public static String tableColumn = "_id integer primary key autoincrement,"
            + "book_id varchar(200),"
            + "book_name varchar(200),"
            + "book_author varchar(200),"
            + "cover_url varchar(200),"
            + "status varchar(200),"
            + "is_serial varchar(200),"
            + "chapter_name varchar(200),"
            + "chapter_id varchar(200),"
            + "chapter_num varchar(200),"
            + "first_line varchar(200),"
            + "element_num numeric,"
            + "absolute_offset numeric,"
            + "time varchar(200),"
            + "total_size integer(11),"
            + "chapter_nums integer(11),"
            + "username varchar(200),"
            + "download_whole varchar(200),"
            + "download_finish varchar(200),"
            + "download_url varchar(200),"
            + "download_size varchar(200),"
            + "download_percent varchar(200),"
            + "type integer(11),"
            + "isRecommendToBookshelf varchar(200),"
            + "timestamp varchar(200),"
            + "read_chapter_num varchar(200)";

    /**
     * Wraps the single book in a one-element list and passes setTimestamp as true, so the book's
     * time is always overwritten with the current date and time before it is written.
     */
    public void save(BookInfo book, boolean isUpdate) {
        ArrayList<BookInfo> books = new ArrayList<>();
        books.add(book);
        save(books, isUpdate, true);
    }

    /**
     * Writes all books in one transaction. A book whose id already has a row is updated only when
     * isUpdate is true and the id is non-empty; otherwise that row is left as it is. A book with
     * no row is inserted. For example, with three books where only the second already exists and
     * isUpdate is false, the first and third are inserted and the second is skipped. The passed
     * BookInfo objects are changed in place when their time is set.
     */
    public void save(List<BookInfo> entitys, boolean isUpdate, boolean setTimestamp) {
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase db = null;
            try {
                db = MyOpenHelper.getInstance().getWritableDatabase();
                // All books share one transaction. If any statement throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back every book in
                // the batch, including books whose statements ran before the failure.
                db.beginTransaction();
                try {
                    for (int i = 0; i < entitys.size(); i++) {
                        BookInfo book = entitys.get(i);
                        // With setTimestamp false, a book keeps its own time unless that time is
                        // null or empty, so batches can be written without reordering the history.
                        if (setTimestamp || TextUtils.isEmpty(book.getTime())) {
                            book.setTime(Tools.getCurrentDateTime());
                        }
                        // isHave queries the same connection inside the open transaction, so it
                        // sees rows inserted earlier in this loop. If the list holds one id twice,
                        // the first copy is inserted and the second copy updates that row only
                        // when isUpdate is true.
                        if (isHave(db, book.getBookId())) {
                            if (isUpdate && book.getBookId() != null && book.getBookId().length() > 0) {
                                // The SET list and the bound array must match one for one, in
                                // order. The array holds 25 values: 24 columns plus a final book
                                // id for the WHERE clause. Booleans and download numbers are bound
                                // as text such as "true" or "42".
                                db.execSQL("UPDATE " + tableName + " SET book_id=?,book_name=?,status=?,chapter_name=?, "
                                                + "chapter_num=?, cover_url=?,first_line=?, is_serial=?, "
                                                + "time=?, element_num=?,"
                                                + "total_size=?,chapter_nums=?,book_author=?,absolute_offset=?,"
                                                + "download_url=?,download_size=?,download_percent=?,download_finish=?,"
                                                + "download_whole=?,chapter_id=?,type=?,isRecommendToBookshelf=?,timestamp=? ,read_chapter_num=? " + "WHERE book_id=?",
                                        new Object[]{
                                                book.getBookId(),
                                                book.getBookName(),
                                                String.valueOf(book.isBookStatus()),
                                                book.getChapterName(),
                                                book.getChapterNum(),
                                                book.getBookCoverUrl(),
                                                book.getFirstLine(),
                                                String.valueOf(book.isSerial()),
                                                book.getTime(),
                                                book.getElementNum(),
                                                book.getBookTotalSize(),
                                                book.getChapterTotalNum(),
                                                book.getAuthor(),
                                                book.getElementOffset(),
                                                book.getBookDownloadUrl(),
                                                String.valueOf(book.getBookDownloadSize()),
                                                String.valueOf(book.getBookDownloadPercent()),
                                                String.valueOf(book.isDownloadFinish()),
                                                String.valueOf(book.isSerialDownload()),
                                                book.getChapterId(),
                                                book.getType(),
                                                String.valueOf(book.isRecommendToBookshelf()),
                                                book.getTimestamp(),
                                                book.getReadChapterNum(),
                                                book.getBookId()
                                        });
                            }
                        } else {
                            // The column list has 24 columns, and both the placeholders and the
                            // array hold 24 entries. Adding a column means changing all three
                            // together. SQLite fills _id through autoincrement.
                            db.execSQL("INSERT INTO " + tableName + "(book_id,book_name,status,chapter_name,"
                                            + "chapter_num,cover_url,first_line, is_serial,time,element_num,"
                                            + "total_size,chapter_nums,book_author,absolute_offset,"
                                            + "download_url,download_size,download_percent,download_finish,"
                                            + "download_whole,chapter_id,type,isRecommendToBookshelf, timestamp,read_chapter_num) "
                                            + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{
                                            book.getBookId(),
                                            book.getBookName(),
                                            String.valueOf(book.isBookStatus()),
                                            book.getChapterName(),
                                            book.getChapterNum(),
                                            book.getBookCoverUrl(),
                                            book.getFirstLine(),
                                            String.valueOf(book.isSerial()),
                                            book.getTime(),
                                            book.getElementNum(),
                                            book.getBookTotalSize(),
                                            book.getChapterTotalNum(),
                                            book.getAuthor(),
                                            book.getElementOffset(),
                                            book.getBookDownloadUrl(),
                                            String.valueOf(book.getBookDownloadSize()),
                                            String.valueOf(book.getBookDownloadPercent()),
                                            String.valueOf(book.isDownloadFinish()),
                                            String.valueOf(book.isSerialDownload()),
                                            book.getChapterId(),
                                            book.getType(),
                                            String.valueOf(book.isRecommendToBookshelf()),
                                            book.getTimestamp(),
                                            book.getReadChapterNum()
                                    });
                        }
                    }
                    // This is reached only when every statement in the loop has succeeded, so the
                    // batch commits as a whole.
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Commits if the transaction was marked successful and rolls it back
                    // otherwise; it runs on both paths before the database is closed.
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The database is closed after every call, and the next call opens it again
                // through the helper.
                closeDB(db);
            }
        }
    }

    /**
     * Returns the first row whose book_id equals bookId, mapped into a new BookInfo. It returns
     * null when no row matches or when any step throws. For example, a null chapter_num makes trim
     * throw a NullPointerException, which the outer catch handles, so the caller gets null.
     */
    public BookInfo findHistory(String bookId) {
        synchronized (MyOpenHelper.databaseLock) {
            // Column 0 is _id, so the mapping below starts at index 1. Every index used below
            // depends on this exact select order.
            String sql = "SELECT _id, book_id, book_name,status,chapter_name,chapter_num,cover_url,"
                    + "first_line, is_serial,time,element_num,total_size,"
                    + "chapter_nums,book_author,absolute_offset,download_url,"
                    + "download_size,download_percent,download_finish,download_whole,"
                    + "chapter_id,type,isRecommendToBookshelf,timestamp,read_chapter_num FROM " + tableName + " WHERE book_id=?";
            String[] args = {bookId};
            SQLiteDatabase db = null;
            Cursor cu = null;
            try {
                db = MyOpenHelper.getInstance().getReadableDatabase();
                db.beginTransaction();
                try {
                    cu = db.rawQuery(sql, args);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                // moveToFirst returns false on an empty result, and the method then falls through
                // to return null.
                if (cu != null && cu.moveToFirst()) {
                    BookInfo book = new BookInfo();
                    book.setBookId(cu.getString(1));
                    book.setBookName(cu.getString(2));
                    // Boolean.valueOf gives true only for the text "true" in any letter case; null
                    // or any other text gives false.
                    book.setBookStatus(Boolean.valueOf(cu.getString(3)).booleanValue());
                    book.setChapterName(cu.getString(4));
                    // chapter_num is trimmed before parsing, so a stored "12 " becomes 12. The
                    // columns parsed just below are not trimmed, and a non-numeric value in any of
                    // them throws a NumberFormatException, which makes the whole lookup return
                    // null.
                    book.setChapterNum(Integer.valueOf(cu.getString(5).trim()));
                    book.setBookCoverUrl(cu.getString(6));
                    book.setFirstLine(cu.getString(7));
                    book.setSerial(Boolean.valueOf(cu.getString(8)));
                    book.setTime(cu.getString(9));
                    book.setElementNum(Integer.valueOf(cu.getString(10)));
                    book.setBookTotalSize(Integer.valueOf(cu.getString(11)));
                    book.setChapterTotalNum(Integer.valueOf(cu.getString(12)));
                    book.setAuthor(cu.getString(13));
                    book.setElementOffset(Integer.valueOf(cu.getString(14)));
                    book.setBookDownloadUrl(cu.getString(15));
                    // The download fields may be null or empty, for example in rows written
                    // without them. These become 0 or false instead of failing the parse.
                    String downloadSize = cu.getString(16);
                    if (downloadSize == null || downloadSize.length() == 0) {
                        book.setBookDownloadSize(0L);
                    } else {
                        book.setBookDownloadSize(Long.valueOf(downloadSize.trim()).longValue());
                    }

                    String downloadPercent = cu.getString(17);
                    if (downloadPercent == null || downloadPercent.length() == 0) {
                        book.setBookDownloadPercent(0);
                    } else {
                        book.setBookDownloadPercent(Integer.valueOf(downloadPercent.trim()));
                    }

                    String downloadFinish = cu.getString(18);
                    if (downloadFinish == null || downloadFinish.length() == 0) {
                        book.setDownloadFinish(false);
                    } else {
                        book.setDownloadFinish(Boolean.valueOf(downloadFinish.trim()));
                    }

                    String downloadWhole = cu.getString(19);
                    if (downloadWhole == null || downloadWhole.length() == 0) {
                        book.setSerialDownload(false);
                    } else {
                        book.setSerialDownload(Boolean.valueOf(downloadWhole.trim()));
                    }

                    book.setChapterId(cu.getString(20));
                    // type is read directly as an int; for a SQL NULL, Android's SQLite cursor
                    // returns 0.
                    book.setType(cu.getInt(21));
                    book.setRecommendToBookshelf(Boolean.valueOf(cu.getString(22)));
                    book.setTimestamp(cu.getString(23));
                    String readChapterNum = cu.getString(24);
                    if (readChapterNum == null || readChapterNum.length() == 0) {
                        book.setReadChapterNum(0);
                    } else {
                        book.setReadChapterNum(Integer.valueOf(readChapterNum.trim()));
                    }
                    // The cursor is closed before the book is returned. The finally block closes
                    // it again, which has no further effect on an already closed cursor.
                    cu.close();
                    return book;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This also runs on the successful return path, so the database is closed before
                // the caller gets the book.
                closeDB(db);
                if (null != cu) {
                    cu.close();
                }
            }
            return null;
        }
    }

    /**
     * Returns every row, sorted by the time column in descending order. The list is empty when the
     * table has no rows. The method returns null, not a partial list, if any row fails to parse,
     * so one bad row hides the whole history.
     */
    public List<BookInfo> findAll() {
        synchronized (MyOpenHelper.databaseLock) {
            List<BookInfo> list = new ArrayList<>();
            // _id is not selected here, so each index below is one lower than the matching index
            // in findHistory.
            String sql = "SELECT book_id, book_name,status,chapter_name,chapter_num,"
                    + "cover_url,first_line, is_serial,time,element_num,total_size,"
                    + "chapter_nums,book_author,absolute_offset,download_url,download_size,"
                    + "download_percent,download_finish,download_whole,chapter_id,"
                    + "type,isRecommendToBookshelf,timestamp,read_chapter_num FROM " + tableName + " order by time desc";
            String[] args = {};
            SQLiteDatabase db = null;
            Cursor cu = null;
            try {
                db = MyOpenHelper.getInstance().getReadableDatabase();
                db.beginTransaction();
                try {
                    cu = db.rawQuery(sql, args);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                if (cu != null) {
                    // On an empty cursor, moveToFirst leaves the position at 0, which equals the
                    // count of 0, so the loop never runs. With 3 rows the position goes 0, 1, 2,
                    // and then moveToNext moves it to 3, which equals the count and ends the loop.
                    cu.moveToFirst();
                    while (cu.getPosition() != cu.getCount()) {
                        BookInfo book = new BookInfo();
                        book.setBookId(cu.getString(0));
                        book.setBookName(cu.getString(1));
                        book.setBookStatus(Boolean.valueOf(cu.getString(2)));
                        book.setChapterName(cu.getString(3));
                        book.setChapterNum(Integer.valueOf(cu.getString(4).trim()));
                        book.setBookCoverUrl(cu.getString(5));
                        book.setFirstLine(cu.getString(6));
                        book.setSerial(Boolean.valueOf(cu.getString(7)));
                        book.setTime(cu.getString(8));
                        book.setElementNum(Integer.valueOf(cu.getString(9)));
                        book.setBookTotalSize(Integer.valueOf(cu.getString(10)));
                        book.setChapterTotalNum(Integer.valueOf(cu.getString(11)));
                        book.setAuthor(cu.getString(12));
                        book.setElementOffset(Integer.valueOf(cu.getString(13)));
                        book.setBookDownloadUrl(cu.getString(14));

                        String downloadSize = cu.getString(15);
                        if (downloadSize == null || downloadSize.length() == 0) {
                            book.setBookDownloadSize(0L);
                        } else {
                            book.setBookDownloadSize(Long.valueOf(downloadSize.trim()).longValue());
                        }

                        String downloadPercent = cu.getString(16);
                        if (downloadPercent == null || downloadPercent.length() == 0) {
                            book.setBookDownloadPercent(0);
                        } else {
                            book.setBookDownloadPercent(Integer.valueOf(downloadPercent.trim()));
                        }

                        String downloadFinish = cu.getString(17);
                        if (downloadFinish == null || downloadFinish.length() == 0) {
                            book.setDownloadFinish(false);
                        } else {
                            book.setDownloadFinish(Boolean.valueOf(downloadFinish.trim()));
                        }

                        String downloadWhole = cu.getString(18);
                        if (downloadWhole == null || downloadWhole.length() == 0) {
                            book.setSerialDownload(false);
                        } else {
                            book.setSerialDownload(Boolean.valueOf(downloadWhole.trim()));
                        }
                        book.setChapterId(cu.getString(19));
                        book.setType(cu.getInt(20));
                        book.setRecommendToBookshelf(Boolean.valueOf(cu.getString(21)));
                        book.setTimestamp(cu.getString(22));
                        String readChapterNum = cu.getString(23);
                        if (readChapterNum == null || readChapterNum.length() == 0) {
                            book.setReadChapterNum(0);
                        } else {
                            book.setReadChapterNum(Integer.valueOf(readChapterNum.trim()));
                        }

                        list.add(book);
                        cu.moveToNext();
                    }
                    cu.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Returning here still runs the finally block, which closes the database and the
                // cursor.
                return null;
            } finally {
                closeDB(db);
                if (null != cu) {
                    cu.close();
                }
            }
            return list;
        }
    }

    /**
     * Deletes every row whose book_id equals bookId, inside a transaction. A null bookId matches
     * no row, because an SQL comparison with NULL is never true.
     */
    public void delete(String bookId) {
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase db = null;
            try {
                String sql = "DELETE FROM " + tableName + " WHERE book_id=?";
                Object[] args = {bookId};
                db = MyOpenHelper.getInstance().getReadableDatabase();
                db.beginTransaction();
                try {
                    db.execSQL(sql, args);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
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
     * A null list returns before the lock is taken. All deletions share one transaction, so an
     * exception on any element, such as a null BookInfo, rolls back the deletions already made for
     * earlier elements.
     */
    public void deleteList(List<BookInfo> deleteList) {
        if (deleteList == null) {
            return;
        }
        synchronized (MyOpenHelper.databaseLock) {
            SQLiteDatabase db = null;
            try {
                db = MyOpenHelper.getInstance().getWritableDatabase();
                db.beginTransaction();
                try {
                    for (int i = 0; i < deleteList.size(); i++) {
                        String bookId = deleteList.get(i).getBookId();
                        db.execSQL("DELETE FROM " + tableName + " WHERE book_id=?",
                                new Object[]{bookId});
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Removes every row in the table. Because _id is declared autoincrement, SQLite does not reuse
     * earlier ids for rows inserted later.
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
                } catch (Exception e) {
                    e.printStackTrace();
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
     * This method takes no lock itself and relies on its caller, save, which already holds
     * databaseLock and the open transaction. It returns false on any exception, and save then
     * treats the book as absent and inserts it.
     */
    private boolean isHave(SQLiteDatabase db, String bookId) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT count(*) FROM " + tableName + " WHERE book_id=?",
                    new String[]{bookId});
            if (cursor != null) {
                cursor.moveToFirst();
                // count(*) always returns exactly one row, so the first row can be read without
                // checking moveToFirst.
                long count = cursor.getLong(0);
                cursor.close();
                if (count > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Public helper that closes the database given to it. Null is ignored, and errors from close
     * are printed but never thrown, so the finally blocks that call it cannot replace a method's
     * result.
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
