/*
 * Asks for the status of several tasks in one POST by joining the given ids into a comma-separated
 * taskIds value, then parses the reply into a TaskStatusModelList for the listener. Parsing only
 * happens for code 100; other codes lead to fail with the server message.
 */
package com.welvodor.breader.commonlib.request.task;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.TaskStatusModelList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取多个任务的状态
 * taskIds（逗号分隔）
 */
public class GetTaskListStatusRequest extends BKRequestBase {
    public GetTaskListStatusRequest(RequestListener listener, int... taskIds) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/task_api/task/getTaskListStatus";
        Map<String, String> params = new HashMap<>();

        StringBuilder ids = new StringBuilder();
        // The comma goes before every id except the first, decided by whether the builder is still
        // empty: ids 3, 7, 12 become "3,7,12", a single id 5 becomes "5", and no ids send an empty
        // string.
        for (int id : taskIds) {
            if (!TextUtils.isEmpty(ids))
                ids.append(",");
            ids.append(id);
        }
        params.put("taskIds", ids.toString());

        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        // Depends on the inherited responseCode already holding the reply code; for any other code
        // the parsed object is null.
        if (responseCode == 100) {
            if (TextUtils.isEmpty(json.toString())) {
                return null;
            }
            return ToolsGsonCommon.GsonToBean(json.toString(), TaskStatusModelList.class);
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object parseObject) {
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
