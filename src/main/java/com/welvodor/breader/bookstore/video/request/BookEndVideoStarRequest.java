/*
 * Sends a like for parentId to the community comment star endpoint on the general API host, as
 * form parameters with type fixed to "3". No response data is parsed, so the listener only learns
 * success or failure.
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
 * 点赞
 */
public class BookEndVideoStarRequest extends BKRequestBase {

    public BookEndVideoStarRequest(Activity activity, String parentId, RequestListener listener) {
        super(activity, listener);

        String url = BKAppConstant.getApiHost() + "/community/comment/star";
        Map<String, String> params = new HashMap<>();
        // The type value is the same constant used by BookEndVideoUnStarRequest, so the two
        // requests address the same kind of target.
        params.put("type", "3");
        params.put("parentId", parentId);
        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Code 100 means success and forwards the object unchanged; other codes pass the message
        // to fail.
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
        if(listener != null){
            listener.fail("");
        }
    }

    @Override
    public Object onParserData(JSONObject dataJson) throws Exception {
        // Always null, so this class contributes no parsed data to success callbacks.
        return null;
    }

}
