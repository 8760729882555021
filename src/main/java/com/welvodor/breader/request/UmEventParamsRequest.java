/*
 * Loads key/value pairs from the server with a parameterless GET and records them as one
 * statistics event named UM_PARAMS_FROM_SERVER. The work happens inside onParserData, which
 * returns null in every case, so code 100 calls the listener's success method with null. Other
 * codes produce no callback from onHandleCode.
 */
package com.welvodor.breader.request;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友盟事件动态传参
 */
public class UmEventParamsRequest extends BKRequestBase {


    public UmEventParamsRequest(RequestListener listener) {
        super(null, listener);
        String mUrl = BKAppConstant.getApiHost() + "/book_store_api/event/putEventList";
        Map<String, String> params = new HashMap<>();
        onStartTaskGet(mUrl, params, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws JSONException {
        try {
            JSONArray eventArray = jsonObject.optJSONArray("eventList");
            // Without an eventList array, nothing is recorded.
            if (eventArray == null) {
                return null;
            }
            HashMap<String, String> valueMap = new HashMap<>();
            // Example: [{"key":"a","value":"1"},{"key":"b","value":"2"}] gives {a=1, b=2}. A
            // repeated key keeps the last value, and an entry without key or value maps to empty
            // strings.
            for (int i = 0; i < eventArray.length(); i++) {
                // getJSONObject throws if an element is not an object. The empty catch then ends
                // the loop, and the event is not sent.
                valueMap.put(eventArray.getJSONObject(i).optString("key"),eventArray.getJSONObject(i).optString("value"));
            }
            // The event is sent even when the array is empty, and then carries an empty map.
            BKMobclickAgent.onEvent(ApplicationData.globalContext,"UM_PARAMS_FROM_SERVER",valueMap);
        } catch (Exception e){

        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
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
    public void onRequestSuccess(Object obj) {
        if (listener != null) {
            listener.success(obj);
        }
    }
}
