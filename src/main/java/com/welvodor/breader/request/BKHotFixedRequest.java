/*
 * Asks the server whether a hot fix is available by POSTing empty parameters from the constructor,
 * and reduces the reply to the hotFixStatus flag. onParserData turns the response into a Boolean.
 * onHandleCode passes that Boolean to the listener only when the code is 100; other codes produce
 * no callback from that method.
 */
package com.welvodor.breader.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 热更新查询请求
 */
public class BKHotFixedRequest extends BKRequestBase {

    public BKHotFixedRequest(Activity req, RequestListener listener) {
        super(req, listener);
        String url = BKAppConstant.getApiHost() + "/api/other/checkAppHotFixed";
        onStartTaskPost(url, new HashMap<>(), "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        try {
            // optBoolean gives false when the field is missing or is not a boolean or
            // "true"/"false" string, so {"hotFixStatus":true} yields true and {} yields false.
            return jsonObject.optBoolean("hotFixStatus");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading the field throws, for example on a null jsonObject; the result
        // is then false.
        return false;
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
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }
}
