/*
 * Requests the list of experiments for the given ids from the experiment host. The post starts in
 * the constructor, with no Activity and an empty loading text. onParserData maps the whole
 * response to an ExpEntity, and returns null when the response is null or the conversion throws.
 * Only response code 100 passes that object to the listener from onHandleCode.
 */
package com.welvodor.breader.commonlib.request;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.ExpEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用实验组合接口
 *
 */
public class BKNewExpRequest extends BKRequestBase {

    public BKNewExpRequest(String expIdsJson, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getExpHost() + "/exp_api/experiment/getExpList";

        Map<String, String> params = new HashMap<String, String>();
        // The ids go as a single JSON string under the expIds field.
        params.put("expIds", expIdsJson);

        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws JSONException {
        if (parser != null) {
            try {
                ExpEntity result = ToolsGsonCommon.GsonToBean(parser.toString(), ExpEntity.class);
                return result;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }


    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object object) {
        // Codes other than 100 notify nobody, while true is still returned.
        if (responseCode == 100) {
            if (listener != null)
                listener.success(object);
        }
        return true;
    }

    /**
     * The direct failure and success callbacks forward straight to the listener when one is set.
     */
    @Override
    public boolean onRequestFailed(String errorInfo) {
        if (listener != null)
            listener.fail(errorInfo);
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (listener != null)
            listener.success(object);
    }

    @Override
    public void onRequestCancel() {

    }
}
