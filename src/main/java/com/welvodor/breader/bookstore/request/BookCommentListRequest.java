/*
 * Loads one page of comments for a book and passes it, as a BookCommentListModel, to a
 * RequestListener. The constructor sends bookId and pageNum by POST at once. onParserData returns
 * null when the response has no comment array, and onHandleCode then reports success or failure by
 * the response code.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.BookCommentListModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookCommentListRequest extends BKRequestBase {


    public BookCommentListRequest(Activity context, String bookId, int pageNum, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookcover/commentList";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        // The page number is sent as text, so pageNum 3 becomes "3".
        params.put("pageNum", String.valueOf(pageNum));
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        // optJSONArray returns null both when "commentList" is absent and when it is not an array,
        // so either case yields a null result.
        if (object.optJSONArray("commentList") == null){
            return null;
        }
        return ToolsGsonCommon.GsonToBean(object.toString(),
                BookCommentListModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object object) {
        // Code 100 passes the parsed object to success; any other code passes desc to fail.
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
