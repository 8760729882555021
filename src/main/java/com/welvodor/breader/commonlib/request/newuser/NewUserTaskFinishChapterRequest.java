/*
 * Reports a finished chapter for the new-user reading task by posting bookId and chapterNo from
 * the constructor, then binds the reply to a FinishModel through Gson. Status 100 goes to
 * listener.success with the data and any other code to listener.fail with the server message.
 * Transport failures also reach listener.fail.
 */
package com.welvodor.breader.commonlib.request.newuser;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.newuser.FinishModel;

import java.util.HashMap;

import org.json.JSONObject;

public class NewUserTaskFinishChapterRequest extends BKRequestBase {
    public NewUserTaskFinishChapterRequest(String bookId, String chapterNo, Activity activity, RequestListener requestListener) {
        super(activity, requestListener);
        // Both arguments go into the map as given, so a null chapterNo is stored in the map as a
        // null value.
        onStartTaskPost(BKAppConstant.getApiHost() + "/task_api/task/newUser/finishChapter", new HashMap<String, String>() {{
            put("bookId", bookId);
            put("chapterNo", chapterNo);
        }}, "");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        if(TextUtils.isEmpty(json.toString())) {
            return null;
        }

        // The whole reply object, not a nested field, is turned back into text and bound to
        // FinishModel.
        FinishModel model = (FinishModel) ToolsGsonCommon.GsonToBean(json.toString(), FinishModel.class);
        return model;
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

        // False comes back only when no listener is attached.
        return false;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if(listener != null) {
            listener.fail(message);
        }
        // Returns true after notifying, whether or not a listener exists.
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
