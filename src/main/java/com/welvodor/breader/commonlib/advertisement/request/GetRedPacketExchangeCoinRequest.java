/*
 * Asks the server for red-packet information from the taking endpoint, optionally tagged with a
 * source value, and hands the result to a RequestListener. The constructor enables advanced
 * encryption and posts at once, so creating the object is what sends the request. onParserData
 * maps the response JSON onto a RedPacketInfoModel, and the overridden hooks forward that model, a
 * server code or a transport message to the listener.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetRedPacketExchangeCoinRequest extends BKRequestBase {

    public GetRedPacketExchangeCoinRequest(int from, RequestListener listener) {
        super(null, listener);
        // Runs before startTask so the setting is already applied when the post is issued.
        requestAdvancedEncrypt();
        startTask(from);
    }

    private void startTask(int from) {
        String url = BKAppConstant.getApiHost() + "/api/redPacketPrize/takingRedPacketInfo";
        Map<String, String> params = new HashMap<String, String>();
        // Only positive values are sent; a from of 0 or below leaves the parameter out entirely.
        if (from > 0) {
            params.put("from", String.valueOf(from));
        }
        String data = "";
        onStartTaskPost(url, params, data);
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        if (TextUtils.isEmpty(data.toString())) {
            return null;
        }
        RedPacketInfoModel redPacketInfoModel = ToolsGsonCommon.GsonToBean(data.toString(), RedPacketInfoModel.class);
        return redPacketInfoModel;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // A code of 100 counts as success; for any other code the listener receives the number
        // itself as text, e.g. 201 becomes "201", not the server message.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(String.valueOf(code));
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
