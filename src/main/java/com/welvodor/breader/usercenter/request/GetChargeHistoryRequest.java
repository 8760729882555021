/*
 * Fetches one page of the user's recharge history, sending the page number as a string; for
 * example, pageNum 3 becomes "3". The parser turns the rechargeList array of the response data
 * into a list of ChargeConsumeHistoryModel. onHandleCode passes that list on for code 100, and the
 * server message for any other code.
 */
package com.welvodor.breader.usercenter.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.usercenter.model.ChargeConsumeHistoryModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * get charge（充值） history list
 */
public class GetChargeHistoryRequest extends BKRequestBase {

    public GetChargeHistoryRequest(Activity activity, int pageNum, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/user/rechargeInfo";
        Map<String,String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        String msg = "";
        onStartTaskPost(url, params, msg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject dataJsonObject) throws Exception {
        // optJSONArray yields null when rechargeList is missing or is not an array, which becomes
        // a null model.
        JSONArray rechargeList = dataJsonObject.optJSONArray("rechargeList"); // records历史记录列表

        if (rechargeList == null) {
            return null;
        }
        // The array is written back to JSON text because the Gson helper works from a string.
        return ToolsGsonCommon.gsonToList(rechargeList.toString(), ChargeConsumeHistoryModel.class);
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
        // Every code is handled here, so true is returned in both branches.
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
