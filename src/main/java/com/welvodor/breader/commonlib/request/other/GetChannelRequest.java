/*
 * Calls the other/appInit endpoint with no parameters and reduces the reply to its channelId,
 * returned as an Integer. onHandleCode passes the value to the listener's success only on code
 * 100. It returns true for every code without calling onRequestFailed itself.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取渠道号
 */

public class GetChannelRequest extends BKRequestBase {
    public GetChannelRequest(Activity act, RequestListener listener) {
        super(act, listener);
        String url = BKAppConstant.getApiHost() + "/api/other/appInit";
        Map<String, String> data = new HashMap<String, String>();
        onStartTaskPost(url, data, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        //返回获取到的channelId
        int channelId = jsonObject.optInt("channelId");
        return channelId;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object obj) {
        if (errorCode == 100) {
            if (listener != null) {
                listener.success(obj);
            }
        }

        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (listener != null) {
            listener.success(obj);
        }
    }
}
