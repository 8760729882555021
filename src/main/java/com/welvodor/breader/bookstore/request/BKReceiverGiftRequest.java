/*
 * Claims the gift bag with an empty POST while a waiting message is shown, and records the claim
 * in preferences. onHandleCode sets "fy_gift_key" to "1" both when the claim succeeds (code 100)
 * and when the server answers IS_GET_GIFT. No body is parsed, so the listener gets the server's
 * desc text rather than a model.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;
import android.content.Context;

import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BKReceiverGiftRequest extends BKRequestBase {
    private Context context;

    public BKReceiverGiftRequest(Activity context, RequestListener listener) {
        super(context, listener);
        this.context = context;
        String url = BKAppConstant.getApiHost() + "/api/receiverGiftBag";
        HashMap<String, String> map = new HashMap<String, String>();
        onStartTaskPost(url, map, "加载中，请稍候..");
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object object) {
        if (code == 100) {
            // Stores the flag before notifying, so it is already set when the listener runs.
            ToolsPreferences.setPreferences("fy_gift_key", "1");
            if (listener != null) {
                // The listener gets the message string desc, not the parsed object, which is
                // always null for this request.
                listener.success(desc);
            }
        }
        // A separate if rather than else-if. For IS_GET_GIFT the flag is still set, but the
        // listener is told fail with the server message.
        if (code == IS_GET_GIFT) {
            ToolsPreferences.setPreferences("fy_gift_key", "1");
            if (listener != null) {
                listener.fail(desc);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
        }
        // Unlike the other handlers in this request, this one returns false after notifying.
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (listener != null) {
            listener.success(object);
        }
    }

    @Override
    public Object onParserData(JSONObject object) throws JSONException {
        return null;
    }

    @Override
    public void onRequestCancel() {

    }
}
