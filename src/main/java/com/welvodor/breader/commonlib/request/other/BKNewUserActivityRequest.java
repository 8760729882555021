/*
 * Fetches the recommendation shown to new users with an empty POST and maps the recommendInfo
 * object onto NewUserActivityModel through Gson. onHandleCode sends code 100 to onRequestSuccess
 * and every other code to onRequestFailed; both forward to the listener when one was given.
 */
package com.welvodor.breader.commonlib.request.other;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.NewUserActivityModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新用户推荐书籍的信息
 */

public class BKNewUserActivityRequest extends BKRequestBase {
    public BKNewUserActivityRequest(RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/api/operation/recommendToNewUser";
        Map<String, String> data = new HashMap<String, String>();
        onStartTaskPost(url, data, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // optJSONObject returns null when recommendInfo is missing or holds a non-object value,
        // and in that case the method returns null instead of a model.
        JSONObject recommendInfoJsonObj = jsonObject.optJSONObject("recommendInfo");

        if (recommendInfoJsonObj != null) {
            return ToolsGsonCommon.GsonToBean(recommendInfoJsonObj.toString(), NewUserActivityModel.class);
        }

        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object obj) {
        if (errorCode == 100) {
            onRequestSuccess(obj);
        } else {
            onRequestFailed(errorMsg);
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (listener != null) {
            listener.success(obj);
        }
    }
}
