/*
 * Fetches one page of a video's comment list with a GET to the cartoon host's commentList
 * endpoint. onParserData turns the response data object into a CommentFirstData through Gson.
 * Building an instance starts the request. onHandleCode sends code 100 to onRequestSuccess and
 * every other code to onRequestFailed, so results and failures reach the listener through the same
 * two callbacks as transport failures.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.CommentFirstData;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Video 评论列表 (全部>>)
 */

public class VideoFeedCommentRequest extends BKRequestBase {

    /**
     * pageNum and pageSize are sent as given, with no range checks.
     */
    public VideoFeedCommentRequest(Activity context, int pageNum, int pageSize, String videoId, int commentId, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getCartoonHost() + "/api/video/commentList";
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        // A null videoId is sent as the text "null".
        params.put("videoId", String.valueOf(videoId));
        // -1 means no comment id; any other value, for example 7, adds commentId=7 to the query.
        if (commentId != -1) {
            params.put("commentId", String.valueOf(commentId));
        }

        onStartTaskGet(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        // The whole data object, not a nested array, is converted into one CommentFirstData.
        return ToolsGsonCommon.GsonToBean(data.toString(),CommentFirstData.class);
    }

    @Override
    public boolean onHandleCode(int retCode, String retMsg, Object data) {
        switch (retCode) {
            case 100:
                onRequestSuccess(data);
                break;
            default:
                onRequestFailed(retMsg);
                break;
        }
        // Returns true for every code, since both branches have already passed the outcome on.
        return true;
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
