/*
 * Records that a video was watched by posting its videoId as a JSON number to the addHistory
 * endpoint on the video API host. Nothing is parsed from the reply, so the listener only hears
 * success or failure.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加观看历史记录
 */
public class VideoAddHistoryRequest extends BKRequestBase {

    public VideoAddHistoryRequest(Activity activity, long videoId, RequestListener listener) {
        super(activity, listener);

        String url = BKAppConstant.getVideoApiHost() + "/api/user/addHistory";
        JSONObject params = new JSONObject();
        try {
            // A long goes in as a JSON number, unlike the String videoResourceId values that
            // several other requests here send.
            params.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onStartTaskPostJson(url, params.toString(), "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Code 100 means success; any other code forwards the server message to fail.
        if(code == 100){
            if(listener != null) {
                listener.success(object);
            }
        }
        else{
            if(listener != null){
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if(listener != null){
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if(listener != null){
            listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {
        // Cancellation is folded into fail with an empty message.
        if(listener != null){
            listener.fail("");
        }
    }

    @Override
    public Object onParserData(JSONObject dataJson) throws Exception {
        return null;
    }

}
