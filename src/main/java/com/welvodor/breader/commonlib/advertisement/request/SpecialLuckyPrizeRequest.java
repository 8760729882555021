/*
 * Asks the server whether a special lucky prize applies to a given book chapter and reports a
 * numeric status to a RequestListener. Posting happens in the constructor with the book id and
 * chapter number as parameters. The parsed result is an Integer rather than a model; code 100
 * forwards it as success, while other codes and transport errors forward their message.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SpecialLuckyPrizeRequest extends BKRequestBase {

    public SpecialLuckyPrizeRequest(String bookId, String chapterNum, RequestListener listener) {
        super(null, listener);
        startTask(bookId, chapterNum);
    }

    private void startTask(String bookId, String chapterNum) {
        String url = BKAppConstant.getApiHost() + "/api/redPacketPrize/getSpecialLuckyPrizeInfo";
        Map<String, String> params = new HashMap<String, String>();
        // Both values are put as given; HashMap accepts null values, so a null id or chapter is
        // not rejected here.
        params.put("bookId", bookId);
        params.put("chapterNum", chapterNum);
        String data = "";
        onStartTaskPost(url, params, data);
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        if (TextUtils.isEmpty(data.toString())) {
            return null;
        }
        // optInt returns 0 when status is absent or not numeric, so callers see 0 in that case.
        int status = data.optInt("status");
        return status;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String failedMsg) {
        if (listener != null) {
            listener.fail(failedMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object parsedData) {
        if (listener != null) {
            listener.success(parsedData);
        }
    }
}
