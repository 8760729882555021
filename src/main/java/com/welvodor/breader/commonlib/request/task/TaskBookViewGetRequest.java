/*
 * Reports a read chapter of a book to the read chapter endpoint and delivers the reward reply,
 * parsed into TaskBookViewModel, to the listener. It shares its model and reply handling with
 * TaskBookViewRequest and differs in endpoint and in passing a prompt text when posting.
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
 * 上报阅读章节，领取书籍任务奖励
 */
public class TaskBookViewGetRequest extends BKRequestBase {
    public TaskBookViewGetRequest(String bookId, String chapterId, RequestListener listener) {
        super(null, listener);
        String apiUrl = BKAppConstant.getApiHost() + "/api/mission/readChapter";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        // The chapterId argument is sent under the key chapterNum.
        params.put("chapterNum", chapterId);
        // The third argument is a non-empty text here, where TaskBookViewRequest passes null.
        onStartTaskPost(apiUrl, params, "正在获取金币...");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Gson only runs for code 100; any other code yields null, and onHandleCode then sends the
        // message to fail.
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
