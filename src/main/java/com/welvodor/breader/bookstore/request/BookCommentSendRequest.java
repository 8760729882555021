/*
 * Posts a new comment on a book together with a grade and reports the outcome to a
 * RequestListener. The POST with bookId, grade and comment starts in the constructor. onParserData
 * returns null, so the listener learns the outcome from which callback is called, not from a
 * parsed body.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookCommentSendRequest extends BKRequestBase {


    public BookCommentSendRequest(Activity context, String bookId, int grade, String comment, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookcover/comment";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        // The int grade is sent as decimal text, so a grade of 5 becomes "5".
        params.put("grade", String.valueOf(grade));
        params.put("comment", comment);
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        // No model is built from the response; success is signalled only by the code.
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object object) {
        // Code 100 calls success and any other code calls fail with desc, so the listener always
        // hears back about a handled response.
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
