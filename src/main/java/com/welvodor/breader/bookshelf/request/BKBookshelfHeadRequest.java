/*
 * Requests the bookshelf header information with no parameters and no wait message, and parses the
 * reply into a ShelfHeadModel. onHandleCode routes the result by the server code: 100 sends the
 * result to the listener's success, and any other code sends the server's msg to fail. It returns
 * true in both cases. Request failures go to fail with the error message, and every listener call
 * is skipped when the listener is null.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookshelf.model.ShelfHeadModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 书架头部信息请求
 */

public class BKBookshelfHeadRequest extends BKRequestBase {


    public BKBookshelfHeadRequest(Activity activity, RequestListener listener) {
        super(activity, listener);

        String task_url = BKAppConstant.getApiHost() + "/api/bookshelf/info";
        Map<String, String> params = new HashMap<>();
        onStartTaskPost(task_url, params, "");
    }



    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Empty JSON text yields null instead of a model; otherwise Gson maps the whole object
        // onto ShelfHeadModel.
        if (TextUtils.isEmpty(jsonObject.toString())) {
            return null;
        }
        else {
            return ToolsGsonCommon.GsonToBean(jsonObject.toString(), ShelfHeadModel.class);
        }
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object result) {
        if (code == 100) {
            if (listener != null) {
                listener.success(result);
            }
        }
        else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (listener != null) {
            listener.fail(errorMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
