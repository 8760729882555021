/*
 * Reports a finished share to the user shareResult endpoint, sending the title, content and share
 * URL as form fields. The base class gets a null listener, and every callback here is a no-op or
 * returns false or null. The caller therefore learns nothing of the result.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享结果汇报
 */

public class BKShareResultRequest extends BKRequestBase {

    public BKShareResultRequest(Activity act, String title, String cotent, String shareURL) {
        super(act, null);
        String url = BKAppConstant.getApiHost() + "/api/user/shareResult";
        Map<String, String> data = new HashMap<String, String>();
        data.put("title", title);
        // The cotent parameter is sent under the key content.
        data.put("content", cotent);
        data.put("shareUrl", shareURL);

        onStartTaskPost(url, data, null);
    }

    @Override
    public Object onParserData(JSONObject parser) throws JSONException {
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
