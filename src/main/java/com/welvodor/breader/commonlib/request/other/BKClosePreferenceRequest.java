/*
 * Sends an empty POST to the user closePreference endpoint, passing no activity to the base class.
 * Every callback here is a no-op: the parser returns null, and onHandleCode and onRequestFailed
 * return false. The listener given to the constructor is handed to the base class, but no method
 * here calls it.
 */
package com.welvodor.breader.commonlib.request.other;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 关闭推荐的接口
 */

public class BKClosePreferenceRequest extends BKRequestBase {
    public BKClosePreferenceRequest(RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/api/user/closePreference";
        Map<String, String> params = new HashMap<String, String>();
        onStartTaskPost(url, params, null);
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object obj) {
        return false;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object obj) {

    }
}
