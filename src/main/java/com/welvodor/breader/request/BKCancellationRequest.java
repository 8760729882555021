/*
 * Deletes the current user account by sending an encrypted POST with no parameters to the user
 * destroy endpoint as soon as the object is built. The server code then goes to the listener. On
 * code 100 the listener gets success with the parsed data, which onParserData makes null, so
 * callers receive no payload. Any other code gets fail with the server message.
 */
package com.welvodor.breader.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 注销请求
 */
public class BKCancellationRequest extends BKRequestBase {

    public BKCancellationRequest(Activity req, RequestListener listener) {
        super(req, listener);
        // Advanced encryption is switched on before onStartTaskPost, because the constructor
        // starts the request at once.
        requestAdvancedEncrypt();
        String url = BKAppConstant.getApiHost() + "/api/user/destroy";
        // The third argument is the progress text handed to the base class; this request shows a
        // notice that the account is being deleted.
        onStartTaskPost(url, new HashMap<>(), "正在注销...");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(msg);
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
