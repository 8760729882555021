/*
 * Fetches an experiment configuration for the given experiment ids, and posts them to the
 * experiment host as soon as the object is constructed. onParserData converts only the response's
 * experimentPolicy object into a FunctionExperimentEntity. The callbacks then pass that result, or
 * an error text, to the listener.
 */
package com.welvodor.breader.commonlib.request;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.room.FunctionExperimentEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实验组，对照组判断
 *
 */
public class BKExpRequest extends BKRequestBase {

    /**
     * Passes a null Activity to the base class and an empty loading text, and starts the request
     * straight from the constructor.
     */
    public BKExpRequest(String expIdsJson, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getExpHost() + "/exp_api/experiment/getExperimentConfig";

        Map<String, String> params = new HashMap<String, String>();
        // The ids travel as one JSON string in a single form field, not as separate parameters.
        params.put("experimentId", expIdsJson);

        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws JSONException {
        try {
            if (parser != null) {
                // Only the experimentPolicy sub-object is parsed, so a response without it yields
                // null.
                JSONObject jsonObject = parser.optJSONObject("experimentPolicy");
                if (jsonObject != null) {
                    FunctionExperimentEntity functionExperimentEntity = ToolsGsonCommon.GsonToBean
                            (jsonObject.toString(),
                                    FunctionExperimentEntity.class);
                    return functionExperimentEntity;
                }
            }
        } catch (Exception e) {
        }

        // Also reached when conversion throws, because the catch swallows the exception.
        return null;
    }


    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object object) {
        // Only code 100 reaches the listener here. Other codes produce no callback, yet true is
        // returned either way.
        if (responseCode == 100) {
            if (listener != null)
                listener.success(object);
        }
        return true;
    }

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
