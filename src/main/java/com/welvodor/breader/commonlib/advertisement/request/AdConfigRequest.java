/*
 * Builds and posts a JSON request for the ad configuration, then turns the reply's "data" field
 * into an AdConfigBean and hands it to the RequestListener. The constructor collects fixed version
 * fields, the current book and chapter from AdConstant, and device, geo, network and user JSON
 * from AdRequestParamsManager, then starts the POST at once. The base class later calls
 * onParserData, then onHandleCode or one of the success and failure hooks. When the ad total
 * switch is on, the constructor returns before any request starts, so the listener gets no
 * callback.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.AdConstant;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.AdRequestParamsManager;
import com.welvodor.breader.commonlib.advertisement.adn.utils.CryptoUtil;
import com.welvodor.breader.commonlib.advertisement.model.AdConfigBean;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.http.listener.ResponseCodeListener;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigRequest extends BKRequestBase {
    /**
     * Shared by all instances, and its hook ignores the response code, so failures reach the
     * listener only through onRequestFailed(String) and onHandleCode.
     */
    private static ResponseCodeListener responseCodeListener = new ResponseCodeListener() {
        @Override
        public void onRequestFailed(int responseCode) {
        }
    };

    public AdConfigRequest(RequestListener listener) {
        super(null, listener, responseCodeListener);

        // Returning after super leaves a built object with no task started, so a caller waiting on
        // the listener hears nothing in this case.
        if (CommonDataCenter.getInstance().getAdTotalSwitch()) {
            return;
        }
        JSONObject params = new JSONObject();
        JSONObject jsonObject = new JSONObject();

        try {
            params.put("apiVersion", "1.0");
            params.put("adPosStr", "");
            params.put("ts", System.currentTimeMillis());
            params.put("sdkVersion", "1.00.00");
            params.put("appVersion", Tools.getVersionName());
            params.put("channel", BKAppConstant.getChannel());
            params.put("appId", BKAppConstant.getPlatformNo());
            params.put("bookId", AdConstant.sReportLogBookId);
            params.put("chapterNum", AdConstant.sReportLogChapterNum);

            // Each info string is parsed as a JSON object. A malformed one throws JSONException,
            // which skips every later field, but the request is still posted with the fields put
            // so far.
            String deviceInfo = AdRequestParamsManager.getInstance().getDeviceInfo();
            // An empty device string is sent as an empty string, not as an object.
            if (TextUtils.isEmpty(deviceInfo)) {
                params.put("device", "");
            } else {
                JSONObject jsonDevice = new JSONObject(deviceInfo);
                params.put("device", jsonDevice);
            }

            String geoInfo = AdRequestParamsManager.getInstance().getGeoInfo();
            if (!TextUtils.isEmpty(geoInfo)) {
                JSONObject jsonGeo = new JSONObject(geoInfo);
                params.put("geo", jsonGeo);
            } else {
                // Without a geo string, lat and lon are sent as explicit JSON nulls, so the "geo"
                // key is always present.
                JSONObject jsonGeo = new JSONObject("{\"lat\":null,\"lon\":null}");
                params.put("geo", jsonGeo);
            }

            String networkInfo = AdRequestParamsManager.getInstance().getNetworkInfo();
            if (TextUtils.isEmpty(networkInfo)) {
                params.put("network", "");
            } else {
                JSONObject jsonNetwork = new JSONObject(networkInfo);
                params.put("network", jsonNetwork);
            }

            //用户ID
            String userID = AdRequestParamsManager.getInstance().getUserInfo();
            Trace.d("BRAdSDK", "【BRAdRequest】userInfo: " + userID);
            // The "user" key is left out entirely when there is no user string.
            if (!TextUtils.isEmpty(userID)) {
                JSONObject jsonUser = new JSONObject(userID);
                params.put("user", jsonUser);
            }

            CryptoUtil.assembleData(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestUrl = "https://ads.example/agg/api/app/config ";

        onStartTaskPostJson(requestUrl, params.toString(), "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // The reply must hold the config as a string under "data". getString throws when the key
        // is missing, and that exception goes back to the base class.
        String dataJson = jsonObject.toString();
        if (TextUtils.isEmpty(dataJson)) {
            return null;
        }
        AdConfigBean result = ToolsGsonCommon.GsonToBean(jsonObject.getString("data"), AdConfigBean.class);
        return result;
    }

    @Override
    public boolean onHandleCode(int responseCode, String desc, Object data) {
        // Codes 100 and 0 both count as success, and any other code passes desc to fail. It
        // returns true in every case.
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
