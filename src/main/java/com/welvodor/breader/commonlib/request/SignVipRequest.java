/*
 * Requests activity popup info for one type and parses the response into a SignVipModel for the
 * caller's listener. The constructor builds the URL and a single type parameter and calls
 * onStartTaskPost last, so creating the object sends the request. onParserData turns the response
 * JSON into the model. onHandleCode passes that model to listener.success for code 100 and the
 * server message to listener.fail otherwise. Request failures reach listener.fail through
 * onRequestFailed.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.SignVipModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 签到状态接口
 */
public class SignVipRequest extends BKRequestBase{

    public SignVipRequest(Activity activity, int type,  RequestListener listener) {
        super(activity, listener);

        String url = BKAppConstant.getApiHost() + "/task_api/popup/getActivityInfo";

        Map<String, String> param = new HashMap<>();
        // type is sent as its decimal text, e.g. 3 becomes "3".
        param.put("type", type+"");
        onStartTaskPost(url, param, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // A null object or empty text gives a null target, and Gson is not called.
        if (null == parser || TextUtils.isEmpty(parser.toString()))
            return null;
        SignVipModel signModel = ToolsGsonCommon.GsonToBean(parser.toString(), SignVipModel.class);
        return  signModel;

    }

    @Override
    public boolean onHandleCode(int code, String msg, Object target) {

        // Only code 100 counts as success; every other code passes the server message to fail, and
        // both branches return true.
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
