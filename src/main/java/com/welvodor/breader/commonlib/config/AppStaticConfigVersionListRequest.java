/*
 * Sends this build's platform number to the version-list endpoint. The JSON response is parsed
 * into an AppStaticVersionModel and the result goes to the listener. Code 100 reports success; any
 * other code, and any failed request, reports fail with the message.
 */
package com.welvodor.breader.commonlib.config;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.AppStaticVersionModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppStaticConfigVersionListRequest extends BKRequestBase {


    public AppStaticConfigVersionListRequest(RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getAppStaticApiHost() + "/conf_api/conf/getConfigVersionList";
        Map<String,String> params = new HashMap<String, String>();
        params.put("platformId", BKAppConstant.getPlatformNo());
        // The request starts inside the constructor, so creating the object is enough to send it.
        onStartTaskPost(url,params,"");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // A null body yields a null result, and AppStaticConfigManager treats a null model as a
        // fallback to local config.
        if (jsonObject == null) return null;
        return ToolsGsonCommon.GsonToBean(jsonObject.toString(), AppStaticVersionModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object object) {
        // Only code 100 counts as success, and both branches return true.
        if (code == 100) {
            if (listener != null) {
                listener.success(object);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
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
    public void onRequestSuccess(Object object) {
        if (listener != null) {
            listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {

    }

}
