package com.welvodor.breader.commonlib.log.logreport;

import android.app.Activity;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects behaviour log lines in a file under the app's files directory. A full file (or one
 * closed by forceCheckLog) is kept for upload; uploadLog posts each kept file to the log server
 * (BKAppConstant.getLogUrl()) and deletes the ones the server accepted.
 */
public class LoggerWriter {
    private static final String DIR = "breader_log";
    private static final String CURRENT = "current.log";
    private static final String DONE_PREFIX = "log_";
    private static final long MAX_FILE_SIZE = 32 * 1024;

    private static volatile LoggerWriter sInstance;

    public static LoggerWriter getInstance() {
        if (sInstance == null) {
            synchronized (LoggerWriter.class) {
                if (sInstance == null) {
                    sInstance = new LoggerWriter();
                }
            }
        }
        return sInstance;
    }

    private File dir() {
        File dir = new File(ApplicationData.globalContext.getFilesDir(), DIR);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Appends one line; a file that grew past its limit is closed for upload. */
    public synchronized void contentWrite(String content) {
        if (content == null || content.isEmpty()) {
            return;
        }
        File current = new File(dir(), CURRENT);
        try (OutputStream out = new FileOutputStream(current, true)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (current.length() >= MAX_FILE_SIZE) {
            closeCurrent();
        }
    }

    /** Closes the current file for upload, whatever its size. */
    public synchronized void forceCheckLog() {
        closeCurrent();
    }

    private void closeCurrent() {
        File current = new File(dir(), CURRENT);
        if (current.length() > 0) {
            current.renameTo(new File(dir(), DONE_PREFIX + System.currentTimeMillis() + "_" + System.nanoTime() + ".log"));
        }
    }

    /** Sends every closed file, oldest first; blocks, so call it off the main thread. */
    public void uploadLog() {
        File[] files;
        synchronized (this) {
            files = dir().listFiles((d, name) -> name.startsWith(DONE_PREFIX));
        }
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String content;
            try {
                content = read(file);
            } catch (IOException e) {
                continue;
            }
            if (new LogReportRequest().send(content)) {
                file.delete();
            }
        }
    }

    private static String read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** One upload of log text; accepted when the server answers code 100. */
    private static class LogReportRequest extends BKRequestBase {
        LogReportRequest() {
            super(null, null);
            disableEncrypt();
        }

        boolean send(String content) {
            return onStartTaskPostLogBySync(BKAppConstant.getLogUrl(), content);
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put("COOKIE", getCookie());
            headers.put("X-Client", getLogXClient());
            return headers;
        }

        @Override
        public Object onParserData(JSONObject data) {
            return responseCode == 100 ? data : null;
        }

        @Override
        public void onRequestSuccess(Object object) {
        }

        @Override
        public boolean onHandleCode(int code, String msg, Object object) {
            return true;
        }

        @Override
        public void onRequestCancel() {
        }

        @Override
        public boolean onRequestFailed(String errorMessage) {
            return true;
        }
    }
}
