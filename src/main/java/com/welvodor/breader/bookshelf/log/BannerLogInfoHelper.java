/*
 * Builds a bookshelf banner log line from an event id, an event type and a JSON summary of a book,
 * then hands it to LoggerWriter. The string is put together on the thread pool's singleExecutor.
 * Each field is wrapped by the inherited genePrefix and geneSuffix, and the line is closed with
 * geneEndSuffix.
 */
package com.welvodor.breader.bookshelf.log;

import android.text.TextUtils;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.log.BasesLogInfoHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.LogBookInfoWrapper;
import com.welvodor.breader.commonlib.model.read.BookInfo;

public class BannerLogInfoHelper extends BasesLogInfoHelper {
    public static final String READ_TYPE = "1";
    public static final String CLICK_TYPE = "2";

    private String mUserPath;

    public void setUserPath(String userPath) {
        mUserPath = userPath;
    }

    public void geneBookShelfBannerBookInfoLog(final BookInfo bookInfo, final String eventId, final String eventType) {
        // A null book logs nothing, and exceptions thrown while queuing the task are swallowed.
        if(bookInfo == null) {
            return;
        }
        try {
            ThreadPoolUtils.getInstance().singleExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // After the output of the inherited getCurrentBuffer, fields are appended in a
                    // fixed order: event id, event type, book JSON, then the end marker.
                    StringBuffer stringBuffer = getCurrentBuffer(new StringBuffer());
                    stringBuffer.append(genePrefix() + eventId + geneSuffix());
                    stringBuffer.append(genePrefix() + eventType + geneSuffix());
                    stringBuffer.append(genePrefix() + getBookInfo(bookInfo) + geneSuffix());
                    stringBuffer.append(genePrefix() + geneEndSuffix());
                    if(stringBuffer != null) {
                        LoggerWriter.getInstance().contentWrite(stringBuffer.toString());
                    }
                }
            });
        }catch (Exception e) {
        }
    }

    private String getBookInfo(BookInfo bookInfo) {
        if(bookInfo == null) {
            return null;
        }
        // Copies bookId, exposureTime, scanTime and localScheme into a LogBookInfoWrapper and
        // returns it as a Gson string.
        LogBookInfoWrapper logBookInfoWrapper = new LogBookInfoWrapper();
        logBookInfoWrapper.bookId = bookInfo.bookId;
        logBookInfoWrapper.exposureTime = bookInfo.exposureTime;
        logBookInfoWrapper.scanTime = bookInfo.scanTime;
        logBookInfoWrapper.scheme = bookInfo.localScheme;
        if(!TextUtils.isEmpty(bookInfo.localScheme)) {
            logBookInfoWrapper.scheme = bookInfo.localScheme;
        }
        return ToolsGsonCommon.GsonString(logBookInfoWrapper);
    }
}
