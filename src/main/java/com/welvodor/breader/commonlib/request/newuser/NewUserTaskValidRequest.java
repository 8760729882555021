/*
 * Queries the new-user task validity endpoint, sending enableValid as a digit, and binds the reply
 * to a ValidModel via Gson. The post starts in the constructor. onHandleCode then sends code 100
 * to listener.success and other codes to listener.fail, and onRequestFailed reports transport
 * errors through fail as well.
 */
package com.welvodor.breader.commonlib.request.newuser;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.newuser.ValidModel;

import java.util.HashMap;

import org.json.JSONObject;

public class NewUserTaskValidRequest extends BKRequestBase {
    public NewUserTaskValidRequest(Activity activity, boolean enableValid, RequestListener requestListener) {
        super(activity, requestListener);
        onStartTaskPost(BKAppConstant.getApiHost() + "/task_api/task/newUser/valid", new HashMap<String, String>() {{
            // The boolean is sent as a digit string, e.g. true is sent as 1 and false as 0.
            put("enableValid", enableValid?"1":"0");
        }}, "");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        if(TextUtils.isEmpty(json.toString())) {
            return null;
        }

        // The entire reply JSON is bound to ValidModel, and the result of GsonToBean is cast to
        // it.
        ValidModel model = (ValidModel)ToolsGsonCommon.GsonToBean(json.toString(), ValidModel.class);
        return model;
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

        // Only reachable with a null listener; the caller then gets false.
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
