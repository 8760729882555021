/*
 * Loads a page of the user's binge-watch list. The constructor posts fromIndex as JSON to the
 * video API host's like list endpoint, and onParserData maps the data array to
 * VideoBingeWatchingModel.BingeWatching items, bypassing the wrapper's data field. Results and
 * failures go to the listener through null-guarded callbacks.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.video.bean.VideoBingeWatchingModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 追剧列表
 */
public class VideoBingeWatchingRequest extends BKRequestBase {

    public VideoBingeWatchingRequest(Activity activity, int fromIndex, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getVideoApiHost() + "/api/user/video/like/list";

        JSONObject params = new JSONObject();
        try {
            // A JSONException here is only printed, and the body is then sent without fromIndex.
            params.put("fromIndex", fromIndex);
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

        // A null response and a missing data array both give null.
        JSONArray dataArray = dataJson.optJSONArray("data");
        if(dataArray == null) {
            return null;
        }
        // Items are parsed as the inner BingeWatching class directly, not as
        // VideoBingeWatchingModel.
        List<VideoBingeWatchingModel.BingeWatching> videoModels = ToolsGsonCommon.gsonToList(dataArray.toString(), VideoBingeWatchingModel.BingeWatching.class);
        // An empty page returns null, so the end of the list and a missing data array look alike.
        if(!videoModels.isEmpty()) {
            return videoModels;
        } else {
            return null;
        }
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Code 100 calls success; other codes call fail with the message; true is returned in both
        // cases.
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

}
