/*
 * Fetches a book's chapter task information from the read chapter info endpoint and hands a
 * TaskBookViewModel to the listener on code 100, or the server message otherwise. The request is
 * posted from the constructor with null as the third argument of onStartTaskPost.
 */
package com.welvodor.breader.commonlib.request.task;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.TaskBookViewModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取书籍任务信息
 */
public class TaskBookViewRequest extends BKRequestBase {
    public TaskBookViewRequest(String bookId, String chapterId, RequestListener listener) {
        super(null, listener);
        String apiUrl = BKAppConstant.getApiHost() + "/api/mission/getReadChapterInfo";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        // chapterId is sent under the key chapterNum, as in TaskBookViewGetRequest.
        params.put("chapterNum", chapterId);
        onStartTaskPost(apiUrl, params, null);
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Relies on the inherited responseCode; with any code other than 100 the model is null
        // even if the body has data, and onHandleCode then calls fail rather than success.
        if (responseCode == 100) {
            TaskBookViewModel taskBookViewModel = ToolsGsonCommon.GsonToBean(jsonObject.toString(), TaskBookViewModel.class);
            return taskBookViewModel;
        }
        return null;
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
