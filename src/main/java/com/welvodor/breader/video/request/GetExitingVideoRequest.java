/*
 * Posts a video resource id to the exit-dialog list endpoint as soon as the object is constructed.
 * The response's data array is turned into a list of ExitingModel, and the outcome goes to the
 * RequestListener. Result code 100 means success; other codes, transport failures and cancellation
 * all reach fail.
 */
package com.welvodor.breader.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.video.request.bean.ExitingModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取退出视频配置信息接口
 *
 * 请求方式：POST
 *
 * 请求地址：/book_store_api/theatre/exitingVideoDialog/list
 */
public class GetExitingVideoRequest extends BKRequestBase {
    public GetExitingVideoRequest(Activity activity, String videoResourceId, RequestListener requestListener) {
        super(activity, requestListener);
        String URL = BKAppConstant.getApiHost() + "/book_store_api/theatre/exitingVideoDialog/list";
        Map<String, String> parmas = new HashMap<>();
        // Concatenation with an empty string means a null id is sent as the text "null" rather
        // than left out.
        parmas.put("videoResourceId", "" + videoResourceId);
        onStartTaskPost(URL, parmas, "");
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        // A null or empty body, or a missing or non-array data field, gives null instead of
        // throwing.
        if (data == null || TextUtils.isEmpty(data.toString())) {
            return null;
        }
        JSONArray dataArray = data.optJSONArray("data");
        if (dataArray == null) {
            return null;
        }
        return ToolsGsonCommon.gsonToList(dataArray.toString(), ExitingModel.class);
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object responseData) {
        // Only 100 counts as success; any other code passes the server message to fail.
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
        // Cancellation is reported as fail with an empty message, so VideoPlayManager treats it
        // like an error and ends its flow.
        if (listener != null) {
            listener.fail("");
        }
    }
}
