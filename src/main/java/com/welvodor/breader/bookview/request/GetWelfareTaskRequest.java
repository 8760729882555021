/*
 * Posts the number of chapters read and the chapter coin rate to the task-list endpoint and maps
 * the reply onto a WelfareModel with Gson. onHandleCode routes code 100 through onRequestSuccess
 * and every other code through onRequestFailed, so both paths share the same listener null checks.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookview.model.WelfareModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetWelfareTaskRequest extends BKRequestBase {
    public GetWelfareTaskRequest(Activity activity, int readNum, String chapterCoinRate, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/task_api/task/getServiceAreaTaskList";
        Map<String, String> param = new HashMap<>();
        param.put("readChapterCount", String.valueOf(readNum));
        // chapterCoinRate is sent as passed; HashMap accepts a null value here.
        param.put("chapterCoinRate", chapterCoinRate);
        super.onStartTaskPost(url, param, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // The reply is turned back into text and mapped by Gson, so fields missing from the JSON
        // keep their defaults.
        return ToolsGsonCommon.GsonToBean(jsonObject.toString(), WelfareModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            onRequestSuccess(data);
        } else {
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
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {
        // Unlike the other requests here, a cancel is reported as a failure with an empty message,
        // so the caller is not left waiting for a result.
        if (listener != null) {
            listener.fail("");
        }
    }
}
