/*
 * Turns book data into log records and queues them for LoggerWriter. Both public methods check for
 * null, then submit a task to the executor from ThreadPoolUtils. The task builds a buffer from the
 * inherited getCurrentBuffer and appends segments wrapped in genePrefix and geneSuffix, in this
 * order: the caller's event id, the type code, and a JSON info string. It ends with the end
 * marker. The two methods differ only in how that info string is made. getBookInfo takes position
 * from the book. getBookInfoPK takes position, type and assist from the caller.
 */
package com.welvodor.breader.bookstore.log;

import android.text.TextUtils;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.BookInfoMore;
import com.welvodor.breader.commonlib.log.BasesLogInfoHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.LogBookInfoWrapper;
import com.welvodor.breader.commonlib.model.read.BookInfo;

/**
 * 书籍列表日志记录
 */
public class BookListMoreLogInfoHelper extends BasesLogInfoHelper {

    /**
     * Type codes written into the type segment of a record: READ_TYPE for exposures and CLICK_TYPE
     * for clicks.
     */
    public static final String READ_TYPE = "1";
    public static final String CLICK_TYPE = "2";
    private String mUserPath;

    /**
     * Replaces any earlier path. The constructor and updateUserPath of BookListMoreLogHelper both
     * call this.
     */
    public void setUserPath(String userPath) {
        this.mUserPath = userPath;
    }

    /**
     * 上报埋点日志
     * @param readerType
     */
    public void geneBookInfoLog(final BookInfo bookInfo, final String event_id, final String readerType) {
        if (bookInfo == null) {
            return;
        }

        try {
            // The book is read when the task runs, not when this method is called.
            // BookListMoreLogHelper keeps changing the same BookInfoMore objects, so a change made
            // before the task runs shows up in the record. Exceptions thrown while submitting are
            // swallowed.
            ThreadPoolUtils.getInstance().singleExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    StringBuffer tempStringBuffer = new StringBuffer();
                    tempStringBuffer = getCurrentBuffer(tempStringBuffer);
                    //eventid请求参数
                    tempStringBuffer.append(genePrefix() + event_id + geneSuffix());
                    //type事件类型
                    tempStringBuffer.append(genePrefix() + readerType + geneSuffix());
                    //info用户阅读数据
                    tempStringBuffer.append(genePrefix() + getBookInfo(bookInfo) + geneSuffix());
                    // The end marker is always the last segment, after event, type and info.
                    tempStringBuffer.append(genePrefix() + geneEndSuffix());


                    //保存到日志文件
                    if (tempStringBuffer != null) {
                            LoggerWriter.getInstance().contentWrite(tempStringBuffer.toString());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 上报PK日志
     */
    public void geneBookInfoPKLog(final BookInfoMore bookInfo, final int position , final String type , final int assistType , final String event_id, final String readerType) {
        if (bookInfo == null) {
            return;
        }

        try {
            ThreadPoolUtils.getInstance().singleExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    StringBuffer tempStringBuffer = new StringBuffer();
                    tempStringBuffer = getCurrentBuffer(tempStringBuffer);
                    //eventid请求参数
                    tempStringBuffer.append(genePrefix() + event_id + geneSuffix());
                    //type事件类型
                    tempStringBuffer.append(genePrefix() + readerType + geneSuffix());
                    //info用户阅读数据
                    tempStringBuffer.append(genePrefix() + getBookInfoPK(bookInfo , position , type , assistType) + geneSuffix());
                    // The record layout matches geneBookInfoLog, so both kinds of records share
                    // the same segment order.
                    tempStringBuffer.append(genePrefix() + geneEndSuffix());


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
     * @param bookInfo
     */
    private String getBookInfo(BookInfo bookInfo) {
        if (bookInfo == null) {
            return null;
        }
        LogBookInfoWrapper logBookInfo = new LogBookInfoWrapper();
        //数据写入
        logBookInfo.bookId = bookInfo.bookId;
        logBookInfo.exposureTime = bookInfo.exposureTime;//曝光开始时间戳（单位：毫秒）
        logBookInfo.scanTime = bookInfo.scanTime;//曝光停留时间戳（单位：毫秒）
        // Position comes from the book itself, so callers set bookInfo.position before logging, as
        // checkAdAction and onPause do.
        logBookInfo.position = bookInfo.position;
        // The scheme is copied only when non-empty. Otherwise the wrapper keeps its default for
        // that field.
        if (!TextUtils.isEmpty(bookInfo.localScheme)) {
            logBookInfo.scheme = bookInfo.localScheme;
        }
        return ToolsGsonCommon.GsonString(logBookInfo);
    }

    /**
     * Builds the same wrapper as getBookInfo, but position comes from the argument and the type
     * and assist fields are filled. It returns null only for a null book, and the caller has
     * already ruled that out.
     */
    private String getBookInfoPK(BookInfo bookInfo, int position , String type , int assistType) {
        if (bookInfo == null) {
            return null;
        }
        LogBookInfoWrapper logBookInfo = new LogBookInfoWrapper();
        //数据写入
        logBookInfo.bookId = bookInfo.bookId;
        logBookInfo.exposureTime = bookInfo.exposureTime;//曝光开始时间戳（单位：毫秒）
        logBookInfo.scanTime = bookInfo.scanTime;//曝光停留时间戳（单位：毫秒）
        logBookInfo.position = position;
        logBookInfo.type = type;
        logBookInfo.assist = assistType;
        if (!TextUtils.isEmpty(bookInfo.localScheme)) {
            logBookInfo.scheme = bookInfo.localScheme;
        }
        // The wrapper is serialized to a single string, which becomes the info segment of the
        // click record.
        return ToolsGsonCommon.GsonString(logBookInfo);
    }

}
