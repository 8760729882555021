/*
 * Runs bookmark table work off the main thread and returns the result through a listener. Each
 * public call builds a LightAsyThread, whose constructor starts an AsyncTask on the shared IO
 * executor: doInThread runs there, and onUiThread receives its return value once the task
 * finishes.
 */
package com.welvodor.breader.bookview.view.directoryView;

import android.content.Context;
import android.os.AsyncTask;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.database.BookMarkTable;

/**
 * 书签管理器
 */

public class BookMarkManager {
    private static BookMarkManager instance;

    /**
     * Created lazily on the first call; the synchronized method keeps two threads from each
     * building an instance.
     */
    public static synchronized BookMarkManager getInstance(){
        if (instance == null){
            instance = new BookMarkManager();
        }
        return instance;
    }

    private BookMarkManager(){
    }

    /**
     * 书签操作完成回调
     */
    public interface OnBookMarkListener{
        void finish(Object object);
    }

    /**
     * 子线程回调类
     */
    public interface OnThreadListener{
        Object doInThread();
        void onUiThread(Object object);
    }

    /**
     * 子线程
     */
    public static class LightAsyThread{

        private Context context;
        private OnThreadListener listener;

        public LightAsyThread(OnThreadListener listener1){
            this.listener = listener1;
            // The task starts inside the constructor, so creating the object is enough to run it;
            // onPostExecute delivers the result on the main thread.
            new AsyncTask<String, Integer, Object>() {
                @Override
                protected Object doInBackground(String... params) {
                    return listener.doInThread();
                }
                @Override
                protected void onPostExecute(Object object) {
                    super.onPostExecute(object);
                    listener.onUiThread(object);
                }
            }.executeOnExecutor(ThreadPoolUtils.getInstance().getIOExecuter());
        }
    }

    public void getBookMarkList(final String bookId, final OnBookMarkListener listener){
        new LightAsyThread(new OnThreadListener() {
            @Override
            public Object doInThread() {
                BookMarkTable table = new BookMarkTable();
                // Whatever find returns is passed on untyped as Object, so the listener must cast
                // it.
                return table.find(bookId);
            }

            @Override
            public void onUiThread(Object object) {
                // A null listener is allowed; the query still runs and the result is dropped.
                if (listener != null){
                    listener.finish(object);
                }
            }
        });

    }

    /**
     * 删除书签
     * @param _id
     * @param listener
     */
    public void deleteBookMark(final int _id,final OnBookMarkListener listener){
        new LightAsyThread(new OnThreadListener() {
            @Override
            public Object doInThread() {
                BookMarkTable table = new BookMarkTable();
                table.deleteBookMark(_id);
                // Deletion has no result, so finish always receives null.
                return null;
            }

            @Override
            public void onUiThread(Object object) {
                if (listener != null){
                    listener.finish(object);
                }
            }
        });
    }

}
