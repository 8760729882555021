/*
 * Requests the new classify ranking list. The constructor builds the POST parameters and sends the
 * request straight away. onParserData maps the whole reply into a ClassifyNewModel. onHandleCode
 * then passes that model to success when the code is 100, and passes the server message to fail
 * for any other code.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取分类排行榜新版本
 */
public class GetClassifyListNewRequest extends BKRequestBase {

    public GetClassifyListNewRequest(Activity activity, String userPath, RequestListener listener) {
        super(activity, listener);

        // The host is read from BKAppConstant when the object is built, so each instance uses
        // whichever API host is configured at that moment.
        String uri = BKAppConstant.getApiHost() + "/api/bookstore/classifyRankList";

        HashMap<String, String> pams = new HashMap<>();
        pams.put("userPath", userPath);

        // The request starts inside the constructor, so building the object is enough to send it;
        // this class has no separate start method.
        onStartTaskPost(uri, pams, "");
    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        // The whole reply object is mapped rather than a nested key, so ClassifyNewModel's fields
        // have to match the top-level JSON keys.
        ClassifyNewModel classifyModel = ToolsGsonCommon.GsonToBean(response.toString(), ClassifyNewModel.class);
        return classifyModel;
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        // Only code 100 counts as success. Any other code drops the parsed data and hands errMsg
        // to fail.
        if (resultCode == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(errMsg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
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
    }

}
