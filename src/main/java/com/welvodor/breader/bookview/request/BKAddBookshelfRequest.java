/*
 * Sends the given book IDs to the add-bookshelf endpoint as a POST as soon as the request is
 * constructed. The request has no context and no listener, and its parser and handlers produce no
 * result, so the caller receives no notice of success or failure.
 */
package com.welvodor.breader.bookview.request;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKAddBookshelfRequest extends BKRequestBase {

    public BKAddBookshelfRequest(String bookIds) {
        super(null, null);
        String apiUrl = BKAppConstant.getApiHost() + "/api/bookshelf/addBookshelf";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bookIds", bookIds);
        onStartTaskPost(apiUrl, paramMap, "");
    }
    @Override
    public Object onParserData(JSONObject json) throws Exception {
        // No response data is parsed; null is the only result this request produces.
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object json) {
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {

    }
}
