/*
 * Posts a book id and page number to the book-end endpoint and turns the reply's recommendBooks
 * array into a list of BookInfo. onHandleCode passes the list or a failure message to the
 * listener. pageNum lets the caller request further pages of recommendations.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookEndRefreshRequest extends BKRequestBase {
    public BookEndRefreshRequest(Activity activity, String bookId, int pageNum, RequestListener listener) {
        super(activity, listener);

        String url = BKAppConstant.getApiHost() + "/api/read/endChangeMoreInfo";
        Map<String, String> param = new HashMap<>();
        param.put("bookId", bookId);
        param.put("pageNum", String.valueOf(pageNum));
        super.onStartTaskPost(url, param, "");
    }
    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // A reply without recommendBooks makes optJSONArray return null, so toString throws out of
        // this method.
        return ToolsGsonCommon.gsonToList(jsonObject.optJSONArray("recommendBooks").toString(), BookInfo.class);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Failure reports the inherited responseMessage, not the message argument. true is
        // returned only when a listener was called; without one, every code returns false.
        if (responseCode != 100) {
            if (listener != null) {
                listener.fail(responseMessage);
                return true;
            }
        } else {

            if (listener != null) {
                listener.success(data);
                return true;
            }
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
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
