/*
 * Sends a POST to the cartoon host's replyComment endpoint with reply text. The text goes either
 * to an existing comment or, when no comment id is given, to the video itself. The constructor
 * builds the parameters and starts the request at once, so creating an instance is what sends it.
 * On result code 100, onHandleCode writes a video action log for the stored video id and then
 * tells the listener of success; any other code reaches the listener as a failure.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.welvodor.breader.bookstore.log.VideoPlayLogInfoHelper;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 点卡车队 回复此评论  or 评论卡车队
 */

public class VideoFeedCommentReplyRequest extends BKRequestBase {
    /**
     * Kept only so the success branch of onHandleCode can tag its action log with this video.
     */
    private String mVideoId;
    public VideoFeedCommentReplyRequest(Activity context, String videoId, int commentId, String value, RequestListener listener) {
        super(context, listener);
        mVideoId = videoId;

        String url = BKAppConstant.getCartoonHost() + "/api/video/comment/replyComment";

        Map<String, String> params = new HashMap<String, String>();

        // -1 means there is no target comment. With 12, the body holds commentId=12 and no
        // videoId; with -1, it holds videoId instead, so only one of the two keys is ever sent.
        if (commentId != -1) {
            params.put("commentId", String.valueOf(commentId));
        } else {
            //点击卡车队的回复按钮
            params.put("videoId", videoId);
        }

        // String.valueOf turns a null reply into the text "null" instead of leaving the key out.
        params.put("value", String.valueOf(value));

        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // The return value shows whether a listener took the result: with no listener, both
        // branches break and false is returned.
        switch (code) {
            case 100:
                // The log is written before the listener runs, and it is written even when no
                // listener is set.
                VideoPlayLogInfoHelper.getInstance().geneVideoActionLog("custom_video", "6", mVideoId, "", null);
                if (listener != null) {
                    listener.success(data);
                    return true;
                }
                break;
            default:
                if (listener != null) {
                    listener.fail(message);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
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
        if (listener != null) {
            listener.fail("");
        }
    }

}
