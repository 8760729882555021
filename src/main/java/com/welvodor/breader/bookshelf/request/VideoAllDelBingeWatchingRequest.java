/*
 * Sends the given video IDs to theatre/user/like with the type fixed to "2", so callers cannot
 * choose the tag. No response is parsed. onHandleCode maps code 100 to the listener's success and
 * any other code to fail with msg, returning true. Request errors and cancellation also end in
 * fail, each guarded against a null listener.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoAllDelBingeWatchingRequest extends BKRequestBase {

    public VideoAllDelBingeWatchingRequest(Activity activity, String videoIdCollects, RequestListener listener) {
        super(activity, listener);
        /**
         *  Url: /book_store_api/theatre/user/like
         *  请求类型：POST
         *  参数：
         * 	ids       追剧视频id
         *  type        常量值2
         */

        String task_url = BKAppConstant.getApiHost() + "/book_store_api/theatre/user/like";
        Map<String, String> params = new HashMap<>();
        // The IDs string is stored without concatenation, so a null argument stays a null map
        // value, which HashMap accepts, rather than becoming the text "null".
        params.put("ids", videoIdCollects);
        params.put("type", "2");
        // Passes null as the message, where the other like requests pass "".
        onStartTaskPost(task_url, params, null);
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return null;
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

    /**
     * Cancellation is reported through fail with an empty string, so a listener sees it as an
     * ordinary failure.
     */
    @Override
    public void onRequestCancel() {
        if (listener != null) {
            listener.fail("");
        }
    }
}
