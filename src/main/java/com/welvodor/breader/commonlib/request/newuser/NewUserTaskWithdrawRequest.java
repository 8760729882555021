/*
 * Posts an empty withdraw request for the new-user task after turning on advanced encryption for
 * it, and reports the outcome through the listener. onParserData returns null, so no model is
 * built from the reply. Code 2001 is absorbed without a listener call, 100 goes to success, and
 * other codes go to fail.
 */
package com.welvodor.breader.commonlib.request.newuser;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

public class NewUserTaskWithdrawRequest extends BKRequestBase {

    public NewUserTaskWithdrawRequest(Activity activity, RequestListener requestListener) {
        super(activity, requestListener);
        // Called before onStartTaskPost so the encryption setting is already in place when the
        // post is started.
        requestAdvancedEncrypt();
        onStartTaskPost(BKAppConstant.getApiHost() + "/task_api/task/newUser/withdraw", new HashMap<String, String>() {{

        }}, "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if(code != 100) {
            // code 2001 is consumed without notifying the listener
            if(code == 2001) {
                // This check must stay ahead of the listener branch; if it were moved after it,
                // 2001 would reach listener.fail.
                return true;
            }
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

        // False comes back only for a null listener with a code other than 2001.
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

    /**
     * 解析json数据函数，在开发的过程中不需要主动调用
     */
    @Override
    public Object onParserData(JSONObject json) throws Exception {
        // No field of the reply is read here.
        return null;
    }
}
