/*
 * Posts a location value to the notice list endpoint on construction and parses the data array
 * into NoticeModel items for the listener. Code 100 means success; other codes, failures and
 * cancellation go to fail. Failures are also tracked through VideoEvent.
 */
package com.welvodor.breader.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.video.request.bean.NoticeModel;
import com.welvodor.breader.video.sensorsdata.VideoEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知列表
 */
public class GetNoticeListRequest extends BKRequestBase {

    /**
     * Field initializers run after super(...) returns and before the rest of the constructor, so
     * url is already set when onStartTaskPost reads it. The field also stays available to
     * onRequestFailed.
     */
    private final String url =  BKAppConstant.getApiHost() + "/api/meber/entrance/list";

    public GetNoticeListRequest(Activity activity, String position, RequestListener e) {
        super(activity, e);
        Map<String, String> param = new HashMap<String, String>();
        param.put("location", position);
        onStartTaskPost(url, param, "");
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        // A null or empty body, or one with no data array, gives null rather than an error.
        if (data == null || TextUtils.isEmpty(data.toString())) {
            return null;
        }
        JSONArray dataArray = data.optJSONArray("data");
        if (dataArray == null) {
            return null;
        }
        return ToolsGsonCommon.gsonToList(dataArray.toString(), NoticeModel.class);
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object responseData) {
        if (responseCode == 100) {
            if (listener != null) {
                listener.success(responseData);
            }
        } else {
            if (listener != null) {
                listener.fail(responseMessage);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        // Tracking runs before the listener call, so it is recorded even if fail throws.
        VideoEvent.trackApiRequestFail(url, responseMessage);
        if (listener != null) {
            listener.fail(error);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object json) {
        if (listener != null) {
            listener.success(json);
        }
    }

    @Override
    public void onRequestCancel() {
        // Cancel becomes fail with an empty message, as in the other requests that handle
        // cancellation.
        if (listener != null) {
            listener.fail("");
        }
    }
}
