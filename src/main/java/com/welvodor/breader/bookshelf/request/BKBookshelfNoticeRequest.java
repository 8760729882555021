/*
 * Loads the bookshelf notice list. The constructor posts to noticeList with an empty parameter map
 * and an empty message, and Gson maps the reply onto NoticeModel. In onHandleCode, code 100 passes
 * the result to success and any other code passes msg to fail, and true is returned either way. A
 * null listener turns every callback into a no-op, and cancellation reports nothing.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookshelf.model.NoticeModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKBookshelfNoticeRequest extends BKRequestBase {

    public BKBookshelfNoticeRequest(Activity activity, RequestListener listener) {
        super(activity, listener);

        String task_url = BKAppConstant.getApiHost() + "/api/bookshelf/noticeList";
        Map<String,String> params = new HashMap<>();
        onStartTaskPost(task_url, params, "");
    }


    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return ToolsGsonCommon.GsonToBean(jsonObject.toString(), NoticeModel.class);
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
        // Request failures always return true after forwarding errorMsg, the same value
        // onHandleCode returns.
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
