/*
 * Loads the recharge options with advanced encryption requested and a wait message, posting an
 * empty parameter map as soon as it is built. Code 100 forwards the parsed ChargeModel to the
 * listener; every other code forwards the server message as a failure.
 */
package com.welvodor.breader.usercenter.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.usercenter.model.ChargeModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * get charge info
 */
public class GetChargeInfoRequest extends BKRequestBase {

    public GetChargeInfoRequest(Activity activity, RequestListener listener) {
        super(activity, listener);

        // Requested before onStartTaskPost so it applies to this post.
        requestAdvancedEncrypt();

        String url = BKAppConstant.getApiHost() + "/api/recharge/changeInfo";

        Map<String,String> params = new HashMap<>();
        String msg = "请稍候...";
        onStartTaskPost(url, params, msg);

    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject dataJsonObject) throws Exception {
        JSONArray chargeInfoList = dataJsonObject.optJSONArray("chargeInfoList"); // charge list
        // chargeInfoList only gates the parse: without it, the model is null.
        if (chargeInfoList == null) {
            return null;
        }
        // The whole data object is mapped, not just the list, so ChargeModel can read fields
        // beside chargeInfoList.
        return ToolsGsonCommon.GsonToBean(dataJsonObject.toString(), ChargeModel.class);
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
}
