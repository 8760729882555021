/*
 * Fetches the content of a local push with a GET that has no query parameters. The constructor
 * starts the request at once. The id, title, subtitle and scheme fields are copied into a
 * LocalPushInfo. On code 100 the listener's success method gets that object; other codes produce
 * no callback from onHandleCode.
 */
package com.welvodor.breader.request;

import android.content.Context;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.model.LocalPushInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalPushRequest extends BKRequestBase {

    public LocalPushRequest(Context context, RequestListener listener) {
        // The base class receives null in place of an activity.
        super(null, listener);
        String mUrl = BKAppConstant.getApiHost() + "/push_api/push/getPushInfo";
        Map<String, String> params = new HashMap<>();
        onStartTaskGet(mUrl, params, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws JSONException {
        try {
            LocalPushInfo info = new LocalPushInfo();
            // optString turns a missing key into an empty string, so these fields are never null
            // after parsing.
            info.title = jsonObject.optString("title");
            info.subtitle = jsonObject.optString("subtitle");
            info.scheme = jsonObject.optString("scheme");
            // A missing or non-numeric id becomes 0. A numeric string such as "7" is converted to
            // 7.
            int id = jsonObject.optInt("id");
            info.id = id;
            return info;
        } catch (Exception e) {
            // A null response makes the first read throw, and parsing then returns null.
            return null;
        }
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (listener != null) {
            listener.success(obj);
        }
    }
}
