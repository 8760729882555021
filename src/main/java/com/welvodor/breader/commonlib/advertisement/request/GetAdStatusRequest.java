/*
 * Posts a batch of ad-position descriptors to the ad status endpoint and parses the reply into an
 * AdResponeStatusModel. The constructor starts the request at once. Code 100 delivers the model
 * through listener.success, while other codes and transport failures deliver the message through
 * listener.fail. A cancel notifies no one.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.model.AdResponeStatusModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetAdStatusRequest extends BKRequestBase {

    public GetAdStatusRequest(String adPosInfoList, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/ad_api/ad/adStatus";
        Map<String, String> parameters = new HashMap<String, String>();
        // adPosInfoList is sent as a single string exactly as given; this class neither checks nor
        // builds its contents.
        parameters.put("adPosInfoList", adPosInfoList);
        onStartTaskPost(url, parameters, null);
    }

    @Override
    public Object onParserData(JSONObject obj) throws Exception {
        // Empty reply text returns null instead of attempting a Gson parse.
        if (TextUtils.isEmpty(obj.toString())) {
            return null;
        }
        return ToolsGsonCommon.GsonToBean(obj.toString(), AdResponeStatusModel.class);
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
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }

        return true;
    }

    @Override
    public void onRequestSuccess(Object message) {
        if (listener != null) {
            listener.success(message);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
