/*
 * Sends stored ad-report log files and clears them once sent. A scan deletes files older than
 * seven days or empty, reads each remaining file as JSON and replays its reportUrl through the
 * report helper with retries. Only a successful report deletes its file, so failed files stay for
 * the next scan. A scan runs on the IO executor at app start, or on the caller's thread right
 * after the writer has stored a file. Each outcome is sent as a statistics event built from the
 * file's adPos, action, requestId and index fields.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className APILoggerReader
 * @Description 广告点击API上报日志读取类
 **/
public class APILoggerReader {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile APILoggerReader sReader;

    /**
     * Used with CHARSET_UTF_8 to turn RandomAccessFile.readLine output, which maps each byte to
     * one char, back into the original UTF-8 text.
     */
    private static final String CHARSET_ISO_8859_1 = "ISO-8859-1" ;
    private static final String CHARSET_UTF_8 = "utf-8" ;

    private APILoggerReader(){}

    public static APILoggerReader getInstance(){

        if (sReader == null){
            synchronized (APILoggerReader.class){
                if (sReader == null){
                    sReader = new APILoggerReader();
                }
            }
        }

        return sReader;
    }

    /**
     * Scans on the IO executor so that start-up does not wait on the retried network reports.
     */
    public void onAppStartAPIAdLog(){
        ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
            @Override
            public void run() {
                scanLogDirectory(mReadFileCallback);
            }
        });
    }

    /**
     * Scans on the calling thread, which is blocked until every pending file has been reported or
     * skipped.
     */
    public void onCheckLocalAPIAdLog(){
        scanLogDirectory(mReadFileCallback);
    }

    /**
     * Returns true only when the report succeeded. A failure or any exception falls through to
     * return false, so scanLogDirectory keeps the file for a later scan.
     */
    private OnReadFileCallback mReadFileCallback = new OnReadFileCallback() {
        @Override
        public boolean onReadFileContent(String fileContent) {
            String adPos = "";
            String action = "";
            String requestId = "";
            String index = "";
            try {
                JSONObject jsonObject = new JSONObject(fileContent);
                requestId = jsonObject.optString("requestId");
                action = jsonObject.optString("action");
                String reportUrl = jsonObject.optString("reportUrl");
                adPos = jsonObject.optString("adPos");
                index = jsonObject.optString("index");
                String httpGet = jsonObject.optString("httpGet");
                // Any non-blank httpGet value selects GET, so both "1" and "false" give true; an
                // absent field gives the other request mode.
                boolean isHttpGet = !Tools.isBlank(httpGet);

                HttpResponseResult result = ApiAdReportHelper.getInstance().apiLogReportWithRetry(reportUrl, requestId, isHttpGet);
                Map<String,String> statisticsMap = new HashMap<>(16);
                boolean success = result.getSuccess();
                statisticsMap.put("success", String.valueOf(success));
                statisticsMap.put("responseCode", String.valueOf(result.getResponseCode()));
                String msg = result.getResponseMsg();
                if (!Tools.isBlank(msg)){
                    if (success){
                        statisticsMap.put("successMsg", msg);
                    }else {
                        statisticsMap.put("errorMsg", msg);
                    }
                }
                statisticsMap.put("retryIndex", String.valueOf(result.getRetryIndex()));
                statisticsMap.put("adPos", adPos);
                statisticsMap.put("action", action);
                statisticsMap.put("requestId", requestId);
                statisticsMap.put("index", index);
                // For example, adPos "p1", action "click", requestId "r9" and index "2" give
                // "p1_click_r9_2"; missing fields leave empty segments between the underscores.
                statisticsMap.put("unionId", adPos+ "_" + action + "_" + requestId + "_" + index);
                if (success){
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_REPORT_ACTION_SUCCESS", statisticsMap);
                    return true;
                }else {
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_REPORT_ACTION_FAIL", statisticsMap);
                    // The failure log also carries reportUrl, which the statistics event leaves
                    // out.
                    Map<String,String> logMap = new HashMap<>(8);
                    logMap.put("reportUrl", reportUrl);
                    logMap.putAll(statisticsMap);
                    LogInfoHelper.getInstance().geneLog(logMap, "api_ad_report_error", "1");
                }

            } catch (Throwable e) {
                // The fields keep whatever was read before the throw, so they are all empty
                // strings if the JSON itself failed to parse.
                e.printStackTrace();
                Map<String,String> statisticsMap = new HashMap<>(4);
                statisticsMap.put("adPos", adPos);
                statisticsMap.put("action", action);
                statisticsMap.put("requestId", requestId);
                statisticsMap.put("index", index);
                statisticsMap.put("unionId", adPos+ "_" + action + "_" + requestId + "_" + index);
                statisticsMap.put("exception", e.getMessage());
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_REPORT_ACTION_EXCEPTION", statisticsMap);
            }

            return false;
        }
    };

    /**
     * The callback decides success for each file, and only success deletes that file. Expired and
     * empty files are deleted before any report is tried. A Throwable stops the rest of the scan
     * and is reported as one event.
     */
    public void scanLogDirectory(OnReadFileCallback callback){
        try {
            File targetFolder = new File(APILoggerWriter.API_AD_LOG_DIRECTORY_PATH);
            if (targetFolder.isDirectory()) {
                File[] listFiles = targetFolder.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    //根据文件的创建时间进行排序
                    Tools.sortFileByCreateTime(listFiles);
                    //文件总个数
                    int fileCount = listFiles.length;
                    //上报埋点:10的整数倍
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "SCAN_LOG_FILE_COUNT", "apiFileCount", String.valueOf(fileCount / 10 * 10));
                    // The count event above rounds down to a multiple of ten, e.g. 27 files report
                    // "20". Each file is then handled on its own in creation-time order.
                    for (int i = 0; i < fileCount; i++) {
                        File reportFile = listFiles[i];
                        long currentTime = System.currentTimeMillis();
                        long diffTimeMillis = currentTime - reportFile.lastModified();
                        // The limit is 7 × 86,400 × 1,000 = 604,800,000 ms, measured from the
                        // file's last-modified time rather than its creation time.
                        if (diffTimeMillis > 7 * 86400 * 1000L) {
                            String name = reportFile.getName();
                            reportFile.delete();
                            //如果文件存在7天,直接删除,并且进行埋点数据上报
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "REPORT_FILE_EXPIRE", "apiFileExpire", name + "_" + diffTimeMillis + "_" + currentTime);
                            continue;
                        }
                        // Empty files are removed without any statistics event and are never
                        // reported.
                        if (reportFile.length() == 0L){
                            reportFile.delete();
                            continue;
                        }
                        boolean isReportSuccess = reportSingleContent(reportFile, callback);
                        if (isReportSuccess) {
                            // Parsing has to happen before the delete below, because
                            // parseLocalApiLog rereads the file from disk.
                            Map<String, String> keyValueMap = parseLocalApiLog(reportFile);
                            if (keyValueMap != null && !keyValueMap.isEmpty()) {
                                BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_REPORT_LOG_SUCCESS", keyValueMap);
                            }
                            String fileName = reportFile.getName();
                            boolean deleteSuc = reportFile.delete();
                            if (!deleteSuc){
                                BKMobclickAgent.onEvent(ApplicationData.globalContext, "REPORT_LOG_SUCCESS_DELETE_FILE_FAIL", "apiFileName", fileName);
                            }
                        } else {
                            // The file stays on disk and is retried on each scan until the
                            // seven-day limit removes it. keyValueMap may be empty here, but it is
                            // never null.
                            Map<String, String> keyValueMap = parseLocalApiLog(reportFile);
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_REPORT_LOG_FAIL", keyValueMap);
                        }
                    }
                }
            } else {
                // A missing directory means nothing is scanned this time. Creating it lets later
                // renames from the writer land in it.
                targetFolder.mkdirs();
            }
        }catch (Throwable e){
            e.printStackTrace();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "DOWNLOAD_SCAN_DIRECTORY_EXCEPTION", "exception", e.getMessage());
        }
    }

    /**
     * 读取单个文件内容并上报
     */
    private boolean reportSingleContent(File reportFile, OnReadFileCallback callback){
        // A missing file or a null callback counts as a failed report.
        if (reportFile != null && reportFile.exists()){
            String fileContent = readFileContent(reportFile);
            // Content that is blank but not zero-length, such as only whitespace, fails on every
            // scan until it expires.
            if (Tools.isBlank(fileContent)) {
                return false;
            }
            if (callback != null){
                return callback.onReadFileContent(fileContent);
            }
        }
        return false;
    }

    /**
     * 读取本地缓存文件内容
     */
    private String readFileContent(File reportFile){
        // Joins the lines with "\n", dropping any final line break. On an IOException it returns
        // the text read so far, which may be empty.
        StringBuilder sb = new StringBuilder("");
        RandomAccessFile raf = null;

        try {
            // Mode "rw" would create a missing file, so both callers check exists() first.
            raf = new RandomAccessFile(reportFile,"rw");
            String line;
            int lineNum = 0;
            // 遍历一遍文件
            while ((line=raf.readLine())!=null){
                if (lineNum > 0) {
                    sb.append("\n");
                }
                // readLine gives one char per byte, so the UTF-8 bytes C3 A9 arrive as two chars.
                // Encoding them as ISO-8859-1 restores C3 A9, and decoding those as UTF-8 yields
                // "é".
                byte[] temp =line.getBytes(CHARSET_ISO_8859_1);
                String utf8 = new String(temp,CHARSET_UTF_8);
                sb.append(utf8);
                lineNum ++ ;
            }
        }catch (IOException e) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "DOWNLOAD_READ_FILE_EXCEPTION", "exception",e.getMessage());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }

        return sb.toString();
    }

    /**
     * 滤出本地广点点击事件上报日志参数(用于埋点)
     */
    private Map<String, String> parseLocalApiLog(File reportFile){
        // Returns an empty map, never null, when the file is missing, blank or not valid JSON.
        // Otherwise the map holds the same five keys the report callback adds.
        if (reportFile != null && reportFile.exists()) {
            String fileContent = readFileContent(reportFile);
            if (Tools.isBlank(fileContent)){
                return Collections.emptyMap();
            }

            try {
                Map<String,String> statisticsMap = new HashMap<>(4);
                JSONObject jsonObject = new JSONObject(fileContent);
                String adPos = jsonObject.optString("adPos");
                String action = jsonObject.optString("action");
                String requestId = jsonObject.optString("requestId");
                String index = jsonObject.optString("index");
                statisticsMap.put("adPos", adPos);
                statisticsMap.put("action", action);
                statisticsMap.put("requestId", requestId);
                statisticsMap.put("index", index);
                statisticsMap.put("unionId", adPos+ "_" + action + "_" + requestId + "_" + index);

                return statisticsMap;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return Collections.emptyMap();
    }


    /**
     * A scan never throws out of the callback, since it catches Throwable; its boolean result
     * alone decides whether the file is deleted.
     */
    private interface OnReadFileCallback{
        boolean onReadFileContent(String fileContent);
    }

}
