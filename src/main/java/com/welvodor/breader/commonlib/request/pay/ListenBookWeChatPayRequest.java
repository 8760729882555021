/*
 * Creates a WeChat Pay order for a TTS speaker pack, sending speaker id, pack id, price, name and
 * device in an encrypted POST to the pay_api endpoint. Gson maps the reply into PayInfo, whereas
 * the other pay requests build PayInfo from the JSONObject directly. onHandleCode returns false
 * without acting. The listener gets data through onRequestSuccess and errors through
 * onRequestFailed, and on cancel it gets a fail call with the charge_cancel string.
 */
package com.welvodor.breader.commonlib.request.pay;

import android.app.Activity;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.PayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenBookWeChatPayRequest extends BKRequestBase{

    public ListenBookWeChatPayRequest(Activity activity, String speakerId, String speakerPackId, String speakerPrice, String speakerName, String device, RequestListener listener){
        super(activity, listener);
        requestAdvancedEncrypt();
        String URL = BKAppConstant.getApiHost() + "/pay_api/recharge/weChatPaySpeaker";
        Map<String, String> params = new HashMap<String, String>();
        params.put("speakerId", speakerId);
        params.put("speakerPackId", speakerPackId);
        // All five values are Strings, so the price is sent exactly as the caller formatted it.
        params.put("speakerPrice", speakerPrice);
        params.put("speakerName", speakerName);
        params.put("device", device);
        onStartTaskPost(URL, params, "获取订单信息...");
    }

    @Override
    public Object onParserData(JSONObject parser) throws JSONException {
        // toString is called on parser directly, so a null parser throws here instead of yielding
        // null.
        return ToolsGsonCommon.GsonToBean(parser.toString(), PayInfo.class);
    }

    @Override
    public boolean onHandleCode(int rspCode, String rspDesc, Object data) {
        return false;
    }

    @Override
    public boolean onRequestFailed(String errMsg) {
        if (listener != null){
            listener.fail(errMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null){
            listener.success(data);
        }
    }

    /**
     * Cancellation is reported through fail with the localized charge_cancel text, so errors and
     * cancels share one callback.
     */
    @Override
    public void onRequestCancel() {
        if (listener != null){
            listener.fail(ApplicationData.globalContext.getResources().getString(R.string.charge_cancel));
        }
    }
}
