/*
 * Sends a bookshelf update for the given book IDs and reports nothing back. No activity or
 * listener is given, onParserData returns null, and the result callbacks are empty. onHandleCode
 * and onRequestFailed simply return true.
 */
package com.welvodor.breader.bookshelf.request;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKBookshelfUpdateRequest extends BKRequestBase {

    public BKBookshelfUpdateRequest(String bookIds) {
        super(null, null);
        //   /api/bookshelf/update
        String task_url = BKAppConstant.getApiHost() + "/api/bookshelf/update";
        Map<String, String> param = new HashMap<>();
        // bookIds is put into the map exactly as given, without the joining that
        // BKAddBookshelfRequest does, so the caller supplies the final string.
        param.put("bookIds", bookIds);
        onStartTaskPost(task_url, param, "");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object result) {
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return null;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object result) {

    }
}
