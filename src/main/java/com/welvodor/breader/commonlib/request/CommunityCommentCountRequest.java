/*
 * Fetches the comment count of one book from the message host and hands it to the listener as an
 * Integer. The constructor posts a fixed contentType value with the book id as objectId.
 * onParserData reads the count field. onHandleCode passes that count on for code 100, and sends
 * the server message to fail for any other code.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 评论数量相关接口
 */

public class CommunityCommentCountRequest extends BKRequestBase {
    public CommunityCommentCountRequest(Activity context, String bookId, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getMessageHost()
                + "/community/comment/count";
        Map<String, String> params = new HashMap<String, String>();
        // contentType is a fixed string and is not taken from the caller.
        params.put("contentType", "11");
        params.put("objectId", bookId);
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        if (null == parser) {
            return null;
        }
        // optInt returns 0 when count is missing or not numeric, so a missing field reads as zero
        // comments. A null response gives null instead.
        return parser.optInt("count");
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object object) {
        // Only code 100 is success; every other code passes the server message to fail.
        if (responseCode == 100) {
            if (null != listener) {
                listener.success(object);
            }
        } else {
            if (null != listener) {
                listener.fail(responseMessage);
            }
        }
        return true;
    }

    /**
     * Failures and successes reported directly by the base class also reach the listener when it
     * is set.
     */
    @Override
    public boolean onRequestFailed(String errorInfo) {
        if (listener != null) {
            listener.fail(errorInfo);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (listener != null) {
            listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
