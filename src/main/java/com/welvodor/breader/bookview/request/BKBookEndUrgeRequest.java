/*
 * Posts a book ID and a chapter ID to /api/read/urge when constructed, with no context and no
 * listener. Parsing yields null, and each handler either does nothing or returns false, so nothing
 * is reported back to the caller.
 */
package com.welvodor.breader.bookview.request;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKBookEndUrgeRequest extends BKRequestBase {

    public BKBookEndUrgeRequest(String bookId, String chapterId) {
        super(null, null);
        String url = BKAppConstant.getApiHost() + "/api/read/urge";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bookId", bookId);
        paramMap.put("chapterId", chapterId);
        onStartTaskPost(url, paramMap, "");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object json) {
        // Returns false for every code, so no code is handled by this class.
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {

    }
}
