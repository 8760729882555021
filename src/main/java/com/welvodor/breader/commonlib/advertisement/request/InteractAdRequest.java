/*
 * Requests an interactive ad from the operation endpoint and delivers it as an InteractModel to a
 * RequestListener. The post goes out from the constructor with a single fixed ad position
 * parameter and no body data. Any parsed response is handed on; code 100 means success, while
 * other codes and transport errors reach fail with their message.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.model.InteractModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InteractAdRequest extends BKRequestBase {


    public InteractAdRequest(RequestListener listener) {
        super(null, listener);
        startTask();
    }

    private void startTask() {
        String url = BKAppConstant.getApiHost() + "/api/operation/interactAd";
        Map<String, String> params = new HashMap<>();
        // The position is a constant, so every instance asks for the same slot.
        params.put("adPos","14");
        String data = null;
        onStartTaskPost(url, params, data);
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        // Unlike the red-packet requests there is no emptiness check, so the whole object is
        // converted as it is.
        InteractModel interactModel = ToolsGsonCommon.GsonToBean(data.toString(), InteractModel.class);
        return interactModel;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String failedMsg) {
        if (listener != null) {
            listener.fail(failedMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object parsedData) {
        if (listener != null) {
            listener.success(parsedData);
        }
    }
}
