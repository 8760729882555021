/*
 * Loads the advertiser configuration list for this platform from the API host, starting the post
 * in the constructor. onParserData maps the response to an AdvertiserInfo and returns null on any
 * Throwable. onHandleCode sends code 100 through onRequestSuccess and every other code through
 * onRequestFailed, so all listener handling lives in those two methods.
 */
package com.welvodor.breader.commonlib.request;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.AdvertiserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 加载三方组件信息
 */

public class BKSDKConfigRequest extends BKRequestBase {
    public BKSDKConfigRequest(RequestListener listener){
        super(null, listener);
        String url = BKAppConstant.getApiHost()
                + "/conf_api/conf/getConfigAdvertiserList";
        Map<String, String> params = new HashMap<String, String>();
        // The platform number is sent as its decimal string.
        params.put("platformId", String.valueOf(BKAppConstant.getPlatformNo()));
        onStartTaskPost(url, params, "");
    }
    @Override
    public Object onParserData(JSONObject parser) {
        try {
            AdvertiserInfo result = ToolsGsonCommon.GsonToBean(parser.toString(), AdvertiserInfo.class);
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object object) {
        if (responseCode == 100){
            // Because this goes through the overridable callbacks rather than the listener, a
            // subclass that overrides them changes this path too.
            this.onRequestSuccess(object);
        }else {
            this.onRequestFailed(responseMessage);
        }

        return true;
    }

    @Override
    public boolean onRequestFailed(String errorInfo) {
        if (listener != null) {
            listener.fail(errorInfo);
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
