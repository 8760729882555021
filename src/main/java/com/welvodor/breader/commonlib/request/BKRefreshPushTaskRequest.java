/*
 * Posts an empty form to the start-read-task endpoint and reports only the outcome code.
 * onParserData returns null for every response, so it produces no parsed data for the listener.
 * Failures reach the listener only as the server message, through onHandleCode.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 开始阅读任务
 */

public class BKRefreshPushTaskRequest extends BKRequestBase {

    public BKRefreshPushTaskRequest(Activity context, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost()
                + "/api/user/startReadTask";
        // No parameters are added, and the empty map is still sent.
        Map<String, String> params = new HashMap<String, String>();
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        return null;
    }

    @Override
    public void onRequestSuccess(Object object) {

    }

    /**
     * Returns false without notifying the listener.
     */
    @Override
    public boolean onRequestFailed(String errorInfo) {
        return false;
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object object) {
        if (responseCode == 100) {
            if (null != listener) {
                listener.success(object);
            }
        } else {
            if (null != listener) {
                listener.fail(responseMessage);
            }
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }


}
