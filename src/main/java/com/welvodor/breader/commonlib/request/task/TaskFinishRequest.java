/*
 * Marks a task as finished on the server in two steps: each constructor calls
 * requestAdvancedEncrypt, builds the parameters, then starts a TaskTokenRequest, and only when
 * that reports a String token is the token added and the finish POST sent. The reply is parsed
 * into TaskFinishInfo and reported through the listener. The three constructors differ in the
 * extra chapter fields and in the third argument passed when posting.
 */
package com.welvodor.breader.commonlib.request.task;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 完成任务请求
 * taskId
 */
public class TaskFinishRequest extends BKRequestBase {
    // 额外传当前阅读章节（readChapter）和历史阅读章节（historyReadChapter）
    public TaskFinishRequest(int taskID, int readChapterNum, int buyChapterNum, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/task_api/task/finishTask";

        // Called before the token request starts, so it has already run by the time the finish
        // POST goes out from the callback.
        requestAdvancedEncrypt();

        Map<String, String> params = new HashMap<>();
        params.put("taskId", String.valueOf(taskID));
        params.put("readChapter", String.valueOf(readChapterNum));
        // The value named buyChapterNum is sent as historyReadChapter.
        params.put("historyReadChapter", String.valueOf(buyChapterNum));

        // 先获取任务 token，拿到后再提交完成请求
        new TaskTokenRequest(new RequestListener() {
            @Override
            public void success(Object parseObject) {
                // The finish POST is sent only for a String token; any other success payload sends
                // nothing, and the listener hears neither success nor fail.
                if (parseObject instanceof String) {
                    String token = (String) parseObject;
                    params.put("token", token);
                    // onStartTaskPost here is called on the enclosing TaskFinishRequest, so its
                    // own parsing and code hooks handle the finish reply; the params map captured
                    // from the constructor gets the token just before.
                    onStartTaskPost(url, params, null);
                }
            }

            @Override
            public void fail(String message) {
                // A token failure is passed straight to the caller's listener, and the finish
                // request is never sent.
                if (listener != null) {
                    listener.fail(message);
                }
            }
        });
    }

    // toast 为请求时显示的提示文案
    public TaskFinishRequest(int taskID, RequestListener listener, String toast) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/task_api/task/finishTask";

        requestAdvancedEncrypt();

        Map<String, String> params = new HashMap<>();
        params.put("taskId", String.valueOf(taskID));
        new TaskTokenRequest(new RequestListener() {
            @Override
            public void success(Object parseObject) {
                if (parseObject instanceof String) {
                    String token = (String) parseObject;
                    params.put("token", token);
                    // Posts with the caller's toast text as the third argument; otherwise the same
                    // token flow as the other constructors.
                    onStartTaskPost(url, params, toast);
                }
            }

            @Override
            public void fail(String message) {
                if (listener != null) {
                    listener.fail(message);
                }
            }
        });

    }

    public TaskFinishRequest(int taskID, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/task_api/task/finishTask";

        requestAdvancedEncrypt();

        Map<String, String> params = new HashMap<>();
        params.put("taskId", String.valueOf(taskID));
        new TaskTokenRequest(new RequestListener() {
            @Override
            public void success(Object parseObject) {
                if (parseObject instanceof String) {
                    String token = (String) parseObject;
                    params.put("token", token);
                    onStartTaskPost(url, params, null);
                }
            }

            @Override
            public void fail(String message) {
                if (listener != null) {
                    listener.fail(message);
                }
            }
        });
    }


    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // Reads the inherited responseCode, which must be set before parsing; codes other than 100
        // or an empty body give null.
        if (responseCode == 100) {
            if (TextUtils.isEmpty(parser.toString())) {
                return null;
            }
            return ToolsGsonCommon.GsonToBean(parser.toString(), TaskFinishInfo.class);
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
