/*
 * Exchanges a WeChat authorisation code for user information through the API host. The base
 * class's advanced encryption is switched on before the post starts. onParserData maps a non-empty
 * response to WXInfo, and returns null otherwise or on error. onHandleCode passes code-100 results
 * to success and the messages of other codes to fail.
 */
package com.welvodor.breader.commonlib.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.WXInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *
 *       描述：获取微信用户信息
 */
public class BKWXInfoRequest extends BKRequestBase {
    public BKWXInfoRequest(String code, RequestListener listener) {
        super(null, listener);
        // Called before onStartTaskPost, so the setting is in place when the post begins.
        requestAdvancedEncrypt();
        String url = BKAppConstant.getApiHost() + "/api/user/userWechatInfo";
        Map<String, String> params = new HashMap<String, String>();
        // A null or empty code is left out entirely rather than sent blank, while appId is always
        // sent.
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        params.put("appId", BKAppConstant.getWechatAppId());
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws JSONException {
        try {
            // A null parser, or one whose string form is empty, skips mapping and returns null.
            if (parser != null && !TextUtils.isEmpty(parser.toString())) {
                WXInfo result = ToolsGsonCommon.GsonToBean(parser.toString(), WXInfo.class);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object object) {
        if (responseCode == 100) {
            if (listener != null)
                listener.success(object);
        } else {
            if (listener != null)
                listener.fail(responseMessage);
        }
        return true;
    }

    /**
     * Failures and successes reported directly by the base class reach the listener when one is
     * set.
     */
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
