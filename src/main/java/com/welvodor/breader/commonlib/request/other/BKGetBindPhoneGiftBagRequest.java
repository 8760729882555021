/*
 * Requests the gift offered for binding a phone and reduces the reply to a BindPhoneGiftInfo
 * carrying a scroll count. The constructor posts with no parameters, and onParserData returns a
 * model object on every path. onHandleCode passes that object to the listener on code 100, or
 * reports errorMsg through onRequestFailed on any other code.
 */
package com.welvodor.breader.commonlib.request.other;

import android.content.Context;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.BindPhoneGiftInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BKGetBindPhoneGiftBagRequest extends BKRequestBase {
    private Context context;

    public BKGetBindPhoneGiftBagRequest(RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/api/user/bindPhoneGiftBagInfo";
        Map<String, String> data = new HashMap<String, String>();
        onStartTaskPost(url, data, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws JSONException {
        // The model is created before any checks, so a null reply or a missing giftInfo object
        // still yields a non-null result with default scrolls.
        BindPhoneGiftInfo bindPhoneGiftInfo = new BindPhoneGiftInfo();
        if (parser != null) {
            JSONObject giftInfoObj = parser.optJSONObject("giftInfo");
            if (giftInfoObj != null) {
                // optInt gives 0 when scrolls is absent or cannot be read as a number, so a reply
                // of {"giftInfo":{}} produces 0.
                bindPhoneGiftInfo.setScrolls(giftInfoObj.optInt("scrolls"));
            }
        }

        return bindPhoneGiftInfo;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object obj) {
        if (errorCode == 100) {
            onRequestSuccess(obj);
        } else {
            onRequestFailed(errorMsg);
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (listener != null) {
            listener.success(obj);
        }
    }
}
