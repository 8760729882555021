/*
 * Records that the user watched a video, with a POST to the cartoon host's addUserLookHistory
 * endpoint. The constructor sets a default parent video id and sends it with the video id, type
 * and subType. No response data is parsed. onHandleCode sends code 100 to onRequestSuccess and
 * other codes to onRequestFailed, and each forwards to the listener.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加用户视频播放记录
 */

public class VideoPlayRecordRequest extends BKRequestBase {
    public VideoPlayRecordRequest(Activity context, String videoId, String parentVideoId, int type, int subType, RequestListener listener){
        super(context, listener);
        String url = BKAppConstant.getCartoonHost() + "/api/video/addUserLookHistory";
        // TextUtils.isEmpty is true for both null and "", so either is sent as parentVideoId=0; a
        // value such as "88" is sent unchanged.
        if (TextUtils.isEmpty(parentVideoId)){
            parentVideoId = "0";
        }

        Map<String, String> params = new HashMap<String, String>();
        // videoId gets no such default and is put into the map as given.
        params.put("videoId", videoId);
        params.put("parentVideoId", parentVideoId);
        params.put("type", String.valueOf(type));
        params.put("subType", String.valueOf(subType));

        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        // The response body is not read; null is returned for every data object.
        return null;
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        switch (i) {
            case 100:
                onRequestSuccess(o);
                break;
            default:
                onRequestFailed(s);
                break;
        }
        return true;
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
        if (listener != null) {
            listener.fail("");
        }
    }
}
