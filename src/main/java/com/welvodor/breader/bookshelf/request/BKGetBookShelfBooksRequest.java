/*
 * Fetches the books on the user's bookshelf from getInfoList with an empty parameter map. The
 * reply is parsed into the same AddBookshelfModel used by the add call and then passed to the
 * listener. The caller chooses the wait message.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookshelf.model.AddBookshelfModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKGetBookShelfBooksRequest extends BKRequestBase {
    //获取书架书本数据请求

    public BKGetBookShelfBooksRequest(Activity activity, RequestListener listener, String content) {
        super(activity, listener);

        String task_url = BKAppConstant.getApiHost() + "/api/bookshelf/getInfoList";
        Map<String,String> params = new HashMap<>();
        // content is passed as onStartTaskPost's message argument, not as a request parameter.
        onStartTaskPost(task_url, params, content);
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return ToolsGsonCommon.GsonToBean(jsonObject.toString(), AddBookshelfModel.class);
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

    /**
     * Returns false and notifies nobody; the listener hears only through onRequestSuccess and
     * onRequestFailed.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object result) {
        return false;
    }
}
