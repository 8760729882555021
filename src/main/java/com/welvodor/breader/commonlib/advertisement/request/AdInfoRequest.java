/*
 * Requests the ad list for one ad position string and returns it as an AdInfoBean. The request
 * fields go into an inner JSON object, which is either gzip-compressed and encoded with
 * DecodeStrUtils or packed with CryptoUtil, and is sent as "data" inside an outer object. The URL
 * follows the same choice. The constructor records that choice in two flags, so onParserData later
 * decodes the reply the same way. If decoding a compressed reply fails, a stored preference turns
 * the compressed path off for later requests and an exception event is reported.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.AdConstant;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.AdRequestParamsManager;
import com.welvodor.breader.commonlib.advertisement.adn.utils.CryptoUtil;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.util.DecodeStrUtils;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.http.listener.ResponseCodeListener;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告信息请求类
 */
public class AdInfoRequest extends BKRequestBase {
    /**
     * Static and shared, so it records the last failing response code of any instance as a string
     * in errorCode.
     */
    private static ResponseCodeListener responseCodeListener = new ResponseCodeListener() {
        @Override
        public void onRequestFailed(int responseCode) {
            errorCode = "" + responseCode;
        }
    };
    /**
     * Set only after the payload is built. It stays null if the constructor returns early or
     * building throws.
     */
    private String mAdPosRequest; //原始的广告位类型
    private static String errorCode = "100";

    /**
     * Both flags must be true for the compressed path. Because they are set in the constructor and
     * read again in onParserData, each reply is decoded with the scheme that sent its request.
     */
    private boolean isNewRequest;
    private boolean isNewRequestSwitch;

    public AdInfoRequest(String adPosStr, RequestListener listener) {
        super(null, listener, responseCodeListener);
        // No request is made when the ad total switch is on or the position string is null or
        // empty, and the listener is then never called.
        if (CommonDataCenter.getInstance().getAdTotalSwitch()) {
            return;
        }
        if (TextUtils.isEmpty(adPosStr)) {
            return;
        }
        JSONObject params = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // Only apiVersion goes into the outer object in plain form. Every other field goes
            // into jsonObject, which is sent encoded.
            params.put("apiVersion", "1.0");
            jsonObject.put("adPosStr", adPosStr);
            jsonObject.put("ts", System.currentTimeMillis());
            jsonObject.put("sdkVersion", "1.00.00");
            jsonObject.put("appVersion", Tools.getVersionName());
            jsonObject.put("channel", BKAppConstant.getChannel());
            jsonObject.put("appId", BKAppConstant.getPlatformNo());
            jsonObject.put("bookId", AdConstant.sReportLogBookId);
            jsonObject.put("chapterNum", AdConstant.sReportLogChapterNum);

            String deviceInfo = AdRequestParamsManager.getInstance().getDeviceInfo();
            if (TextUtils.isEmpty(deviceInfo)) {
                // Unlike in AdConfigRequest, missing device or network info becomes an empty
                // object here.
                jsonObject.put("device", new JSONObject());
            } else {
                JSONObject jsonDevice = new JSONObject(deviceInfo);
                jsonObject.put("device", jsonDevice);
            }

            String geoInfo = AdRequestParamsManager.getInstance().getGeoInfo();
            if (!TextUtils.isEmpty(geoInfo)) {
                JSONObject jsonGeo = new JSONObject(geoInfo);
                jsonObject.put("geo", jsonGeo);
            } else {
                JSONObject jsonGeo = new JSONObject("{\"lat\":null,\"lon\":null}");
                jsonObject.put("geo", jsonGeo);
            }

            String networkInfo = AdRequestParamsManager.getInstance().getNetworkInfo();
            if (TextUtils.isEmpty(networkInfo)) {
                jsonObject.put("network", new JSONObject());
            } else {
                JSONObject jsonNetwork = new JSONObject(networkInfo);
                jsonObject.put("network", jsonNetwork);
            }

            //用户ID
            String userID = AdRequestParamsManager.getInstance().getUserInfo();
            Trace.d("BRAdSDK", "【BRAdRequest】userInfo: " + userID);
            if (!TextUtils.isEmpty(userID)) {
                JSONObject jsonUser = new JSONObject(userID);
                jsonObject.put("user", jsonUser);
            }

            // This local switch defaults to true. onParserData sets it to false after a failed
            // compressed decode, so later requests on this device take the encrypted path.
            isNewRequestSwitch = BKPreference.getPreferences("KEY_AD_LIST_REQUEST", true);
            isNewRequest = CommonStaticConfigManager.getInstance().isNewAdRequestSwitch();
            String postData;
            if (isNewRequest && isNewRequestSwitch) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                GZIPOutputStream gzipos = new GZIPOutputStream(baos);
                gzipos.write(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
                gzipos.close(); // 必须关闭GZIPOutputStream以确保所有数据被写入
                // The fields are turned into UTF-8 bytes, gzipped, and then made into a string by
                // DecodeStrUtils.encode, the counterpart of the decode call on the reply.
                postData = DecodeStrUtils.encode(baos.toByteArray());
                baos.close();
            } else {
                postData = CryptoUtil.assembleData(jsonObject.toString());
            }
            params.put("data", postData);
            mAdPosRequest = adPosStr;
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        String requestUrl;
        // If an exception was thrown before the flags were read, both are still false, so the
        // encrypted URL is used.
        if (isNewRequest && isNewRequestSwitch) {
            requestUrl = "https://ads.example/agg/api/compress/adInfoList";
        } else {
            requestUrl = "https://ads.example/agg/api/encrypt/adInfoList";
        }

        onStartTaskPostJson(requestUrl, params.toString(), "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        String dataJson = jsonObject.toString();
        if (TextUtils.isEmpty(dataJson)) {
            return null;
        }
        AdInfoBean adInfoBean = null;
        if (isNewRequest && isNewRequestSwitch) {
            // The reply must carry its payload under "data", and getString throws when it is
            // absent. An empty value skips decoding and returns null.
            String encodeData = jsonObject.getString("data");
            dataJson = encodeData;
            if (!TextUtils.isEmpty(encodeData)) {
                try {
                    byte[] gzipBytes = DecodeStrUtils.decode(encodeData);
                    // 解压数据
                    ByteArrayInputStream bais = new ByteArrayInputStream(gzipBytes);
                    try (GZIPInputStream gzipis = new GZIPInputStream(bais)) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = gzipis.read(buffer)) > 0) {
                            baos.write(buffer, 0, len);
                        }
                        baos.close();
                        byte[] bytes = baos.toByteArray();
                        // Uses the platform default charset, which is UTF-8 on Android and so
                        // matches the UTF-8 used when sending.
                        dataJson = new String(bytes);
                        adInfoBean = ToolsGsonCommon.GsonToBean(dataJson, AdInfoBean.class);
                        if (adInfoBean != null) {
                            //对list接口返回的sublevel进行排序
                            for (AdInfoBean.AdInfoWrapper subAdInfoBean : adInfoBean.getAdInfoList()) {
                                if (subAdInfoBean.getLevels() != null && subAdInfoBean.getLevels().getPriceLevel() != null) {
                                    AdInfoBean.PriceLevel priceLevel = subAdInfoBean.getLevels().getPriceLevel();
                                    if (priceLevel.getSubLevels() != null) {
                                        Trace.d("ad_ad", "排序前 " + priceLevel.getSubLevels().toString());
                                        // Sorts the sub-levels in place by their own compareTo
                                        // order, so callers receive the list already ordered.
                                        Collections.sort(priceLevel.getSubLevels());
                                        Trace.d("ad_ad", "排序后 " +priceLevel.getSubLevels().toString());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Turns the local switch off so the next AdInfoRequest uses the encrypted URL
                    // and payload. This call still returns a null bean.
                    BKPreference.setPreferences("KEY_AD_LIST_REQUEST", false);
                    //商业化异常上报
                    CacheAdEventReportHelper.commonExceptionEvent("BVISE",
                        e.getMessage() + "");
                }
            }
        } else {
            //本地解密
            dataJson = CryptoUtil.disassemble(jsonObject.getString("data"));
            adInfoBean = ToolsGsonCommon.GsonToBean(dataJson, AdInfoBean.class);
        }

        Trace.d("ad_ad", "splash_ad [AdInfoRequest] onParserData dataJson " + dataJson);
        // A null result is only logged and is still returned.
        if (adInfoBean == null) {
            Trace.d("ad_ad", "splash_ad 反序列化失败");
        }
        return adInfoBean;
    }

    @Override
    public boolean onHandleCode(int responseCode, String desc, Object data) {
        // Codes 100 and 0 both count as success. Any other code passes desc to fail, and it
        // returns true either way.
        if (responseCode == 100 || responseCode == 0) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(desc);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {

    }


}
