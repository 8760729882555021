/*
 * Fetches an RSA public key description with a GET call started in the constructor and parses the
 * reply into RsaPublicKeyInfo. Unlike the other requests here, onHandleCode calls the listener
 * directly, while onRequestSuccess, onRequestCancel and onPublicKeyInvalid have empty bodies.
 */
package com.welvodor.breader.commonlib.request.security;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.RsaPublicKeyInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetPublicKeyRequest extends BKRequestBase {
    public GetPublicKeyRequest(Activity activity, RequestListener listener) {
        super(activity, listener);
        Map<String, String> params = new HashMap<>();
        onStartTaskGet(BKAppConstant.getApiHost() + "/api/getPublicKey", params, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        return ToolsGsonCommon.GsonToBean(parser.toString(), RsaPublicKeyInfo.class);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object parseObject) {
        if (code == 100) {    // 如果成功
            if (listener != null) {
                listener.success(parseObject);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }
        // Returns false, where the other request classes here return true from this hook; the
        // listener is still told of the failure first.
        return false;
    }

    @Override
    public void onRequestSuccess(Object parseObject) {

    }

    @Override
    public void onRequestCancel() {

    }

    /**
     * Overridden with an empty body and no super call, so whatever the inherited implementation
     * does is replaced by nothing for this request.
     */
    @Override
    protected void onPublicKeyInvalid() {

    }
}
