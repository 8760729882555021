/*
 * Loads the directory of a video resource. The constructor posts videoResourceId as JSON to the
 * video API host, and onParserData maps each element of the data array to a VideoDirectoryModel,
 * each holding a tag and its Directorylist entries. Success and failure are forwarded to the
 * listener.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.video.bean.VideoDirectoryModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频目录
 *
 */
public class VideoDirectoryRequest extends BKRequestBase {

    public VideoDirectoryRequest(Activity activity, String videoResourceId, RequestListener listener) {
        super(activity, listener);

        String url = BKAppConstant.getVideoApiHost() + "/api/app/video/directory";
        JSONObject params = new JSONObject();
        try {
            // The id is a String, so it is sent as a JSON string; a JSONException is only printed,
            // and the request still goes out.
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

        // Only a null response or a missing data array gives null; an empty array comes back as an
        // empty list.
        JSONArray dataArray = dataJson.optJSONArray("data");
        if (dataArray == null) {
            return null;
        } else {
            List<VideoDirectoryModel> videoListModels = ToolsGsonCommon.gsonToList(dataArray.toString(), VideoDirectoryModel.class);
            return videoListModels;
        }
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Code 100 forwards the object to success; other codes pass the message to fail.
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
        // A cancel reaches the listener as fail("").
        if(listener != null){
            listener.fail("");
        }
    }

}
