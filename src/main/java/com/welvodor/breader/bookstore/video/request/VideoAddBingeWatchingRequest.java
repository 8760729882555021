/*
 * Adds or cancels a binge-watch entry for a video resource, as chosen by the type argument, which
 * the caller passes through untouched. The JSON body holds videoResourceId and type and is posted
 * to the video API host; no response data is parsed.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 追剧/取消追剧
 */
public class VideoAddBingeWatchingRequest extends BKRequestBase {

    public VideoAddBingeWatchingRequest(Activity activity, String videoResourceId, int type, RequestListener listener) {
        super(activity, listener);

        String url = BKAppConstant.getVideoApiHost() + "/api/user/like";
        JSONObject params = new JSONObject();
        try {
            // videoResourceId is a String here, so it is sent as a JSON string rather than a
            // number.
            params.put("videoResourceId", videoResourceId);
            params.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is the only request in this group that passes a non-empty third argument to the
        // start call.
        onStartTaskPostJson(url, params.toString(), "请稍后");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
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
        if(listener != null){
            listener.fail("");
        }
    }

    @Override
    public Object onParserData(JSONObject dataJson) throws Exception {
        // No payload is parsed, so callers can rely only on the success or fail signal.
        return null;
    }

}
