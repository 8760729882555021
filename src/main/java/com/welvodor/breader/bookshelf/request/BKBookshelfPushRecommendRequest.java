/*
 * Fetches the pushed bookshelf recommendation from recommendBook with no parameters and an empty
 * wait message, and maps the reply onto a BookshelfPushRecommendModel. The server code decides the
 * listener call: 100 means success with the result, and any other code means fail with the
 * server's msg. Request failures also reach fail, and the null-listener check guards every
 * callback.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookshelf.model.BookshelfPushRecommendModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKBookshelfPushRecommendRequest extends BKRequestBase {
    public BKBookshelfPushRecommendRequest(Activity activity, RequestListener listener) {
        super(activity, listener);
        String task_url = BKAppConstant.getApiHost() + "/api/bookshelf/recommendBook";
        Map<String,String> params = new HashMap<>();
        onStartTaskPost(task_url, params, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return ToolsGsonCommon.GsonToBean(jsonObject.toString(), BookshelfPushRecommendModel.class);
    }

    /**
     * Always returns true after dispatching, and dispatches nothing when the listener is null.
     */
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
