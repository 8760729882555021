/*
 * Fetches one page of second-level replies under a comment by GET to the cartoon host's
 * getSecondCommentList endpoint. onParserData takes the commentList array out of the data object
 * and converts it into a list of CommentFirstData.CommentList.VideoCommentSecondModel items. It
 * returns null when the array is absent. onHandleCode sends code 100 to onRequestSuccess and any
 * other code to onRequestFailed, and both forward to the listener.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * video 二级评论列表
 */

public class VideoFeedSecCommentRequest extends BKRequestBase {
    /**
     * Here commentId is a String and secondCommentId is an int, unlike the other comment requests
     * in this package.
     */
    public VideoFeedSecCommentRequest(Activity context, int pageNum, int pageSize, String commentId, int secondCommentId, RequestListener listener) {
        super(context, listener);

        String url = BKAppConstant.getCartoonHost() + "/api/message/getSecondCommentList";

        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        // String.valueOf writes a null commentId as the text "null".
        params.put("commentId", String.valueOf(commentId));
        // -1 leaves secondCommentId out of the query; any other value, such as 40, is sent as
        // secondCommentId=40.
        if (secondCommentId != -1) {
            params.put("secondCommentId", String.valueOf(secondCommentId));
        }

        onStartTaskGet(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception{
        // If commentList is missing or is not an array, optJSONArray returns null, and this method
        // returns null instead of an empty list.
        JSONArray jsonArray = object.optJSONArray("commentList");
        if (jsonArray == null){
            return null;
        }
        // The result is a bare list, not a wrapper object like the one the first-level comment
        // request returns.
        return ToolsGsonCommon.gsonToList(jsonArray.toString(), CommentFirstData.CommentList.VideoCommentSecondModel.class);
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        switch (i) {
            case 100:
                onRequestSuccess(o);
                break;
            default:
                onRequestFailed(s);
                break;
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String s) {
        if (listener != null) {
            listener.fail(s);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object o) {
        if (listener != null) {
            listener.success(o);
        }
    }

    @Override
    public void onRequestCancel() {
        if (listener != null) {
            listener.fail("");
        }
    }
}
