/*
 * Posts an empty parameter map to the chapter task list endpoint as soon as it is built, turns the
 * reply JSON into a ChapterTaskListModel with Gson, and hands the outcome to the optional
 * listener. onHandleCode delegates to onRequestSuccess and onRequestFailed, so code handling and
 * direct success or failure share the same listener calls.
 */
package com.welvodor.breader.commonlib.request.readMotivation;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.readMotivation.ChapterTaskListModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 按章节任务列表
 */
public class ChapterTaskListRequest extends BKRequestBase {
    public ChapterTaskListRequest(Activity targetActivity, RequestListener listener) {
        super(targetActivity, listener);

        Map<String, String> params = new HashMap<>();

        // The request starts inside the constructor, so creating an instance is enough to send it;
        // there is no separate start call.
        onStartTaskPost(BKAppConstant.getApiHost() + "/task_api/task/getChapterTaskList", params, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        return ToolsGsonCommon.GsonToBean(parser.toString(), ChapterTaskListModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object parseObject) {
        // Only code 100 counts as success; any other code goes to fail with the server message,
        // even when a body was parsed.
        if (code == 100) {   //正常返回
            onRequestSuccess(parseObject);
        } else {    //错误返回
            onRequestFailed(message);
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
