/*
 * Sends feedback on a video with a POST to the API host's videoFeedBack endpoint; the other video
 * requests here use the cartoon host. feedBackType is fixed, while type comes from the caller.
 * onHandleCode handles no codes and returns false for every one, and onRequestCancel tells the
 * listener nothing.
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
 * 视频反馈接口
 */

public class VideoFeedbackRequest extends BKRequestBase{

    public VideoFeedbackRequest(Activity context, String videoId, int type, RequestListener listener){
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/other/videoFeedBack";

        Map<String, String> params = new HashMap<String, String>();
        params.put("videoId", videoId);
        // The feedback kind is always "2"; only type changes from call to call.
        params.put("feedBackType", "2");
        params.put("type", String.valueOf(type));

        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        // The response payload is never read; null is returned for any data object.
        return null;
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public boolean onRequestFailed(String s) {
        if (listener != null) {
            listener.fail(s);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object o) {
        if (listener != null) {
            listener.success(o);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
