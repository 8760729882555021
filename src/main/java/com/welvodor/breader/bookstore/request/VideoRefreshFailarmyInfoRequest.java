/*
 * Asks the cartoon host's refreshCommentFailarmyInfo endpoint, by POST, to refresh the entry named
 * by a failarmyId. It parses no response data and only reports the outcome: code 100 goes to
 * onRequestSuccess and any other code to onRequestFailed, and both call the listener. Cancellation
 * calls the listener's fail with an empty message.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 刷新短视频卡车队
 */

public class VideoRefreshFailarmyInfoRequest extends BKRequestBase {
    public VideoRefreshFailarmyInfoRequest(Activity context, String failarmyId, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getCartoonHost() + "/api/video/refreshCommentFailarmyInfo";

        Map<String, String> params = new HashMap<String, String>();
        // The id is sent as given; a null failarmyId goes into the map with no check.
        params.put("failarmyId", failarmyId);

        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        switch (code) {
            case 100:
                onRequestSuccess(data);
                break;
            default:
                onRequestFailed(message);
                break;
        }
        // Returns true for every code, since both branches have already reached the listener.
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }

        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }

    @Override
    public void onRequestCancel() {
        if (listener != null) {
            listener.fail("");
        }
    }
}
