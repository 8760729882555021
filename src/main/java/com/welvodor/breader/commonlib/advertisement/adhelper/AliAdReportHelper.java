/*
 * Reports ad impressions and clicks for a slot in two ways: an HTTP GET to a per-slot URL from
 * AdvertisementStaticConfigManager, and a BKMobclickAgent event carrying the slot's fields.
 * exposureReport and clickReport do both. The URL request is handed to ThreadPoolUtils'
 * singleExecutor, while the event is logged on the caller's thread. Before the request,
 * checkReportUrl fills device-identifier placeholders in the URL.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class AliAdReportHelper {

    public static final int EXPOSURE_TYPE = 1;
    public static final int CLICK_TYPE = 2;

    private static AliAdReportHelper sHelper;

    /**
     * timeout
     */
    private static final int TIMEOUT = 10000;

    private AliAdReportHelper() {
    }

    /**
     * Creates the instance on the first call, checking again inside the class lock so that
     * concurrent first calls build only one.
     */
    public static AliAdReportHelper getInstance() {
        if (sHelper == null) {
            synchronized (AliAdReportHelper.class) {
                if (sHelper == null) {
                    sHelper = new AliAdReportHelper();
                }
            }
        }
        return sHelper;
    }

    /**
     * The URL is looked up by the slot's adCodeId when the task runs. A null map, a null slot, or
     * a missing or empty entry means no request.
     */
    public void exposureReportForAli(final AdConfigModel.AdPosItem adPosItem) {
        ThreadPoolUtils.getInstance().singleExecutor().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = AdvertisementStaticConfigManager.getInstance().getAliAdExposureReportUrlMap();
                if (map != null && adPosItem != null) {
                    String reportUrl = map.get(adPosItem.adCodeId);
                    if (!TextUtils.isEmpty(reportUrl)) {
                        reportUrl = checkReportUrl(reportUrl);
                        // The returned HttpResponseResult is not read here.
                        apiLogReport(reportUrl, true);
                    }
                }
            }
        });
    }

    public void clickReportForAli(final AdConfigModel.AdPosItem adPosItem) {
        ThreadPoolUtils.getInstance().singleExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Same flow as exposureReportForAli, but keyed into the click URL map.
                HashMap<String, String> map = AdvertisementStaticConfigManager.getInstance().getAliAdClickReportUrlMap();
                if (map != null && adPosItem != null) {
                    String reportUrl = map.get(adPosItem.adCodeId);
                    if (!TextUtils.isEmpty(reportUrl)) {
                        reportUrl = checkReportUrl(reportUrl);
                        apiLogReport(reportUrl, true);
                    }
                }
            }
        });
    }

    /**
     * Queues the HTTP report, then logs the event right away without waiting for the request.
     */
    public void exposureReport(final AdConfigModel.AdPosItem adPosItem) {
        exposureReportForAli(adPosItem);
        exposureReportForUm(adPosItem);
    }

    /**
     * A null slot sends nothing. The numeric fields are converted to strings, so an adPos of 3 is
     * sent as "3".
     */
    public void exposureReportForUm(final AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("adCodeId", adPosItem.adCodeId);
            map.put("advertiserId", String.valueOf(adPosItem.advertiserId));
            map.put("adPos", String.valueOf(adPosItem.adPos));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "ALI_AD_EXPOSURE", map);
        }
    }

    public void clickReportForUm(final AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("adCodeId", adPosItem.adCodeId);
            map.put("advertiserId", String.valueOf(adPosItem.advertiserId));
            map.put("adPos", String.valueOf(adPosItem.adPos));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "ALI_AD_CLICK", map);
        }
    }

    public void clickReport(final AdConfigModel.AdPosItem adPosItem) {
        clickReportForAli(adPosItem);
        clickReportForUm(adPosItem);
    }

    /**
     * Success is set only for HTTP 200; any other code is recorded with success false. For codes
     * of 400 and above, reading the body throws, so the catch replaces the message with the
     * exception text. The connection is disconnected in every case.
     */
    private HttpResponseResult apiLogReport(final String urlStr, boolean get) {
        HttpResponseResult result = new HttpResponseResult();
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(TIMEOUT);
            urlConnection.setConnectTimeout(TIMEOUT);
            urlConnection.setRequestProperty("User-Agent", Tools.getDeviceUserAgent());
            urlConnection.setRequestMethod(get ? "GET" : "POST");
            urlConnection.connect();
            int code = urlConnection.getResponseCode();

            result.setResponseCode(code);
            if (code != 200) {
                result.setSuccess(false);
            } else {
                result.setSuccess(true);
            }
            String responseMsg = getResponseMsg(urlConnection);
            result.setResponseMsg(responseMsg);
        } catch (Throwable t) {
            result.setSuccess(false);
            result.setResponseMsg(t.getMessage());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * Copies the whole body into memory in 1024-byte chunks until read returns -1, then decodes it
     * as UTF-8. A failure while closing the input stream is printed, not rethrown.
     */
    private String getResponseMsg(HttpURLConnection connection) throws IOException {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = connection.getInputStream();
            byteArrayOutputStream = new ByteArrayOutputStream();
            int length;
            byte[] buffer = new byte[1024];
            while ((length = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
            }
            byte[] bytes = byteArrayOutputStream.toByteArray();
            return new String(bytes, "utf-8");
        } finally {
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Replaces three tokens in the URL: __OS__ becomes 2, __IMEI__ becomes the CId, and __OAID__
     * becomes the OAID. When an identifier is empty, its own token is the replacement, so the
     * token stays in the URL; for example, an empty OAID leaves __OAID__ unchanged.
     */
    public String checkReportUrl(String reportUrl) {
        String cId = AppUtils.getCId();
        if (TextUtils.isEmpty(cId)) {
            cId = "__IMEI__";
        }

        String oaid = BKAppConstant.getOAID();
        if (TextUtils.isEmpty(oaid)) {
            oaid = "__OAID__";
        }
        reportUrl = reportUrl.replace("__OS__", 2 + "");
        reportUrl = reportUrl.replace("__IMEI__", cId);
        reportUrl = reportUrl.replace("__OAID__", oaid);
        return reportUrl;
    }
}
