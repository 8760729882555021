/*
 * Fetches the saved reading position for one book by posting its bookId to the get-history
 * endpoint. On code 100 the reply becomes a BookInfo that is passed to listener.success; otherwise
 * listener.fail gets the message.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BKHistoryGetRequest extends BKRequestBase {

    public BKHistoryGetRequest(String bookId, Activity activity, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/read/getHistory";
        Map<String, String> param = new HashMap<>();
        param.put("bookId", bookId);
        super.onStartTaskPost(url, param, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws JSONException {
        // Any code other than 100 yields null data.
        if (responseCode == 100) {
            return new BookInfo(jsonObject);
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Decides on the inherited responseCode field, not on the code argument.
        if (responseCode == 100) {
            listener.success(data);
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        // This method, onRequestSuccess and the success branch above all call listener without a
        // null check, so callers are expected to pass a non-null listener.
        listener.fail(message);
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        listener.success(data);
    }

    @Override
    public void onRequestCancel() {

    }
}
