/*
 * Tells the server that an Alipay payment was cancelled by sending the out trade number plus the
 * code and message Alipay returned, in an encrypted POST to cancelAliPayInfo. There is no Activity
 * and no listener, and every callback is a no-op that returns null or true, so the caller gets
 * nothing back.
 */
package com.welvodor.breader.commonlib.request.pay;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ALiPayCancelRequest extends BKRequestBase {

	public ALiPayCancelRequest(String outTradeNo, String aliCode, String aliMessge){
		// Both are null because no callback here reads an Activity or a listener.
		super(null, null);
		requestAdvancedEncrypt();
		String url = BKAppConstant.getApiHost() + "/api/recharge/cancelAliPayInfo";
		Map<String, String> params = new HashMap<>();
		params.put("outTradeNo", outTradeNo);
		params.put("code", aliCode);
		params.put("msg", aliMessge);
		onStartTaskPost(url, params, "");
	}

	@Override
	public Object onParserData(JSONObject parser) throws JSONException {
		return null;
	}

	@Override
	public void onRequestSuccess(Object data) {
	}

	@Override
	public boolean onRequestFailed(String errMsg) {
		return true;
	}

	@Override
	public boolean onHandleCode(int rspCode, String rspDesc, Object data) {
		return true;
	}

	@Override
	public void onRequestCancel() {
	}
}
