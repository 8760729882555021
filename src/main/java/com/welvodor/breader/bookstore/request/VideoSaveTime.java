/*
 * Saves a playback duration for a video with a POST to the cartoon host's saveVideoDuration
 * endpoint. The constructor sends videoId, and the duration as a decimal string. No response data
 * is parsed. onHandleCode passes code 100 to onRequestSuccess and other codes to onRequestFailed,
 * and both notify the listener.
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
 * 保存视频时长
 */

public class VideoSaveTime extends BKRequestBase {
    /**
     * duration is a long whose unit this class does not fix; it is sent as given, including zero
     * or negative values.
     */
    public VideoSaveTime(Activity context, String videoId, long duration, RequestListener listener) {
        super(context,listener);

        String url = BKAppConstant.getCartoonHost() + "/api/video/saveVideoDuration";

        Map<String, String> params = new HashMap<String,String>();
        params.put("videoId", videoId);
        // For example, a duration of 125000 is sent as duration=125000.
        params.put("duration", String.valueOf(duration));

        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int retCode, String retMsg, Object data) {
        switch (retCode){
            case 100:
                onRequestSuccess(data);
                break;
            default:
                onRequestFailed(retMsg);
                break;
        }
        // Returns true for every code, since both branches have already told the listener.
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null){
            listener.fail(message);
        }

        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null){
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
