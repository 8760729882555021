/*
 * Posts the user's contact details and feedback text to the feedback endpoint from the
 * constructor, with a progress text for the wait. Unlike the request classes that map response
 * codes themselves, this one returns false from onHandleCode for every code, and its parser yields
 * no model. Here, only onRequestFailed and onRequestSuccess talk to the listener.
 */
package com.welvodor.breader.usercenter.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackRequest extends BKRequestBase {
    public FeedbackRequest(Activity activity, String contactInfo, String comment, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/feedback";
        Map<String,String> params = new HashMap<>();
        params.put("contact", contactInfo);
        params.put("content", comment);
        String msg = "提交中，请稍候...";
        onStartTaskPost(url, params, msg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code,String message, Object model) {
        // Returns false for every code; what that means is decided by BKRequestBase.
        return false;
    }

    @Override
    public boolean onRequestFailed(String errorMessage) {
        if (listener != null) listener.fail(errorMessage);
        return true;
    }

    @Override
    public void onRequestSuccess(Object model) {
        if (listener != null)  listener.success(model);
    }

    @Override
    public Object onParserData(JSONObject dataJsonObject) throws JSONException {
        return null;
    }
}
