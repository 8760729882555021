/*
 * Posts a series id to the directory endpoint on construction and parses the data array into a
 * list of VideoDirectoryModel, each with its episode entries. Code 100 means success; other codes,
 * failures and cancellation reach fail.
 */
package com.welvodor.breader.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.video.play.bean.VideoDirectoryModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频选分集
 */
public class VideoDirectoryRequest extends BKRequestBase {

    /**
     * videoParentId is sent under the key videoResourceId, and a null value becomes the text
     * "null" through concatenation.
     */
    public VideoDirectoryRequest(Activity activity, String videoParentId, RequestListener requestListener) {
        super(activity, requestListener);
        String URL = BKAppConstant.getApiHost() + "/book_store_api/theatre/video/directory";
        Map<String, String> parmas = new HashMap<>();
        parmas.put("videoResourceId", "" + videoParentId);
        onStartTaskPost(URL, parmas, "");
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        // A null or empty response, or one with no data array, gives null instead of a list.
        if (data == null || TextUtils.isEmpty(data.toString())) {
            return null;
        }
        JSONArray dataArray = data.optJSONArray("data");
        if (dataArray == null) {
            return null;
        }
        return ToolsGsonCommon.gsonToList(dataArray.toString(), VideoDirectoryModel.class);
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object responseData) {
        // Only code 100 counts as success. Anything else passes the server message to fail and
        // still returns true.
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
        // Cancel becomes fail with an empty message, so a cancelled load looks like an error to
        // the listener.
        if (listener != null) {
            listener.fail("");
        }
    }
}
