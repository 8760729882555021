/*
 * Sends a POST asking the server to add a book to the filter list, with the book id and an integer
 * source, and reports the result to a RequestListener. The constructor starts the request straight
 * away. onHandleCode picks success or fail from the server code, while the transport callbacks do
 * nothing with the listener.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加过滤书籍
 */
public class FiltrationBookRequest extends BKRequestBase {

    public FiltrationBookRequest(Activity context, int source,String bookId, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/book_store_api/bookEndFilterBook/addFilterBook";
        Map<String, String> map = new HashMap<>();
        map.put("source", String.valueOf(source));
        map.put("bookId", bookId);
        this.onStartTaskPost(url, map, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // Parses nothing and returns null for every response.
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String errMsg, Object object) {
        // Only code 100 counts as success; any other code passes errMsg to fail, and true is
        // returned either way.
        if (code == 100) {
            if (this.listener != null) {
                this.listener.success(object);
            }
        } else {
            if (this.listener != null) {
                this.listener.fail(errMsg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        // Transport errors are not forwarded to the listener; the method only returns false.
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {
    }

    @Override
    public void onRequestCancel() {
    }
}
