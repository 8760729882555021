/*
 * Loads the common task configuration into a TaskConfigModel. The constructor starts a
 * parameterless POST with a null third argument. onParserData parses only when the responseCode
 * field holds 100 or 0. onHandleCode uses the same two codes to choose between listener.success
 * and listener.fail, and request failures go to listener.fail.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.TaskConfigModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskConfigRequest extends BKRequestBase {
    public TaskConfigRequest(Activity activity, RequestListener listener) {
        super(activity, listener);

        String url = BKAppConstant.getApiHost() + "/api/task/v1/common/config";

        Map<String, String> param = new HashMap<>();


        // The third argument is null here, where most requests in this package pass an empty
        // string or a text.
        onStartTaskPost(url, param, null);
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        try {
            // Parsing is gated on this request's responseCode, not on a parameter. Codes 100
            // and 0 are both accepted; any other code, or a Gson exception, yields null.
            if (responseCode == 100 || responseCode == 0) {
                // A null parser throws NullPointerException inside the try; it is caught below, so
                // the result is null rather than a crash.
                return ToolsGsonCommon.GsonToBean(parser.toString(), TaskConfigModel.class);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object target) {
        // Accepting 0 as well as 100 matches the parser gate, so a response the parser accepted is
        // not then reported as a failure.
        if (code == 100 || code == 0) {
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
