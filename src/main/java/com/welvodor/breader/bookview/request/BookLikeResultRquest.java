/*
 * Sends a like or unlike for a book to the like endpoint without waiting for any result. The
 * listener goes to the base class, but none of the overrides here call it.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookLikeResultRquest extends BKRequestBase {
    public BookLikeResultRquest(Activity activity, String bookId, boolean isLike,RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/read/like";
        Map<String, String> param = new HashMap<>();
        param.put("bookId",bookId);
        // String.valueOf sends "true" or "false".
        param.put("isLike",String.valueOf(isLike));
        super.onStartTaskPost(url, param, "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Every code is treated as handled and nothing is parsed, so the caller receives no
        // outcome.
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return null;
    }

    @Override
    public boolean onRequestFailed(String message) {
        // Unlike the other requests, a transport failure returns false, leaving it unhandled here.
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {

    }

    @Override
    public void onRequestCancel() {

    }
}
