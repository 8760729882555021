package com.welvodor.breader.commonlib.log;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;

import org.json.JSONObject;

import java.util.Map;

/**
 * Turns behaviour events into log lines for LoggerWriter, and sends what has been written.
 */
public class FormatLogHelper extends BasesLogInfoHelper {
    private static volatile FormatLogHelper sInstance;

    public static FormatLogHelper getInstance() {
        if (sInstance == null) {
            synchronized (FormatLogHelper.class) {
                if (sInstance == null) {
                    sInstance = new FormatLogHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * One event line: event id, event type (1 exposure, 2 click, ...), the path and place it
     * happened in, and the bean and report parameters as JSON.
     */
    public void geneLog(CommonLogBean bean, Map<String, Object> reportParams, String eventId, String userPath,
                        String eventType, String channel, String resourceName, int resourceType) {
        final String line;
        try {
            JSONObject detail = new JSONObject();
            if (bean != null) {
                detail.put("bookId", bean.bookId);
                detail.put("type", bean.type);
                detail.put("actName", bean.actName);
                detail.put("reportInfo", bean.reportInfo);
                detail.put("currentExposureTime", bean.currentExposureTime);
                detail.put("position", bean.position);
                detail.put("exposureTime", bean.exposureTime);
                detail.put("clickTime", bean.clickTime);
                detail.put("scanTime", bean.scanTime);
            }
            if (reportParams != null) {
                detail.put("reportParams", new JSONObject(reportParams));
            }
            StringBuffer buffer = getCurrentBuffer(new StringBuffer());
            buffer.append(genePrefix()).append(eventId).append(geneSuffix());
            buffer.append(genePrefix()).append(eventType).append(geneSuffix());
            buffer.append(genePrefix()).append(userPath).append(geneSuffix());
            buffer.append(genePrefix()).append(channel).append(geneSuffix());
            buffer.append(genePrefix()).append(resourceName).append(geneSuffix());
            buffer.append(genePrefix()).append(resourceType).append(geneSuffix());
            buffer.append(genePrefix()).append(detail).append(geneSuffix());
            buffer.append(genePrefix()).append(geneEndSuffix());
            line = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LoggerWriter.getInstance().contentWrite(line);
    }

    /**
     * A short line: an event key and its kind.
     */
    public void geneLog(String eventKey, String eventType) {
        StringBuffer buffer = getCurrentBuffer(new StringBuffer());
        buffer.append(genePrefix()).append(eventKey).append(geneSuffix());
        buffer.append(genePrefix()).append(eventType).append(geneSuffix());
        buffer.append(genePrefix()).append(geneEndSuffix());
        LoggerWriter.getInstance().contentWrite(buffer.toString());
    }

    /**
     * Sends the finished log files to the log server, off the main thread.
     */
    public void reportLog() {
        ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
            @Override
            public void run() {
                LoggerWriter.getInstance().uploadLog();
            }
        });
    }
}
