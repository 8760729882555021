/*
 * Queues third-party ad exposure and click report URLs for later sending, and sends a single
 * report URL over HTTP with retries. exposureReport and clickReport check an ad position's
 * AdApiResult and report lists. At each missing or empty level they log an
 * API_AD_BEFORE_REPORT_ERROR event and skip it. For every non-empty URL they pick GET or POST and
 * hand a JSON record (URL, request id, position, action, optional GET flag) to APILoggerWriter on
 * a single-thread executor. apiLogReportWithRetry drives apiLogReport, which opens the connection,
 * records the status code and reads the body through getResponseMsg.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import android.text.TextUtils;
import android.util.Log;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.config.AdApiResult;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * api广告上报二次适配处理
 */
public class ApiAdReportHelper {

    /**
     * Tags passed with API_AD_BEFORE_REPORT_ERROR events so that check failures in exposureReport
     * and clickReport can be told apart.
     */
    private static final String EXPOSURE_ERROR = "exposureError";
    private static final String CLICK_ERROR = "clickError";

    /**
     * Created lazily by getInstance; the constructor is private, so instances come only from
     * there.
     */
    private static ApiAdReportHelper sHelper;

    public static final int EXPOSURE_TYPE = 1;
    public static final int CLICK_TYPE = 2;
    /**
     * Key added with the value "true" to a queued report record when the report should use GET; it
     * is absent when POST is chosen.
     */
    public static final String HTTP_GET_KEY = "httpGet";

    /**
     * Values of a report entry's mode field: 1 selects POST and 2 selects GET, while any other
     * non-null value also ends up as POST.
     */
    private static final int MODE_HTTP_POST = 1;
    private static final int MODE_HTTP_GET = 2;

    /**
     * Used as both the connect and the read timeout in apiLogReport, in milliseconds.
     */
    private static final int TIMEOUT = 10000;

    /**
     * 最大重试次数
     */
    private static final int FAIL_RETRY_COUNT = 3;

    /**
     * 重试时间
     */
    private static final int RETRY_TIMEOUT = 500;

    private ApiAdReportHelper() {
    }

    /**
     * Double-checked lazy creation: the lock is only taken while no instance exists yet.
     */
    public static ApiAdReportHelper getInstance() {
        if (sHelper == null) {
            synchronized (ApiAdReportHelper.class) {
                if (sHelper == null) {
                    sHelper = new ApiAdReportHelper();
                }
            }
        }
        return sHelper;
    }

    /**
     * 把这个key添加到参数中
     */
    public static final String ACTION_KEY = "action";

    /**
     * 曝光事件
     */
    public void exposureReport(final AdConfigModel.AdPosItem adPosItem) {
        // Each early return at this level stops the whole exposure report, so nothing is queued.
        if (adPosItem == null) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_BEFORE_REPORT_ERROR", EXPOSURE_ERROR, "adPosItem == null");
            return;
        }

        AdApiResult adApiResult = adPosItem.adApiResult;
        if (adApiResult == null) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_BEFORE_REPORT_ERROR", EXPOSURE_ERROR, "adApiResult == null");
            return;
        }

        List<AdApiResult.DisplayReport> exposureReportList = adApiResult.displayReport;
        if (exposureReportList == null || exposureReportList.size() == 0) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_BEFORE_REPORT_ERROR", EXPOSURE_ERROR, "exposureReportList == null || exposureReportList.size() == 0");
            return;
        }

        int exposureReportListSize = exposureReportList.size();
        // Nested walk over every DisplayReport and then every URL in it; an entry with no URLs is
        // logged and skipped without affecting the other entries.
        for (int i = 0; i < exposureReportListSize; i++) {
            AdApiResult.DisplayReport exposureReport = exposureReportList.get(i);
            List<String> urlList = exposureReport.url;
            if (urlList == null || urlList.size() == 0) {
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_BEFORE_REPORT_ERROR", EXPOSURE_ERROR, "urlList == null || urlList.size() == 0");
                continue;
            }

            int urlListSize = urlList.size();
            Integer mode = exposureReport.mode;
            for (int j = 0; j < urlListSize; j++) {
                // Blank entries are skipped silently, with no error event.
                if (TextUtils.isEmpty(urlList.get(j).trim())) {
                    continue;
                }

                // mode 不存在时，仅当链接不是第一个且为最后一个时使用 GET
                boolean httpGet = false;
                // Examples: mode 2 gives GET, and mode 1 or 3 gives POST. With no mode and three
                // URLs, only index 2 uses GET; a single URL at index 0 uses POST.
                if (mode != null) {
                    httpGet = mode != MODE_HTTP_POST && mode == MODE_HTTP_GET;
                } else {
                    if (j > 0 && j == (urlListSize - 1)) {
                        httpGet = true;
                    } else {
                        httpGet = false;
                    }
                }

                // Copied into final locals so the Runnable below can capture them, because the
                // Runnable runs later on the executor.
                final boolean finalHttpGet = httpGet;
                final String reportUrl = urlList.get(j).trim();
                if (Tools.isBlank(reportUrl)) {
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_BEFORE_REPORT_ERROR", EXPOSURE_ERROR, "TextUtils.isEmpty(reportUrl)");
                    continue;
                }

                final int finalJ = j;

                // The single executor runs queued records one after another, and this method
                // returns before any record is written.
                ThreadPoolUtils.getInstance().singleExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The request id is read when the task runs, not when it was queued, so it
                        // reflects reportInfo at that moment and may be null.
                        String apiAdRequestId = getApiAdRequestId(adPosItem);

                        Map<String, String> actionMap = new HashMap<>(4);
                        actionMap.put("exposureRequestId", apiAdRequestId);
                        // The union id ends with the URL index. For example, position 7, request
                        // id abc and index 1 give 7_exposureReport_abc_1.
                        actionMap.put("exposureUnionId", adPosItem.adPos + "_exposureReport_" + apiAdRequestId + "_" + finalJ);
                        actionMap.put("exposureAdPos", String.valueOf(adPosItem.adPos));
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_REPORT_REQUEST_ID_ACTION", actionMap);

                        Map<String, String> params = new HashMap<>(4);
                        params.put("reportUrl", reportUrl);
                        params.put("requestId", apiAdRequestId);
                        params.put("index", String.valueOf(finalJ));
                        params.put("adPos", String.valueOf(adPosItem.adPos));
                        params.put(ACTION_KEY, "exposureReport");
                        if (finalHttpGet) {
                            params.put(HTTP_GET_KEY, "true");
                        }
                        // Records go to APILoggerWriter as JSON text; no HTTP request is made in
                        // this method.
                        JSONObject jsonObject = new JSONObject(params);
                        APILoggerWriter.getInstance().contentWrite(jsonObject.toString());
                    }
                });
            }
        }
    }

    /**
     * 点击事件
     */
    public void clickReport(final AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_BEFORE_REPORT_ERROR", CLICK_ERROR, "adPosItem == null");
            return;
        }

        AdApiResult adApiResult = adPosItem.adApiResult;
        if (adApiResult == null) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_BEFORE_REPORT_ERROR", CLICK_ERROR, "adApiResult == null");
            return;
        }

        List<AdApiResult.ClickReport> clickReportList = adApiResult.clickReport;
        if (clickReportList == null || clickReportList.size() == 0) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_BEFORE_REPORT_ERROR", CLICK_ERROR, "clickReportList == null || clickReportList.size() == 0");
            return;
        }

        int clickReportListSize = clickReportList.size();
        for (int i = 0; i < clickReportListSize; i++) {
            AdApiResult.ClickReport clickReport = clickReportList.get(i);
            List<String> urlList = clickReport.url;
            if (urlList == null || urlList.size() == 0) {
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_BEFORE_REPORT_ERROR", CLICK_ERROR, "urlList == null || urlList.size() == 0");
                continue;
            }

            int urlListSize = urlList.size();
            Integer mode = clickReport.mode;
            for (int j = 0; j < urlListSize; j++) {
                if (TextUtils.isEmpty(urlList.get(j).trim())) {
                    continue;
                }

                // mode 不存在时使用 POST
                boolean httpGet = false;
                // Unlike exposure, click URLs never switch to GET by position. With no mode every
                // URL is POSTed, and with a mode only 2 selects GET.
                if (mode != null) {
                    httpGet = mode != MODE_HTTP_POST && mode == MODE_HTTP_GET;
                } else {
                    httpGet = false;
                }

                final boolean finalHttpGet = httpGet;
                // Touch-coordinate placeholders are filled before the blank check, so the queued
                // URL is the substituted one.
                final String reportUrl = checkClickReportUrl(urlList.get(j).trim());
                if (Tools.isBlank(reportUrl)) {
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_BEFORE_REPORT_ERROR", CLICK_ERROR, "TextUtils.isEmpty(reportUrl)");
                    continue;
                }

                ThreadPoolUtils.getInstance().singleExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        String apiAdRequestId = getApiAdRequestId(adPosItem);

                        Map<String, String> actionMap = new HashMap<>(4);
                        actionMap.put("clickRequestId", apiAdRequestId);
                        // Unlike the exposure union id, this one has no URL index, so every URL
                        // queued for one click shares the same union id.
                        actionMap.put("clickUnionId", adPosItem.adPos + "_clickReport_" + apiAdRequestId);
                        actionMap.put("clickAdPos", String.valueOf(adPosItem.adPos));
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "API_AD_REPORT_REQUEST_ID_ACTION", actionMap);

                        Map<String, String> params = new HashMap<>(4);
                        params.put("reportUrl", reportUrl);
                        params.put("requestId", apiAdRequestId);
                        params.put("adPos", String.valueOf(adPosItem.adPos));
                        // The action value for clicks is clickReportList, not clickReport.
                        params.put(ACTION_KEY, "clickReportList");
                        if (finalHttpGet) {
                            params.put(HTTP_GET_KEY, "true");
                        }
                        JSONObject jsonObject = new JSONObject(params);
                        APILoggerWriter.getInstance().contentWrite(jsonObject.toString());
                    }
                });
            }
        }
    }

    /**
     * Makes one attempt and never throws. Any failure, including a malformed URL or a timeout, is
     * caught and turned into success=false with the exception message.
     */
    private HttpResponseResult apiLogReport(String reportUrl, boolean httpGet) {
        HttpResponseResult result = new HttpResponseResult();

        HttpURLConnection getHttpURLConnection = null;
        try {
            URL url = new URL(reportUrl);
            // 开启链接
            getHttpURLConnection = (HttpURLConnection) url.openConnection();
            getHttpURLConnection.setReadTimeout(TIMEOUT);
            getHttpURLConnection.setConnectTimeout(TIMEOUT);
            String userAgent = Tools.getDeviceUserAgent();
            getHttpURLConnection.setRequestProperty("User-Agent", userAgent);

            // POST is sent without a request body; only the method differs.
            String requestMethod = httpGet ? "GET" : "POST";
            getHttpURLConnection.setRequestMethod(requestMethod);
            getHttpURLConnection.connect();

            // 返回200为 成功
            int responseCode = getHttpURLConnection.getResponseCode();
            result.setResponseCode(responseCode);
            // Only status 200 counts as success. Any other code, including other 2xx codes, is a
            // failure and leads apiLogReportWithRetry to try again.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                result.setSuccess(false);
            } else {
                result.setSuccess(true);
            }

            // For 4xx and 5xx statuses HttpURLConnection.getInputStream throws, so control moves
            // to the catch block. That block keeps the recorded status code but replaces the
            // message with the exception text.
            result.setResponseMsg(getResponseMsg(getHttpURLConnection));
        } catch (Throwable throwable) {
            result.setSuccess(false);
            result.setResponseMsg(throwable.getMessage());
        } finally {
            // Disconnect runs on success and failure alike, so the connection is released on every
            // path.
            if (getHttpURLConnection != null) {
                getHttpURLConnection.disconnect();
            }
        }

        return result;
    }

    /**
     * Makes at most FAIL_RETRY_COUNT (3) attempts, stops at the first success, and returns the
     * result of the last attempt made.
     */
    public HttpResponseResult apiLogReportWithRetry(String reportUrl, String requestId, boolean httpGet) {
        int count = 0;
        HttpResponseResult result;
        boolean isSuccess;
        do {
            if (count > 0) {
                try {
                    // Quadratic backoff: before attempt 2 the wait is 1*1*500 = 500 ms, and before
                    // attempt 3 it is 2*2*500 = 2000 ms. An interrupted sleep is printed and the
                    // attempt still runs.
                    long waitingTime = count * count * RETRY_TIMEOUT;
                    Thread.sleep(waitingTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            result = apiLogReport(reportUrl, httpGet);
            // The retry index is the number of failed attempts before this one: 0, 1 or 2.
            result.setRetryIndex(count);
            isSuccess = result.getSuccess();
            if (!isSuccess) {
                count++;
            }
        } while (!isSuccess && count < FAIL_RETRY_COUNT);

        // count only grows on failure, so it reaches 3 only when all three attempts failed; a
        // success on any attempt skips this event.
        if (count == FAIL_RETRY_COUNT) {
            Log.d("111", "超过最大重试次数，上报友盟失败，requestId=" + requestId + ",reportUrl=" + reportUrl);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "OVER_MAX_RETRY_REPORT_LOG_FAIL", "apiRequestId", requestId);
        }

        return result;
    }

    /**
     * Reads the whole body in 1 KB chunks and decodes it as UTF-8. An IOException from reading
     * propagates to the catch block in apiLogReport.
     */
    private String getResponseMsg(HttpURLConnection getHttpURLConnection) throws IOException {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = getHttpURLConnection.getInputStream();
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            byte[] bytes = byteArrayOutputStream.toByteArray();
            String responseMsg = new String(bytes, "utf-8");

            return responseMsg;
        } finally { //关闭流
            // Closing the byte buffer frees nothing. A failure closing the input stream is
            // swallowed so it cannot replace the value already being returned.
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String checkClickReportUrl(String url) {
        String returnUrl;

        // Placeholders are replaced only when __TSTARTX__ is present. For example,
        // x=__TSTARTX__&w=__WIDTH__ becomes x=0&w=0, while a URL holding only __WIDTH__ is
        // returned unchanged.
        if (url.contains("__TSTARTX__")) {
            returnUrl = url.replace("__TSTARTX__", String.valueOf(0))
                    .replace("__TSTARTY__", String.valueOf(0))
                    .replace("__TENDX__", String.valueOf(0))
                    .replace("__TENDY__", String.valueOf(0))
                    .replace("__WIDTH__", String.valueOf(0))
                    .replace("__HEIGHT__", String.valueOf(0));
        } else {
            returnUrl = url;
        }

        return returnUrl;
    }

    /**
     * Returns the requestId entry of reportInfo when it is a non-blank string, otherwise null;
     * adPosItem must not be null.
     */
    public String getApiAdRequestId(AdConfigModel.AdPosItem adPosItem) {
        String apiAdRequestId = null;
        Map<String, Object> infoMap = adPosItem.reportInfo;
        if (infoMap != null && !infoMap.isEmpty()) {
            apiAdRequestId = (String) infoMap.get("requestId");
            if (!Tools.isBlank(apiAdRequestId)) {
                return apiAdRequestId;
            }
        }

        return null;
    }
}
