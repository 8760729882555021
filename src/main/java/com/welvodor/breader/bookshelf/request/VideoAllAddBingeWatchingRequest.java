/*
 * Sends a caller-built string of video IDs with an integer type tag to the same theatre/user/like
 * endpoint, with an empty wait message. onParserData returns null, so no model is built. Code 100
 * goes to the listener's success and any other code to fail with the server's msg. Request
 * failures and cancellation also call fail, and each callback is skipped when the listener is
 * null.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoAllAddBingeWatchingRequest extends BKRequestBase {

    public VideoAllAddBingeWatchingRequest(Activity activity, String videoIds, int tag, RequestListener listener) {
        super(activity, listener);

        /**
         *  Url: /book_store_api/theatre/user/like
         *  请求类型：POST
         *  参数：
         * 	ids       追剧视频ids
         *  type
         */

        String task_url = BKAppConstant.getApiHost() + "/book_store_api/theatre/user/like";
        Map<String, String> params = new HashMap<>();
        // videoIds goes out as one string with no joining here. Concatenation with "" turns a null
        // value into the text "null", and tag becomes its decimal text, for example "1".
        params.put("ids", "" + videoIds);
        params.put("type", "" + tag);

        onStartTaskPost(task_url, params, "");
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
     * Cancellation is delivered as fail with an empty message, indistinguishable from an empty
     * server error.
     */
    @Override
    public void onRequestCancel() {
        if (listener != null) {
            listener.fail("");
        }
    }
}
