/*
 * Fetches the check-in popup activity info and parses it into a SignVipGoldModel. The constructor
 * starts a POST with no parameters, so constructing the object sends the request. Code 100 sends
 * the parsed model to listener.success; other codes and request failures send their message to
 * listener.fail.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.SignVipGoldModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignVipSevenRequest extends BKRequestBase {

    public SignVipSevenRequest(Activity activity, RequestListener listener) {
        super(activity, listener);

        String url = BKAppConstant.getApiHost() + "/task_api/checkInPopup/getActivityInfo";

        // No parameters are added, so the map is passed empty.
        Map<String, String> param = new HashMap<>();
        onStartTaskPost(url, param, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // A null object or empty text gives a null target instead of a Gson call.
        if (null == parser || TextUtils.isEmpty(parser.toString()))
            return null;
        SignVipGoldModel signModel = ToolsGsonCommon.GsonToBean(parser.toString(), SignVipGoldModel.class);
        return  signModel;

    }

    @Override
    public boolean onHandleCode(int code, String msg, Object target) {

        // Only code 100 reaches success; any other code hands the server message to fail, and true
        // is returned either way.
        if (code == 100) {
            if (listener != null) {
                listener.success(target);
            }

        } else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        // Request-level errors are forwarded to the listener unchanged.
        if (listener != null) {
            listener.fail(errorMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object target) {
        if (listener != null) {
            listener.success(target);
        }

    }

    @Override
    public void onRequestCancel() {

    }
}
