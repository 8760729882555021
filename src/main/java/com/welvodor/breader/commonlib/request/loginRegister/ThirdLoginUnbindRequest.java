/*
 * Unbinds the third-party login of the given type with advanced encryption enabled, starting the
 * POST in the constructor. No response data is parsed. onHandleCode routes NEED_BIND_PHONE to the
 * listener's needBindPhone callback, code 100 to success with a null target, and other codes to
 * fail. Request failures also go to fail.
 */
package com.welvodor.breader.commonlib.request.loginRegister;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ThirdLoginUnbindRequest extends BKRequestBase {
    public ThirdLoginUnbindRequest(Activity act, int type, UnbindRequestListener listener) {
        super(act, listener);

        requestAdvancedEncrypt();
        String url = BKAppConstant.getApiHost() + "/api/user/unbindThirdLogin";

        Map<String, String> param = new HashMap<>();

        // type is sent as decimal text, e.g. 1 becomes "1".
        param.put("type", String.valueOf(type));

        onStartTaskPost(url, param, "请稍候...");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // Nothing is read from the response, so success receives null.
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object target) {
        // NEED_BIND_PHONE is checked before code 100, so this code never reaches success or fail,
        // and a listener that is not an UnbindRequestListener gets no callback for it.
        if (code == NEED_BIND_PHONE) {
            if (null != listener && listener instanceof UnbindRequestListener)
                ((UnbindRequestListener) listener).needBindPhone(msg);

        } else if (code == 100) {
            // Code 100 reports success with the null target.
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

    /**
     * Adds a callback for the case where the server requires a bound phone before unbinding.
     */
    public interface UnbindRequestListener extends RequestListener {
        /**
         * 需要绑定手机号
         * @param msg 提示信息
         */
        void needBindPhone(String msg);
    }
}
