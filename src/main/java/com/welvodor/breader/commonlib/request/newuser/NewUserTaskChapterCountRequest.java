/*
 * Posts a book id to the new-user task chapter-count endpoint as soon as an instance is built, and
 * reads the integer chapterNum from the reply. onHandleCode sends a status code of 100 to
 * listener.success and any other code to listener.fail, each with the data or message it is given.
 */
package com.welvodor.breader.commonlib.request.newuser;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

public class NewUserTaskChapterCountRequest extends BKRequestBase {
    public NewUserTaskChapterCountRequest(String bookId, Activity activity, RequestListener requestListener) {
        super(activity, requestListener);
        // The request starts from inside the constructor, so creating an instance is enough to
        // send it; the form body holds only bookId.
        onStartTaskPost(BKAppConstant.getApiHost() + "/task_api/task/newUser/chapterCount", new HashMap<String, String>() {{
            put("bookId", bookId);
        }}, "");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        if(TextUtils.isEmpty(json.toString())) {
            return null;
        }

        // optInt gives 0 when chapterNum is absent or not numeric, so a missing field reads as
        // zero chapters instead of raising an error.
        return json.optInt("chapterNum");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if(code != 100) {
            if (listener != null) {
                listener.fail(message);
                return true;
            }

        } else {
            if(listener != null) {
                listener.success(data);
                return true;
            }
        }

        // Reached only when no listener is attached, on either branch.
        return false;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if(listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if(listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
