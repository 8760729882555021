/*
 * Fetches rewarded video info for an ad position and maps the reply onto RwardVideoInfo with Gson.
 * Two constructors build the same POST to the operation getIncentiveVideoInfo endpoint, sending
 * the supported advertisers and adPos. The second constructor also sends viewType, so any change
 * to the shared parameters must be made in both. onHandleCode routes code 100 to onRequestSuccess
 * and every other code to onRequestFailed, returning true in both cases.
 */
package com.welvodor.breader.commonlib.request.other;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.BKRequestAdDataManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.RwardVideoInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取激励视频信息
 */

public class GetRewardVideoStatusRequest extends BKRequestBase {
    public GetRewardVideoStatusRequest(int adPos, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/api/operation/getIncentiveVideoInfo";
        Map<String, String> data = new HashMap<String, String>();
        // getSupportAdvertisers is read at construction, so the value sent is whatever the ad data
        // manager holds when the request object is created.
        data.put("supportAdvertiser", String.valueOf(BKRequestAdDataManager.getInstance().getSupportAdvertisers()));
        data.put("adPos", String.valueOf(adPos));
        onStartTaskPost(url, data, "");
    }

    public GetRewardVideoStatusRequest(int adPos, int viewType, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/api/operation/getIncentiveVideoInfo";
        Map<String, String> data = new HashMap<String, String>();
        data.put("supportAdvertiser", String.valueOf(BKRequestAdDataManager.getInstance().getSupportAdvertisers()));
        data.put("adPos", String.valueOf(adPos));
        // viewType is sent as its decimal string, so 2 becomes "2"; the shorter constructor omits
        // the key rather than sending a default.
        data.put("viewType", String.valueOf(viewType));
        onStartTaskPost(url, data, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // A null reply gives a null result without calling Gson.
        if (jsonObject != null) {
            RwardVideoInfo rwardVideoInfo = ToolsGsonCommon.GsonToBean(jsonObject.toString(), RwardVideoInfo.class);
            return rwardVideoInfo;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object obj) {
        if (errorCode == 100) {
            onRequestSuccess(obj);
        } else {
            onRequestFailed(errorMsg);
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (listener != null) {
            listener.success(obj);
        }
    }
}
