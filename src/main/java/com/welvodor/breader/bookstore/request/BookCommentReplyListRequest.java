/*
 * Loads one page of replies to a comment and passes it, mapped to BookCommentReplyModel, to a
 * RequestListener. The POST with commentId and pageNum starts in the constructor. The response
 * callbacks forward to the listener when it is set.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.BookCommentReplyModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookCommentReplyListRequest extends BKRequestBase {


    public BookCommentReplyListRequest(Activity context, String commentId, int pageNum, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookcover/replyList";
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("pageNum", String.valueOf(pageNum));
        // The request is sent as soon as the object is built, so callers only need to construct
        // it.
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        // Unlike the comment list request, this one maps the response without first checking for a
        // list key.
        return ToolsGsonCommon.GsonToBean(object.toString(),
                BookCommentReplyModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object object) {
        // Code 100 means success; any other code hands the server's desc to fail.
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
