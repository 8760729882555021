/*
 * Runs bookshelf and reading-history database work off the UI thread through LightAsyncTaskThread.
 * Each method delegates to BookViewUtils or BookHistoryTable in doInThread, and onUiThread passes
 * the doInThread result to an optional OnBookTableListener. A single shared instance comes from
 * getInstance. It holds no state of its own, so each call is an independent background task with
 * no ordering between calls.
 */
package com.welvodor.breader.bookview.common;

import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.database.BookHistoryTable;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.LightAsyncTaskThread;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 操作table数据库
 */
public class BookTableManager {
    private static BookTableManager instance;

    /**
     * Synchronized lazy creation, so concurrent first callers get one shared instance.
     */
    public synchronized static BookTableManager getInstance() {
        if (instance == null) {
            instance = new BookTableManager();
        }
        return instance;
    }

    /**
     * Hands the listener the List<BookInfo> from BookViewUtils.findAll as a plain Object, so
     * callers must cast it back.
     */
    public void getTableBookInfos(OnBookTableListener listener) {
        new LightAsyncTaskThread(new LightAsyncTaskThread.OnThreadListener() {
            @Override
            public Object doInThread() {
                //获取书架的数据
                return BookViewUtils.findAll();
            }

            @Override
            public void onUiThread(Object o) {
                if (listener != null) {
                    listener.finish(o);
                }
            }
        });
    }

    /**
     * 从数据库删除阅读历史
     */
    public void delShelfHistory(String bookid) {
        // Removes the history row first, then the book's directory rows. There is no listener, so
        // callers get no completion signal.
        new LightAsyncTaskThread(new LightAsyncTaskThread.OnThreadListener() {
            @Override
            public Object doInThread() {
                //删除阅读历史
                BookViewUtils.delete(bookid);
                //删除目录
                BookViewUtils.deleteBookDirectory(bookid);
                return null;
            }

            @Override
            public void onUiThread(Object o) {

            }
        });
    }

    /**
     * 从数据库删除阅读历史
     */
    public void delAllShelfBooksFromDB(OnBookTableListener listener) {
        // Clears every history row, then calls the listener with null as a completion signal.
        new LightAsyncTaskThread(new LightAsyncTaskThread.OnThreadListener() {
            @Override
            public Object doInThread() {
                //删除阅读历史
                BookViewUtils.deleteUserAllList();
                return null;
            }

            @Override
            public void onUiThread(Object o) {
                if (listener != null) {
                    listener.finish(o);
                }
            }
        });
    }

    /**
     * 添加阅读历史
     */
    public void addShelfHistory(BookInfo info, OnBookTableListener listener, boolean isSaveRead) {
        // The listener receives the stored BookInfo when a history entry for this book id already
        // exists, and that entry is left unchanged. Otherwise it receives null after the new entry
        // is saved. A null info also yields null.
        new LightAsyncTaskThread(new LightAsyncTaskThread.OnThreadListener() {
            @Override
            public Object doInThread() {
                if (info == null) {
                    return null;
                }
                //添加阅读历史 存储数据库
                BookInfo oldBookInfo = new BookHistoryTable().findHistory(info.getBookId());
                if (oldBookInfo != null) {
                    return oldBookInfo;
                }
                if (info != null) {
                    List<BookInfo> infos = new ArrayList<>();
                    infos.add(info);
                    if (TextUtils.isEmpty(info.getTime())) {
                        //阅读过的书籍显示阅读时间，如果是后台收藏的书没有时间，则用当前时间
                        info.setTime(Tools.getCurrentDateTime());
                    }
                    // isSaveRead is forwarded as the third save flag, while the second flag is
                    // always true here.
                    new BookHistoryTable().save(infos, true,isSaveRead, null);
                }
                return null;
            }

            @Override
            public void onUiThread(Object o) {
                if (listener != null) {
                    listener.finish(o);
                }
            }
        });
    }

    /**
     * 添加阅读历史
     */
    public void addShelfHistoryList(List<BookInfo> bookInfos) {
        new LightAsyncTaskThread(new LightAsyncTaskThread.OnThreadListener() {
            @Override
            public Object doInThread() {
                // Saves the whole list in one call with the third flag false, unlike
                // updateShelfHistory, which passes true. No time is filled in for entries that
                // lack one.
                new BookHistoryTable().save(bookInfos, true, false, null);
                return null;
            }

            @Override
            public void onUiThread(Object o) {
            }
        });
    }

    /**
     * 更新阅读历史
     */
    public void updateShelfHistory(BookInfo info, OnBookTableListener listener) {
        new LightAsyncTaskThread(new LightAsyncTaskThread.OnThreadListener() {
            @Override
            public Object doInThread() {
                //添加阅读历史　存储数据库
                if (info != null) {
                    List<BookInfo> infos = new ArrayList<>();
                    infos.add(info);
                    // Unlike addShelfHistory, this always overwrites the time with now and saves
                    // without checking for an existing entry, so it refreshes the stored record.
                    info.setTime(Tools.getCurrentDateTime());
                    new BookHistoryTable().save(infos, true, true, null);
                }
                return null;
            }

            @Override
            public void onUiThread(Object o) {
                if (listener != null) {
                    listener.finish(o);
                }
            }
        });
    }

    /**
     * Callback run on the UI thread. The Object's type depends on which method was called.
     */
    public interface OnBookTableListener {
        void finish(Object o);
    }

}
