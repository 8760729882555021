/*
 * Loads one video's details by GET to the cartoon host's getVideoById endpoint. onParserData
 * converts the whole data object into a VideoSingleData through Gson. onHandleCode sends code 100
 * to onRequestSuccess and other codes to onRequestFailed, and both forward to the listener.
 * Cancellation is reported through fail with an empty message.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.VideoSingleData;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 根据视频ID获取视频信息
 */

public class VideoSingleRequest extends BKRequestBase {
    public VideoSingleRequest(Activity context, String videoId, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getCartoonHost() + "/api/video/getVideoById";

        Map<String, String> params = new HashMap<String, String>();
        // videoId is the only parameter and is put in as given, with no empty check.
        params.put("videoId", videoId);

        onStartTaskGet(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception{
        // The entire data object, not a nested array, is converted.
        return ToolsGsonCommon.GsonToBean(object.toString(),VideoSingleData.class);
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
        // Returns true for every code, since both branches have already called the listener.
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
