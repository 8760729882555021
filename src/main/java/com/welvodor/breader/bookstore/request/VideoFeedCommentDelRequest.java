/*
 * Deletes a video comment by id through the cartoon host. The constructor posts the comment id.
 * onHandleCode sends code 100 to success and other codes to fail, returning true only when a
 * listener was present to be told. Transport failures and cancellation both reach fail.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

public class VideoFeedCommentDelRequest extends BKRequestBase {

    public VideoFeedCommentDelRequest(Activity activity, int commentId, RequestListener listener) {
        super(activity, listener);

        String uri = BKAppConstant.getCartoonHost() + "/api/video/deleteComment";
        HashMap<String, String> pams = new HashMap<>();
        // The int commentId is sent as its decimal string, so 42 becomes "42".
        pams.put("commentId", String.valueOf(commentId));
        onStartTaskPost(uri, pams, "");
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        // The return statements sit inside the null checks, so the method returns true only after
        // a listener has actually been called.
        if (resultCode == 100) {
            if (listener != null) {
                listener.success(data);
                return true;
            }
        } else {
            if (listener != null) {
                listener.fail(errMsg);
                return true;
            }
        }

        // Reached only when listener is null, in which case false is returned for either result
        // code.
        return false;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        // Unlike onHandleCode, this method returns true even when there is no listener.
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {
        // Cancellation is reported as a failure.
        if (listener != null) {
            listener.fail("");
        }
    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        // The reply body is not parsed, so success receives no model built by this class.
        return null;
    }
}
