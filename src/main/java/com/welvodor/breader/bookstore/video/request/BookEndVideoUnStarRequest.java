/*
 * Removes a like for parentId through the unStar endpoint. It mirrors BookEndVideoStarRequest in
 * its parameters and callback handling, so the two should be changed together.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 取消点赞
 */
public class BookEndVideoUnStarRequest extends BKRequestBase {

    public BookEndVideoUnStarRequest(Activity activity, String parentId, RequestListener listener) {
        super(activity, listener);

        // Uses the general API host, not the video host that most other requests here use.
        String url = BKAppConstant.getApiHost() + "/community/comment/unStar";
        Map<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("parentId", parentId);
        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Code 100 calls success with the object as given; every other code calls fail with the
        // server message.
        if(code == 100){
            if(listener != null) {
                listener.success(object);
            }
        }
        else{
            if(listener != null){
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if(listener != null){
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if(listener != null){
            listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {
        // A cancel reaches the listener as fail with an empty message, which looks the same as a
        // server failure that sent no message.
        if(listener != null){
            listener.fail("");
        }
    }

    @Override
    public Object onParserData(JSONObject dataJson) throws Exception {
        // Nothing is parsed from the response; null is returned every time.
        return null;
    }

}
