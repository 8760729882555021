/*
 * Posts a reply to a community comment on the message host, sending the parent comment id, the
 * reply text and a fixed type. onParserData builds no model from the reply, so a caller learns
 * only whether the call succeeded or failed, through the listener.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommunityReplyRequest extends BKRequestBase {

    /**
     * This request uses getMessageHost, not getApiHost as the bookstore list requests here do. The
     * type parameter is always "1", whatever the caller passes.
     */
    public CommunityReplyRequest(Activity activity,String parentId, String content,RequestListener requestListener) {
        super(activity, requestListener);
        String url = BKAppConstant.getMessageHost() + "/community/comment/reply";
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId",parentId);
        params.put("content", content);
        params.put("type", "1");
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        // No model is built from the reply data, so this returns null for every response.
        return null;
    }

    @Override
    public boolean onHandleCode(int statusCode, String message, Object dataObj) {
        // Status 100 goes to listener.success and any other code goes to listener.fail with the
        // server message. Both branches return true.
        if (statusCode == 100) {
            if (listener != null) {
                listener.success(dataObj);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        // Error text is forwarded to fail unchanged. With a null listener the error is dropped,
        // but true is still returned.
        if (listener != null) {
            listener.fail(error);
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
