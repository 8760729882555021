/*
 * Reports that a push notification was clicked. The constructor builds a POST with the message id
 * from the click link and a push-provider field, then sends it at once. The raw response
 * JSONObject is passed on unchanged. Code 100 sends it to the listener's success method; other
 * codes send the message to fail.
 */
package com.welvodor.breader.request;

import android.net.Uri;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.helper.UmengPushHelper;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.utils.DeviceUtils;
import com.welvodor.breader.push.utils.PushUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKPushClickRequest extends BKRequestBase {

    public BKPushClickRequest(String clickUrl, RequestListener listener) {
        // The base class receives null in place of an activity, so the constructor can be called
        // without a screen.
        super(null, listener);
        String mUrl = BKAppConstant.getApiHost() + "/api/push/click";
        Map<String, String> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(clickUrl)) {
                // Example: a clickUrl ending in "?msgId=42" puts "42" under msgId. A link without
                // that query key stores null under msgId. A URI that is not hierarchical makes
                // getQueryParameter throw, and the empty catch then drops msgId and keeps going.
                Uri uri = Uri.parse(clickUrl);
                String msgId = uri.getQueryParameter("msgId");
                params.put("msgId", msgId);
            }
        } catch (Exception e) {

        }
        String platform = UmengPushHelper.getInstance().getPlatform();
        // The push helper's platform decides pushProvider when it is known. Otherwise "2" is sent,
        // but only when DeviceUtils.checkDevice passes; if neither applies, the key is left out.
        if (!TextUtils.isEmpty(platform)) {
            params.put("pushProvider", PushUtils.getPlatformType(platform));
        } else {
            if (DeviceUtils.checkDevice()) {
                params.put("pushProvider", "2");
            }
        }
        onStartTaskPost(mUrl, params, null);
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return jsonObject;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }
}
