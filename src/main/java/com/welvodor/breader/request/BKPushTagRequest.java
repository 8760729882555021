/*
 * Sends push tags, or the push registration, to the server with an encrypted POST built in the
 * constructor. The parameters depend on the type argument. The response is mapped onto a
 * PushTagModel. Code 100 sends that model to the listener's success method; other codes send the
 * message to fail.
 */
package com.welvodor.breader.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.helper.UmengPushHelper;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.PushTagModel;
import com.welvodor.breader.push.utils.PushUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKPushTagRequest extends BKRequestBase {

    public BKPushTagRequest(String tags, String type, RequestListener listener) {
        super(null, listener);
        requestAdvancedEncrypt();
        String mUrl = BKAppConstant.getApiHost() + "/api/push/syncPushTags";
        Map<String, String> params = new HashMap<>();
        // Type "1" sends the device token, the caller's tags and a fixed type of "0". The tags
        // argument is read only in this branch.
        if ("1".equals(type)) {
            params.put("deviceToken", UmengPushHelper.getInstance().getDeviceToken());
            params.put("tags", tags);
            params.put("type", "0");
        } else {
            // Any other type ignores tags. It sends the registration id as deviceToken and the
            // mapped platform as type, and leaves out each one whose value is empty. With both
            // empty, the POST carries no parameters.
            if (!TextUtils.isEmpty(UmengPushHelper.getInstance().getRegId())) {
                params.put("deviceToken", UmengPushHelper.getInstance().getRegId());
            }
            if (!TextUtils.isEmpty(UmengPushHelper.getInstance().getPlatform())) {
                params.put("type", PushUtils.getPlatformType(UmengPushHelper.getInstance().getPlatform()));
            }
        }
        onStartTaskPost(mUrl, params, null);
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // The whole response object is mapped, so PushTagModel must match the top-level keys.
        return ToolsGsonCommon.GsonToBean(jsonObject.toString(), PushTagModel.class);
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
