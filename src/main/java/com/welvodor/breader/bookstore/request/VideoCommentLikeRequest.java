/*
 * Likes or unlikes a video comment through the cartoon host. The constructor posts the videoId,
 * commentId and inc flag. onHandleCode sends code 100 through onRequestSuccess and every other
 * code through onRequestFailed, so listener delivery is handled in one place. Cancellation also
 * ends in fail.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

public class VideoCommentLikeRequest extends BKRequestBase {

    public VideoCommentLikeRequest(Activity activity, String videoId, String commentId, boolean inc, RequestListener listener) {
        super(activity, listener);

        String uri = BKAppConstant.getCartoonHost() + "/api/video/comment/star";
        HashMap<String, String> pams = new HashMap<>();
        pams.put("videoId",videoId);
        pams.put("commentId", commentId);
        // inc is sent as the string "true" or "false".
        pams.put("inc", String.valueOf(inc));
        onStartTaskPost(uri, pams, "");
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        if (resultCode == 100) {
            // Delegating to onRequestSuccess keeps a single null check and delivery path for
            // success.
            onRequestSuccess(data);
        } else {
            // Server errors reach the listener through the same method as transport failures.
            onRequestFailed(errMsg);
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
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
        // Cancelling reports fail, so the listener is always answered, either with success or
        // fail.
        if (listener != null) {
            listener.fail("");
        }
    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        // Nothing is parsed from the reply, so success receives no model built here.
        return null;
    }
}
