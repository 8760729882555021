/*
 * Reports a finished task to the task API, but only after TaskTokenRequest has fetched a one-time
 * token. The constructor switches on the base class's advanced encryption and builds the taskId
 * form. The token callback then adds the token and starts the post, so the real request begins
 * asynchronously after the constructor returns. onParserData maps a TaskFinish only when the
 * inherited responseCode is 100 or 0, and onHandleCode also treats those two codes as success.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.TaskFinish;
import com.welvodor.breader.commonlib.request.task.TaskTokenRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *描述：任务完成提交reqeust
 */
public class BKTaskRequest extends BKRequestBase {
    public BKTaskRequest(final Activity context, String taskId, RequestListener listener) {
        super(context, listener);
        final String url = BKAppConstant.getApiHost()
                + "/task_api/task/finishTask";
        // Called before any post starts, including the deferred post in the token callback.
        requestAdvancedEncrypt();
        // Declared final so the anonymous token callback can add the token to this same map later.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("taskId", taskId);
        //从服务器获取一次性token
        new TaskTokenRequest(new RequestListener() {
            @Override
            public void success(Object response) {
                // A token response that is not a String starts no post and calls no listener, so
                // the request ends silently.
                if (response instanceof String) {
                    String tokenCode = (String) response;
                    params.put("token", tokenCode);
                    // Passes a null loading text here, where the other requests pass an empty
                    // string.
                    onStartTaskPost(url, params, null);
                }
            }

            @Override
            public void fail(String errorMsg) {
                // A token failure is forwarded as the final failure, and the task itself is never
                // posted.
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }
        });


    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        try {
            // Reads the inherited responseCode field, so it relies on the base class setting that
            // code before parsing. Any other code gives null.
            if ((responseCode == 100) || (responseCode == 0)) {
                TaskFinish model = ToolsGsonCommon.GsonToBean(parser.toString(), TaskFinish.class);
                return model;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (listener != null) {
            listener.success(object);
        }
    }

    @Override
    public boolean onRequestFailed(String errorInfo) {
        if (listener != null) {
            listener.fail(errorInfo);
        }
        return true;
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object object) {
        // Codes 100 and 0 deliver the parsed TaskFinish; any other code passes the server message
        // to fail.
        if (responseCode == 100 || responseCode == 0) {
            if (listener != null)
                listener.success(object);
        } else {
            if (listener != null) {
                listener.fail(responseMessage);
            }
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }
}
