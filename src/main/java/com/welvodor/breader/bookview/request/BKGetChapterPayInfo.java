/*
 * Posts a book id and chapter number to the chapter pay-info endpoint and wraps the whole reply in
 * a BookInfo. onHandleCode treats both SUCCESS_OPERATION and CHAPTER_NEED_PAY as success and
 * routes them through onRequestSuccess, so the listener receives the BookInfo. Any other code goes
 * through onRequestFailed to listener.fail.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKGetChapterPayInfo extends BKRequestBase {


    public BKGetChapterPayInfo(String bookId, int chapt, Activity activity, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/read/getChapterPayInfo";
        Map<String, String> param = new HashMap<>();
        param.put("bookId", bookId);
        param.put("chapterNum", String.valueOf(chapt));
        super.onStartTaskPost(url, param, null);
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // The whole reply goes to the BookInfo constructor whatever the code, so a pay-required
        // answer also yields a model.
        return new BookInfo(jsonObject);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // A chapter that needs payment is a normal outcome: the caller gets the parsed pay details
        // through success, not a failure message.
        if (code == SUCCESS_OPERATION || code == CHAPTER_NEED_PAY) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
        }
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
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
