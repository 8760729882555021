/*
 * Asks the server to cancel the contract payment identified by outTradeNo, posting it to the
 * recharge cancel endpoint as soon as the object is built. Response codes are mapped to the
 * listener here: 100 reports success, any other code reports failure with the server message, and
 * transport failures report their error text.
 */
package com.welvodor.breader.usercenter.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChargeCloseRequest extends BKRequestBase {

    public ChargeCloseRequest(Activity activity, String outTradeNo, RequestListener listener) {
        super(activity, listener);

        // Called before onStartTaskPost so the encryption setting is already in place when the
        // post begins.
        requestAdvancedEncrypt();
        String url = BKAppConstant.getApiHost() + "/api/recharge/cancelContractPayInfo";
        Map<String,String> params = new HashMap<>();
        params.put("outTradeNo", outTradeNo);
        String msg = "";
        onStartTaskPost(url, params, msg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code,String message, Object model) {
        if (code == 100) {
            if (listener != null) {
                listener.success(model);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        // Returns true for every code, since both branches have already notified the listener.
        return true;
    }

    @Override
    public boolean onRequestFailed(String errorMessage) {
        if (listener != null) listener.fail(errorMessage);
        return true;
    }

    @Override
    public void onRequestSuccess(Object model) {
        if (listener != null)  listener.success(model);
    }

    @Override
    public Object onParserData(JSONObject dataJsonObject) throws Exception {
        return null;
    }
}
