/*
 * Changes the bound phone number, sending the old number, the new number and the SMS code with
 * advanced encryption enabled. The POST starts in the constructor. The response body is not
 * parsed, so onParserData returns null and listener.success receives a null target on code 100.
 * Other codes and request failures pass their message to listener.fail.
 */
package com.welvodor.breader.commonlib.request.loginRegister;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 更换绑定手机号
 */
public class PhoneRebindRequest extends BKRequestBase {
    public PhoneRebindRequest(Activity act, String oldPhoneNum, String newPhoneNum, String msgAuthCode, RequestListener listener) {
        super(act, listener);

        // Encryption is enabled before the request is started at the end of the constructor.
        requestAdvancedEncrypt();
        String url = BKAppConstant.getApiHost() + "/api/user/changePhoneNum";

        Map<String, String> param = new HashMap<>();

        param.put("oldPhoneNum", oldPhoneNum);
        param.put("newPhoneNum", newPhoneNum);
        param.put("msgAuthCode", msgAuthCode);

        onStartTaskPost(url, param, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // The response content is ignored, so success callers get null.
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object target) {
        // Code 100 is the only success path; every other code hands its message to fail.
        if (code == 100) {
            if (null != listener)
                listener.success(target);

        } else {
            if (null != listener)
                listener.fail(msg);
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (null != listener)
            listener.fail(errorMsg);

        return true;
    }

    @Override
    public void onRequestSuccess(Object target) {
        if (null != listener)
            listener.success(target);
    }

    @Override
    public void onRequestCancel() {

    }
}
