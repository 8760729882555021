/*
 * Fetches the status of one task, optionally scoped to a book, from the task status endpoint and
 * reports a TaskStatusModel or the server message to the listener. Both constructors build the
 * parameters and start the POST at once, so each instance is a single request.
 */
package com.welvodor.breader.commonlib.request.task;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.TaskStatusModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取任务状态
 * taskId
 * bookId
 */
public class GetTaskStatusRequest extends BKRequestBase {
    public GetTaskStatusRequest(int taskID, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/task_api/task/getTaskStatus";
        Map<String, String> params = new HashMap<>();
        params.put("taskId", String.valueOf(taskID));

        onStartTaskPost(url, params, "");
    }

    /**
     * Same as the single-argument form plus bookId; the value is put into the map as given,
     * including null.
     */
    public GetTaskStatusRequest(int taskID, String bookId, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/task_api/task/getTaskStatus";
        Map<String, String> params = new HashMap<>();
        params.put("taskId", String.valueOf(taskID));
        params.put("bookId", bookId);

        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        // Reads the inherited responseCode, so the code must be set before parsing; a non-100 code
        // or an empty body gives null rather than a model.
        if (responseCode == 100) {
            if (TextUtils.isEmpty(json.toString())) {
                return null;
            }
            return ToolsGsonCommon.GsonToBean(json.toString(), TaskStatusModel.class);
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object parseObject) {
        // The parameter responseCode hides the inherited field of the same name here, so this
        // branch tests the code passed in.
        if (responseCode == 100) {
            if (listener != null) {
                listener.success(parseObject);
            }
        } else {
            if (listener != null) {
                listener.fail(responseMessage);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object parseObject) {
        if (listener != null) {
            listener.success(parseObject);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
