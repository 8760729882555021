/*
 * Posts a reading position for a book to the add-history endpoint: chapter, element index, offset
 * within that element and read time. One constructor reports back through a listener. The other
 * also sends historyType and passes a null listener. The reply body is never parsed, so only the
 * result code matters.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BKHistoryAddRequest extends BKRequestBase {

    public BKHistoryAddRequest(String bookId, int chapterNum, int elementNum, int elementOffset, long readTime, Activity activity, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/read/addHistory";
        Map<String, String> param = new HashMap<>();
        param.put("bookId", bookId);
        // Numbers become strings by concatenation with "", so chapterNum 12 is sent as "12".
        param.put("chapterNum", "" + chapterNum);
        param.put("elementNum", "" + elementNum);
        param.put("elementOffset", "" + elementOffset);
        param.put("readTime", "" + readTime);
        super.onStartTaskPost(url, param, null);
    }

    /**
     * With a null listener, onHandleCode finds nothing to call and returns false for every code.
     */
    public BKHistoryAddRequest(String bookId, int chapterNum, int elementNum, int elementOffset, long readTime, String historyType, Activity activity) {
        super(activity, null);
        String url = BKAppConstant.getApiHost() + "/api/read/addHistory";
        Map<String, String> param = new HashMap<>();
        param.put("bookId", bookId);
        param.put("chapterNum", "" + chapterNum);
        param.put("elementNum", "" + elementNum);
        param.put("elementOffset", "" + elementOffset);
        param.put("readTime", "" + readTime);
        param.put("historyType", historyType);
        super.onStartTaskPost(url, param, null);
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws JSONException {
        // Nothing is read from the reply, so listener.success always receives null.
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Returns true only when a listener was called; otherwise it returns false for any code.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
                return true;
            }
        } else {
            if (listener != null) {
                listener.fail(message);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onRequestFailed(String message) {
        // Transport failures are absorbed here: true is returned and no listener is told.
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
    }

    @Override
    public void onRequestCancel() {

    }
}
