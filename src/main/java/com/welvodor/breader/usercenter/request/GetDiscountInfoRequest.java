/*
 * Fetches the recharge return discount with advanced encryption requested, passing null as the
 * Activity to BKRequestBase. The whole data object is mapped to a DiscountInfoModel. onHandleCode
 * sends code 100 to success with that model, and every other code to failure with the server
 * message.
 */
package com.welvodor.breader.usercenter.request;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.usercenter.model.DiscountInfoModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Get Discount Info
 */
public class GetDiscountInfoRequest extends BKRequestBase {

    public GetDiscountInfoRequest(RequestListener listener) {
        super(null, listener);
        requestAdvancedEncrypt();

        String url = BKAppConstant.getApiHost() + "/api/recharge/returnDiscount";
        Map<String,String> params = new HashMap<>();
        String msg = "";
        onStartTaskPost(url, params, msg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject dataJsonObject) throws Exception {
        // Unlike the list requests, there is no presence check; the mapping runs on whatever data
        // object arrives.
        return ToolsGsonCommon.GsonToBean(dataJsonObject.toString(), DiscountInfoModel.class);
    }

    @Override
    public boolean onHandleCode(int code,String message, Object model) {
        if (code == 100) {
            if (listener != null) {
                listener.success(model);
            }
            // The early return keeps the success path from also reaching the failure call below.
            return true;
        }
        if (listener != null) {
            listener.fail(message);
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
