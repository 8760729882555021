/*
 * Posts a string of video ids to the ad unlock endpoint with source fixed at "1". The listener
 * receives the data array parsed as a list of String. Code 100 means success, other codes and
 * failures go to fail, and cancellation reports nothing.
 */
package com.welvodor.breader.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 刷新快点解锁分集
 */
public class RefreshUnlockRequest extends BKRequestBase {

    public RefreshUnlockRequest(Activity activity, String videoIds, RequestListener e) {
        super(activity, e);
        String url = BKAppConstant.getApiHost() + "/book_store_api/theatre/video/adUnlock";
        Map<String, String> para = new HashMap<>();
        para.put("source", "1");
        // videoIds is put in unchanged, so its format is whatever the caller built; unlike the
        // other requests, it is not concatenated with an empty string.
        para.put("videoIdStr", videoIds);
        onStartTaskPost(url, para, "");
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        // A null or empty body, or no data array, yields null instead of a list.
        if (data == null || TextUtils.isEmpty(data.toString())) {
            return null;
        }
        JSONArray dataArray = data.optJSONArray("data");
        if (dataArray == null) {
            return null;
        }
        // Each element of data is read as a String.
        return ToolsGsonCommon.gsonToList(dataArray.toString(), String.class);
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

    /**
     * There is no callback on cancel, so a caller waiting on this request hears nothing if it is
     * cancelled.
     */
    @Override
    public void onRequestCancel() {
    }
}
