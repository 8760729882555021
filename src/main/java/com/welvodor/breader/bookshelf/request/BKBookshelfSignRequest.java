/*
 * Fetches the user's sign-in information from a /task_api path, which differs from the
 * /api/bookshelf prefix used by the other bookshelf calls, and parses the reply into SignInfo.
 * Only onRequestSuccess and onRequestFailed notify the listener, and both skip a null listener.
 * onHandleCode returns false without acting.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookshelf.model.SignInfo;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 签到信息
 */

public class BKBookshelfSignRequest extends BKRequestBase {

    public BKBookshelfSignRequest(Activity activity, RequestListener listener) {
        super(activity, listener);

        String task_url = BKAppConstant.getApiHost() + "/task_api/clientSign/user/info";
        Map<String, String> params = new HashMap<>();
        onStartTaskPost(task_url, params, "");
    }


    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return ToolsGsonCommon.GsonToBean(jsonObject.toString(), SignInfo.class);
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

    /**
     * Returns false and leaves the listener untouched, so a server code alone triggers no callback
     * here.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object result) {
        return false;
    }

    @Override
    public void onRequestCancel() {
    }
}
