/*
 * Fetches the user's watch-history record for one video resource. The constructor posts
 * videoResourceId as JSON to the video API host's history endpoint, and onParserData maps the
 * response onto a single VideoGetHistoryModel. The listener then gets success or fail from the
 * callback methods.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.video.bean.VideoGetHistoryModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取观看记录
 *
 */
public class VideoGetHistoryRequest extends BKRequestBase {

    public VideoGetHistoryRequest(Activity activity, String videoResourceId, RequestListener listener) {
        super(activity, listener);

        String url = BKAppConstant.getVideoApiHost() + "/api/user/history";
        JSONObject params = new JSONObject();
        try {
            params.put("videoResourceId", videoResourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onStartTaskPostJson(url, params.toString(), "");
    }

    @Override
    public Object onParserData(JSONObject dataJson) throws Exception {

        if (dataJson == null || TextUtils.isEmpty(dataJson.toString())) {
            return null;
        }

        // The whole response object is mapped, not a nested data field as in the list requests, so
        // the model's fields are read from the top level of dataJson.
        return ToolsGsonCommon.GsonToBean(dataJson.toString(), VideoGetHistoryModel.class);

    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Code 100 means success with the object unchanged; every other code sends the message to
        // fail.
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
        // Cancellation is reported as fail with an empty message.
        if(listener != null){
            listener.fail("");
        }
    }

}
