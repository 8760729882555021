/*
 * Posts a book ID and a chapter ID to the endpoint that clears market book info, starting the
 * request in the constructor. Results reach the RequestListener: code 100 counts as success, and
 * any other code counts as failure with the server's message.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKBookDeepLinkRequest extends BKRequestBase {
    public BKBookDeepLinkRequest(String bookId, String chapterId, Activity activity, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/user/clearMarketBookInfo";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bookId", bookId);
        // The chapter ID is sent under the key "partId", not "chapterId".
        paramMap.put("partId", chapterId);
        onStartTaskPost(url, paramMap, "");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object json) {
        // Any code other than 100 is a failure. The method returns true only when a listener was
        // notified, and false otherwise.
        if (100 != errorCode) { //请求失败
            if (listener != null) {
                listener.fail(errorMsg);
                return true;
            }
        } else {
            if (listener != null) {
                listener.success(json);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        // Transport failures also go to listener.fail, and true is returned whether or not a
        // listener exists.
        if (listener != null){
            listener.fail(errorMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null){
            listener.success(data);
        }
    }
}
