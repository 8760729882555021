/*
 * Fetches the current red-packet details from the server as soon as it is constructed and reports
 * them to a RequestListener. While parsing it also records the packet's id in a public static
 * field, so other code can read the most recently received id without holding the model. Server
 * code 100 maps to success; other codes and transport failures pass their message to fail.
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

public class GetRedPacketInfoRequest extends BKRequestBase {

    /**
     * Shared by every instance and overwritten on each parsed response; stays 0 until one arrives.
     */
    public static int id = 0;

    public GetRedPacketInfoRequest(RequestListener listener) {
        super(null, listener);
        startTask();
    }

    private void startTask() {
        String url = BKAppConstant.getApiHost() + "/api/redPacketPrize/getRedPacketInfo";
        Map<String, String> params = new HashMap<String, String>();
        String data = "";
        onStartTaskPost(url, params, data);
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        if (TextUtils.isEmpty(data.toString())) {
            return null;
        }
        // optInt yields 0 when the response has no numeric id, so a missing id resets the field to
        // 0.
        id = data.optInt("id");
        RedPacketInfoModel redPacketInfoModel = ToolsGsonCommon.GsonToBean(data.toString(), RedPacketInfoModel.class);
        return redPacketInfoModel;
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
