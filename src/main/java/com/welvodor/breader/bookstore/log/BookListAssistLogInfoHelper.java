/*
 * Formats one log record per book item and writes it through LoggerWriter, off the calling thread.
 * Both public methods queue a Runnable on ThreadPoolUtils' single executor. That Runnable starts a
 * buffer with the inherited getCurrentBuffer and appends three fields, each wrapped in
 * genePrefix/geneSuffix: a type, an action, and a Gson string built from selected BookInfo fields.
 * It then appends the end marker. The PK variant puts its function argument in the first field and
 * moves the caller's type into the JSON content.
 */
package com.welvodor.breader.bookstore.log;

import android.text.TextUtils;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.didiglobal.booster.instrument.ShadowThreadPoolExecutor;
import com.welvodor.breader.bookstore.model.BookInfoMore;
import com.welvodor.breader.commonlib.log.BasesLogInfoHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.LogBookInfoWrapper;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BookListAssistLogInfoHelper extends BasesLogInfoHelper {
    public static final String READ_TYPE = "1";
    public static final String CLICK_TYPE = "2";
    private String mUserPath;

    public void setUserPath(String userPath) {
        mUserPath = userPath;
    }
    /**
     * Builds an executor with one worker thread and a queue of size slots. When the worker is busy
     * and the queue is full, DiscardPolicy drops further tasks without raising an error. Because
     * size is an Integer that gets unboxed, null throws NullPointerException.
     */
    private ThreadPoolExecutor initLimitThreadExecutor(Integer size) {
        ThreadPoolExecutor poolExecutor = new ShadowThreadPoolExecutor(1, 1,
                60L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(size), new ThreadPoolExecutor.DiscardPolicy(), "\u200bcom.lwby.breader.bookstore.log.BookListAssistLogInfoHelper", true);
        return poolExecutor;
    }
    public void geneBookInfoLog(final BookInfoMore bookInfo, final String type, final String action) {
        if (bookInfo == null) {
            return;
        }
        // This catch only covers failures while handing the task to the executor. Anything thrown
        // inside run happens later on the executor thread, outside this block.
        try {
            ThreadPoolUtils.getInstance().singleExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // bookInfo is read when the task runs, not when it is queued. Any field the
                    // caller changes in between shows up in the written record. The field order
                    // here is type, action, content, end.
                    StringBuffer buffer = getCurrentBuffer(new StringBuffer());
                    //埋点类型
                    buffer.append(genePrefix() + type + geneSuffix());
                    //埋点子操作类型
                    buffer.append(genePrefix() + action + geneSuffix());
                    //埋点内容
                    buffer.append(genePrefix() + getBookInfo(bookInfo) + geneSuffix());
                    buffer.append(genePrefix() + geneEndSuffix());
                    if (buffer != null) {
                        LoggerWriter.getInstance().contentWrite(buffer.toString());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The record layout matches geneBookInfoLog, but the first field comes from function, not
     * type. Type, pkType and parentId go into the JSON content instead.
     */
    public void geneBookInfoPKLog(final BookInfoMore bookInfo, final int pkType, final String type, final int parentId, final String function, final String action) {
        if (bookInfo == null) {
            return;
        }
        try {
            ThreadPoolUtils.getInstance().singleExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    StringBuffer buffer = getCurrentBuffer(new StringBuffer());
                    //埋点类型
                    buffer.append(genePrefix() +  function+ geneSuffix());
                    //埋点子操作类型
                    buffer.append(genePrefix() + action + geneSuffix());
                    //埋点内容
                    buffer.append(genePrefix() + getBookInfoPK(bookInfo, pkType, type, parentId) + geneSuffix());
                    buffer.append(genePrefix() + geneEndSuffix());
                    if (buffer != null) {
                        LoggerWriter.getInstance().contentWrite(buffer.toString());
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Passing a BookInfoMore compiles because it is a BookInfo. The scheme is copied only when
     * localScheme is non-empty, so a null or empty localScheme leaves the wrapper's default
     * scheme.
     */
    private String getBookInfo(BookInfo info) {
        if (info == null) {
            return null;
        }
        LogBookInfoWrapper infoWrapper = new LogBookInfoWrapper();
        infoWrapper.bookId = info.bookId;
        infoWrapper.exposureTime = info.exposureTime;
        infoWrapper.scanTime = info.scanTime;
        infoWrapper.position = info.position;
        if (!TextUtils.isEmpty(info.localScheme)) {
            infoWrapper.scheme = info.localScheme;
        }
        return ToolsGsonCommon.GsonString(infoWrapper);
    }

    /**
     * The item's own position is replaced by pkType, and parentId goes into assist. For example,
     * pkType 3, type "a" and parentId 7 serialize with position 3, type "a" and assist 7, next to
     * the item's bookId and timing fields.
     */
    private String getBookInfoPK(BookInfo info, int pkType, String type, int parentId) {
        if (info == null) {
            return null;
        }
        LogBookInfoWrapper infoWrapper = new LogBookInfoWrapper();
        infoWrapper.bookId = info.bookId;
        infoWrapper.exposureTime = info.exposureTime;
        infoWrapper.scanTime = info.scanTime;
        infoWrapper.position = pkType;
        infoWrapper.type = type;
        infoWrapper.assist = parentId;
        if (!TextUtils.isEmpty(info.localScheme)) {
            infoWrapper.scheme = info.localScheme;
        }
        return ToolsGsonCommon.GsonString(infoWrapper);
    }

}
