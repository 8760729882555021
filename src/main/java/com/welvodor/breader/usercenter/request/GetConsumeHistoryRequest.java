/*
 * Fetches one page of consumption records, choosing the endpoint by type: "activity" goes to the
 * activity consume record list, and any other value goes to the user consume info endpoint. Both
 * send type and pageNum unchanged. The parser maps the consumeList array to
 * ChargeConsumeHistoryModel items, just as the recharge history request does with its own list.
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
 * get consume history list
 */
public class GetConsumeHistoryRequest extends BKRequestBase {

    public GetConsumeHistoryRequest(Activity activity, String type, int pageNum, RequestListener listener) {
        super(activity, listener);
        String url = null;
        // Calling equals on the literal means a null type selects the user consume endpoint
        // instead of throwing.
        if ("activity".equals(type)) {
            url = BKAppConstant.getApiHost() + "/activity_api/activity/consume/recordList";
        } else {
           url = BKAppConstant.getApiHost() + "/api/user/consumeInfo";
        }
        Map<String,String> params = new HashMap<>();
        // type is sent to either endpoint, including the value "activity" itself.
        params.put("type", type);
        params.put("pageNum", String.valueOf(pageNum));
        String msg = "";
        onStartTaskPost(url, params, msg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject dataJsonObject) throws Exception {
        JSONArray consumeList = dataJsonObject.optJSONArray("consumeList"); // records历史记录列表

        // A missing or non-array consumeList yields a null model, which onHandleCode still passes
        // to success for code 100.
        if (consumeList == null) {
            return null;
        }
        return ToolsGsonCommon.gsonToList(consumeList.toString(), ChargeConsumeHistoryModel.class);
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
