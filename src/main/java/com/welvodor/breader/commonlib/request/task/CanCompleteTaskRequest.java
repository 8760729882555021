/*
 * Asks the task status endpoint, keyed by a type value, how many tasks can be completed, and
 * delivers that count as an Integer to the listener. The count is read straight from the JSON
 * rather than through Gson.
 */
package com.welvodor.breader.commonlib.request.task;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 判断任务可完成个数请求
 */
public class CanCompleteTaskRequest extends BKRequestBase {

    public CanCompleteTaskRequest(int type, RequestListener listener) {
        super(null, listener);
        String apiUrl = BKAppConstant.getApiHost() + "/task_api/task/getTaskStatus";
        Map<String, String> params = new HashMap<>();
        // Only type is sent; GetTaskStatusRequest calls the same endpoint with taskId instead.
        params.put("type", String.valueOf(type));

        onStartTaskPost(apiUrl, params, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // Reads the inherited responseCode, so it must already hold the reply code when parsing
        // runs. For {"canCompletedTask":3} with code 100 the result is 3; a missing field or any
        // other code gives -1, so listeners must read -1 as no count.
        if (responseCode == 100) {
            int canCompleteCount = parser.optInt("canCompletedTask", -1);
            return canCompleteCount;
        }
        return -1;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object parseObject) {
        if (code == 100) {
            if (listener != null) {
                listener.success(parseObject);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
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
