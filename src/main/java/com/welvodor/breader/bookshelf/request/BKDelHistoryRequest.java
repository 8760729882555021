/*
 * Deletes reading-history entries of the given historyType for the given IDs and shows "请稍候..."
 * while the request runs. All notification happens in onHandleCode: code 100 calls success, and
 * any other code calls fail and also shows the server's msg as a toast. onRequestFailed returns
 * false and notifies nobody, and onParserData returns null.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKDelHistoryRequest extends BKRequestBase {
    public BKDelHistoryRequest(Activity activity, String type, String ids, RequestListener listener) {
        super(activity, listener);
        //清除历史记录接口
        String task_url = BKAppConstant.getApiHost() + "/api/bookshelf/deleteHistory";
        Map<String, String> param = new HashMap<>();
        param.put("historyType", type);
        param.put("bookIds", ids);
        onStartTaskPost(task_url, param, "请稍候...");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object result) {
        if (code == 100) {
            if (listener != null) {
                listener.success(result);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
            // The toast is shown even when the listener is null, so the server's message is
            // displayed whoever is listening.
            Tools.showToast(msg, false);
        }


        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return null;
    }

    /**
     * Unlike onHandleCode, this neither calls the listener nor shows a toast; it just returns
     * false.
     */
    @Override
    public boolean onRequestFailed(String errorMsg) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object result) {

    }
}
