/*
 * Sends an empty POST to the read flipChapterInfo endpoint without an activity and keeps nothing
 * from the reply. onParserData returns null, onHandleCode and onRequestFailed return false, and
 * the success and cancel callbacks are empty. The listener is handed to the base class, but no
 * method here invokes it.
 */
package com.welvodor.breader.commonlib.request.other;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取翻页接口
 */

public class BKFlipPageRequest extends BKRequestBase {
    public BKFlipPageRequest(RequestListener listener){
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/api/read/flipChapterInfo";
        Map<String, String> data = new HashMap<String, String>();
        onStartTaskPost(url, data, null);
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object obj) {

        return false;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object obj) {

    }
}
