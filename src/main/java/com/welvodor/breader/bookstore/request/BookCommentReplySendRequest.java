/*
 * Posts a reply to a comment and tells a RequestListener whether the server accepted it. The
 * constructor sends commentId and the reply text at once. No response body is parsed, so success
 * carries whatever object the base class passes, after onParserData has returned null.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookCommentReplySendRequest extends BKRequestBase {


    public BookCommentReplySendRequest(Activity context, String commentId, String comment, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookcover/reply";
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        // The reply text is sent as given, with no trimming or length check in this class.
        params.put("comment", comment);
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        // The response body is ignored; callers learn only success or failure.
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object object) {
        // Code 100 counts as accepted; any other code passes the server's desc text to fail.
        if (code == 100) {
            if (listener != null) {
                listener.success(object);
            }
        } else {
            if (listener != null) {
                listener.fail(desc);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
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
