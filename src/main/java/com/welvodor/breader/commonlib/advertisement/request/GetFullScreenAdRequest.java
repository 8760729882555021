/*
 * Fetches full-screen ad information with no request parameters and parses the reply into a
 * FullScreenAdInfoModel. Posting starts in the constructor. Code 100 passes the model to
 * listener.success, while any other code or a transport failure passes the message to
 * listener.fail. A cancel produces no callback.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.FullScreenAdInfoModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取全屏广告信息
 */
public class GetFullScreenAdRequest extends BKRequestBase {

    public GetFullScreenAdRequest(RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/api/read/getFullScreenAd";
        // An empty map is still passed because the post call takes a parameter map.
        Map<String, String> parameters = new HashMap<>();
        onStartTaskPost(url, parameters, "");
    }

    @Override
    public Object onParserData(JSONObject obj) throws Exception {
        // Unlike the other requests, this checks the JSON object itself for null rather than
        // checking its text for emptiness.
        if (obj != null) {
            return ToolsGsonCommon.GsonToBean(obj.toString(), FullScreenAdInfoModel.class);
        }
        return null;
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
