/*
 * Sends one video ID together with an integer type tag to theatre/user/like, with an empty wait
 * message. No response body is parsed, because onParserData returns null. onHandleCode sends code
 * 100 to success and any other code to fail with the server's msg. Request failures forward their
 * error, and cancellation calls fail with an empty string, so a non-null listener is notified on
 * every outcome.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoAddBingeWatchingRequest extends BKRequestBase {

    public VideoAddBingeWatchingRequest(Activity activity, String videoId, int tag, RequestListener listener) {
        super(activity, listener);

        /**
         *  Url: /book_store_api/theatre/user/like
         *  请求类型：POST
         *  参数：
         * 	ids       追剧视频id
         *  type
         */

        String task_url = BKAppConstant.getApiHost() + "/book_store_api/theatre/user/like";
        Map<String, String> params = new HashMap<>();
        // Through string concatenation a null videoId becomes the text "null" instead of an absent
        // parameter. The tag is sent as decimal text, so 1 becomes "1".
        params.put("ids", "" + videoId);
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
     * Cancellation reaches the listener as fail(""), the same callback used for errors.
     */
    @Override
    public void onRequestCancel() {
        if (listener != null) {
            listener.fail("");
        }
    }
}
