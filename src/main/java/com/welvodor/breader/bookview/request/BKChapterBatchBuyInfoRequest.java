/*
 * Requests batch-purchase info for a book's chapters: the constructor posts bookId and chapterNum
 * at once, onParserData turns a code-100 reply into a BatchListInfo, and the success and failure
 * callbacks pass the result or message straight to the listener.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.welvodor.breader.bookview.model.BatchListInfo;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 章节批量购买
 */
public class BKChapterBatchBuyInfoRequest extends BKRequestBase {
    public BKChapterBatchBuyInfoRequest(Activity actiity, String bookId, int chapterNum, RequestListener listener) {
        super(actiity, listener);
        String url = BKAppConstant.getApiHost() + "/api/read/getBuyBatchChapter";
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", bookId);
        params.put("chapterNum", "" + chapterNum);
        // The third argument is the wait text sent along with the post; the request starts inside
        // the constructor, so building the object is what sends it.
        onStartTaskPost(url, params, "请稍候...");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public boolean onRequestFailed(String message) {
        listener.fail(message);
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        listener.success(data);
    }

    @Override
    public Object onParserData(JSONObject data) throws JSONException {
        BatchListInfo info = null;
        // Any other response code yields null instead of a BatchListInfo.
        if (responseCode == 100) {
            info = new BatchListInfo(data);
        }
        return info;
    }

    @Override
    public void onRequestCancel() {

    }
}
