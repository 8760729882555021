/*
 * Asks the new-user task endpoint to pay out cash by posting from the constructor, and hands the
 * reply's cash field to the listener as a string. Code 100 leads to listener.success and other
 * codes to listener.fail.
 */
package com.welvodor.breader.commonlib.request.newuser;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

public class NewUserTaskGetCashRequest extends BKRequestBase {

    public NewUserTaskGetCashRequest(Activity activity, RequestListener requestListener) {
        super(activity, requestListener);

        // The anonymous map adds no entries, so the POST carries no form fields of its own.
        onStartTaskPost(BKAppConstant.getApiHost() + "/task_api/task/newUser/getCash", new HashMap<String, String>() {{

        }}, "");
    }

    /**
     * 解析json数据函数，在开发的过程中不需要主动调用
     */
    @Override
    public Object onParserData(JSONObject json) throws Exception {
        if(TextUtils.isEmpty(json.toString())) {
            return null;
        }

        // optString returns an empty string when cash is missing and turns a number into its text,
        // e.g. 1.5 becomes "1.5".
        return json.optString("cash");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if(code != 100) {
            if (listener != null) {
                listener.fail(message);
                return true;
            }

        } else {
            if(listener != null) {
                listener.success(data);
                return true;
            }
        }

        // False is returned only when no listener is attached.
        return false;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if(listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if(listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
