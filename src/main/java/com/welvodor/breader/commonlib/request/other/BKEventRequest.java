/*
 * Fetches the operation event dialog list with an empty POST and keeps the raw reply in
 * preferences instead of building a model. onParserData writes the whole JSON object as a string
 * under KEY_OPERATION_EVENT and returns null, so readers must load that preference to get the
 * data. onHandleCode sends code 100 to onRequestSuccess and any other code to onRequestFailed, and
 * returns true either way; both methods forward to the listener when one was given.
 */
package com.welvodor.breader.commonlib.request.other;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 运营活动的接口
 * 只保存数据
 */

public class BKEventRequest extends BKRequestBase {
    public BKEventRequest(RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/api/operation/eventDialogList";
        Map<String, String> data = new HashMap<String, String>();
        onStartTaskPost(url, data, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        //保存返回到的信息
        if (jsonObject != null) {
            String jsonString = jsonObject.toString();
            if (!TextUtils.isEmpty(jsonString)) {
                BKPreference.setPreferences("KEY_OPERATION_EVENT", jsonString);
            }
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object obj) {
        if (errorCode == 100) {
            onRequestSuccess(obj);
        } else {
            onRequestFailed(errorMsg);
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
