/*
 * Posts one module name to the single-version endpoint, with an empty platformId. The JSON
 * response is parsed into a ConfigVersionInfoVO. The listener receives success for code 100; any
 * other code, and any failed request, gives fail with the message.
 */
package com.welvodor.breader.commonlib.config;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.ConfigVersionInfoVO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppstaticConfigVersionRequest extends BKRequestBase {


    public AppstaticConfigVersionRequest(String modelName, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getAppStaticApiHost() + "/api/other/getConfigVersion";
        Map<String,String> params = new HashMap<String, String>();
        params.put("module", modelName);
        params.put("platformId", "");
        // Creating the object sends the request at once; no separate start call is needed.
        onStartTaskPost(url,params,"");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Returns null for a missing body, which then reaches listener.success as a null object if
        // the code is 100.
        if (jsonObject == null) return null;
        return ToolsGsonCommon.GsonToBean(jsonObject.toString(), ConfigVersionInfoVO.class);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object object) {
        // Only code 100 is success. The method returns true whether or not the listener was
        // called.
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
