/*
 * Posts a video id and a star value to the star endpoint on construction and reports only whether
 * the call worked. No body is parsed; code 100 goes to success, and other codes or failures go to
 * fail.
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
 * 播放内容滑动星标
 */
public class HomeRecommendStarRequest extends BKRequestBase {
    public HomeRecommendStarRequest(Activity activity, long videoId, int star, RequestListener requestListener) {
        super(activity, requestListener);
        String URL = BKAppConstant.getApiHost() + "/book_store_api/theatre/user/star";
        Map<String, String> parmas = new HashMap<>();
        parmas.put("videoId", "" + videoId);
        // The star value is sent under the key type.
        parmas.put("type", "" + star);
        onStartTaskPost(URL, parmas, "");
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        // Always returns null, so nothing from the body is parsed.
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

    /**
     * Cancellation is silent here: the listener gets neither success nor fail, unlike the requests
     * that map cancel to fail.
     */
    @Override
    public void onRequestCancel() {
    }
}
