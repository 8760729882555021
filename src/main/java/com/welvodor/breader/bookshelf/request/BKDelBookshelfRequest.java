/*
 * Sends a bookshelf delete for the given book IDs and reports nothing back. The superclass gets
 * null for both activity and listener, no response is parsed, and every callback is empty.
 * onHandleCode and onRequestFailed return true without further work.
 */
package com.welvodor.breader.bookshelf.request;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKDelBookshelfRequest extends BKRequestBase {
    public BKDelBookshelfRequest(String bookIds) {
        super(null, null);
        // /api/bookshelf/delete
        String task_url = BKAppConstant.getApiHost() + "/api/bookshelf/delete";
        Map<String, String> param = new HashMap<>();
        // bookIds goes into the map as given; this class performs no joining or checks of its own.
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
