/*
 * Builds one log record for a book shown in a list and hands it to LoggerWriter. geneBookInfoLog
 * queues a task on the executor from ThreadPoolUtils. The task starts from getCurrentBuffer,
 * inherited from BasesLogInfoHelper, and appends segments, each wrapped in genePrefix and
 * geneSuffix: the fixed event "book_view_list", the caller's read type, and the JSON made by
 * getBookInfo. It then appends the end marker.
 */
package com.welvodor.breader.bookstore.log;

import android.text.TextUtils;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.log.BasesLogInfoHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.LogBookInfoWrapper;
import com.welvodor.breader.commonlib.model.read.BookInfo;

/**
 * 书籍列表日志记录
 */
public class BookListLogInfoHelper extends BasesLogInfoHelper {

    /**
     * 上报埋点日志
     * @param bookInfo
     * @param readType
     */
    public void geneBookInfoLog(final BookInfo bookInfo, final String userPath, final String readType) {
        // A null book queues nothing, so no record is written for it.
        if (bookInfo == null) {
            return;
        }
        try {
            // The record is built and written on the executor thread, not on the caller's. The
            // book's fields are read when the task runs, so changes made to the same object before
            // then appear in the record. Exceptions thrown while submitting are swallowed, so the
            // caller never learns of a failure.
            ThreadPoolUtils.getInstance().singleExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    StringBuffer tempStringBuffer = new StringBuffer();
                    tempStringBuffer = getCurrentBuffer(tempStringBuffer);
                    //event请求参数
                    tempStringBuffer.append(genePrefix() + "book_view_list" + geneSuffix());
                    //type事件类型
                    tempStringBuffer.append(genePrefix() + readType + geneSuffix());
                    //info用户埋点数据
                    tempStringBuffer.append(genePrefix() + getBookInfo(bookInfo, userPath) + geneSuffix());
                    // The end marker closes the record after the event, type and info segments,
                    // always in that order.
                    tempStringBuffer.append(genePrefix() + geneEndSuffix());
                    //写入到日志文件
                    if (tempStringBuffer != null) {
                        LoggerWriter.getInstance().contentWrite(tempStringBuffer.toString());
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 封装阅读数据
     */
    private String getBookInfo(BookInfo bookInfo, String userPath) {
        if (bookInfo == null) {
            return null;
        }
        LogBookInfoWrapper logBookInfo = new LogBookInfoWrapper();
        //数据写入
        logBookInfo.bookId = bookInfo.bookId;
        logBookInfo.exposureTime = bookInfo.exposureTime;//曝光开始时间戳（单位：毫秒）
        logBookInfo.scanTime = bookInfo.scanTime;//曝光停留时间戳（单位：毫秒）
        // The scheme is copied only when non-empty, and userPath below follows the same rule;
        // otherwise the wrapper keeps whatever default LogBookInfoWrapper gives that field.
        if (!TextUtils.isEmpty(bookInfo.localScheme)) {
            logBookInfo.scheme = bookInfo.localScheme;
        }
        if (!TextUtils.isEmpty(userPath)) {
            logBookInfo.userPath = userPath;
        }
        // The wrapper is serialized to a single string, which becomes the info segment of the
        // record.
        return ToolsGsonCommon.GsonString(logBookInfo);
    }
}
