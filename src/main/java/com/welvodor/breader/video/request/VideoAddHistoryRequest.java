/*
 * Posts a single video id to the add-history endpoint on construction and reports the outcome to
 * the listener without reading a body. Code 100 means success; other codes, failures and
 * cancellation all reach fail.
 */
package com.welvodor.breader.video.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 视频历史记录
 */
public class VideoAddHistoryRequest extends BKRequestBase {
    public VideoAddHistoryRequest(Activity activity, long videoId, RequestListener requestListener) {
        super(activity, requestListener);
        String URL = BKAppConstant.getApiHost() + "/api/video/user/addHistory";
        Map<String, String> parmas = new HashMap<>();
        // The long id becomes decimal text through concatenation; for example, 42 becomes "42".
        parmas.put("videoId", "" + videoId);
        onStartTaskPost(URL, parmas, "");
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        // Returns null for every response, so nothing from the body is parsed.
        return null;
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

    @Override
    public void onRequestCancel() {
        // Cancel is reported as fail with an empty message.
        if (listener != null) {
            listener.fail("");
        }
    }
}
