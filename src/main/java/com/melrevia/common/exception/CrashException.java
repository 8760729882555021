/*
 * Writes uncaught exceptions to a size-capped log file before handing them on to whatever default
 * handler was installed earlier. Constructing an instance makes it the default handler and keeps
 * the previous one, so handlers chain in construction order. On a crash the stack trace is
 * rendered to text and prefixed with a header line of time, phone model and system version. The
 * combined text is written through the file helper, and the previous handler then runs.
 */
package com.melrevia.common.exception;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsFile;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeoutException;

public class CrashException implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    /**
     * Once the log reaches 102,400 bytes it is deleted before the next write, so the file starts
     * over instead of growing.
     */
    private final int fileSizeMax = 1024 * 100;// 日志允许最大空间100K
    private final String log = "/colossuslog";// 日志存放名称

    public CrashException() {
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 忽略 FinalizerWatchdogDaemon 线程抛出的 TimeoutException
        if (thread.getName().equals("FinalizerWatchdogDaemon") && (ex instanceof TimeoutException)) {
            return;
        }

        // When no earlier default handler existed, the exception is neither logged nor passed on.
        if (defaultExceptionHandler != null) {
            StringWriter errorLog = new StringWriter();
            ex.printStackTrace(new PrintWriter(errorLog));
            saveErrorLog(errorLog.toString());
            defaultExceptionHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 保存异常日志
     */
    private void saveErrorLog(String errorLog) {
        try {
            File file = new File(Tools.getRootPath() + log);
            if (file.exists()) {
                if (file.length() >= fileSizeMax) {
                    file.delete();
                }
            }

            StringBuilder errorLogTemp = new StringBuilder("");
            // 时间和手机型号
            errorLogTemp.append(Tools.getCurrentDateTime()).append("&")
                    .append(Tools.getPhoneModel()).append("&")
                    .append(Tools.getSystemVersion()).append("\n");

            // 需要记录的异常信息
            errorLogTemp.append(errorLog);

            // 写入手机存储中
            ToolsFile.writeDataToSdcard(errorLogTemp.toString().getBytes(),
                    "", log, false, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
