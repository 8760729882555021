/*
 * Posts an empty request to the other/newUserActionLog endpoint and saves two URLs from the reply
 * into preferences, returning no model. The privacy-protocol and user-protocol URLs are written on
 * every parse, so consumers read them from KEY_SECRET_PROTOCAL_URL and KEY_USER_PROTOCAL_URL
 * rather than from the listener. onHandleCode routes code 100 to onRequestSuccess and other codes
 * to onRequestFailed.
 */
package com.welvodor.breader.commonlib.request.other;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 初始化，获取隐私的url和用户协议的url
 */

public class BKNewUserActionLogRequest extends BKRequestBase {
    public BKNewUserActionLogRequest(RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/api/other/newUserActionLog";
        Map<String, String> data = new HashMap<String, String>();
        onStartTaskPost(url, data, null);
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        //将隐私和协议的url，保存到preference中
        String secretProtocolUrl = jsonObject.optString("secretProtocolUrl");
        // optString returns an empty string for a missing field, and that empty string is still
        // written to the preference below.
        String userProtocolUrl = jsonObject.optString("userProtocolUrl");
        BKPreference.setPreferences("KEY_SECRET_PROTOCAL_URL", secretProtocolUrl);
        BKPreference.setPreferences("KEY_USER_PROTOCAL_URL", userProtocolUrl);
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
