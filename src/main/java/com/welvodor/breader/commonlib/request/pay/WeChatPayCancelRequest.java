/*
 * Notifies the server that a WeChat Pay order was cancelled by posting the order id with the
 * WeChat code and message, encrypted, to cancelWeChatPayInfo. It is built without an Activity or
 * listener, and every callback is an empty or constant-return stub.
 */
package com.welvodor.breader.commonlib.request.pay;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WeChatPayCancelRequest extends BKRequestBase {

	public WeChatPayCancelRequest(String orderId, String wxCode, String wxMessge){
		// Both are null because nothing here calls back to a caller.
		super(null, null);
		requestAdvancedEncrypt();
		String url = BKAppConstant.getApiHost() + "/api/recharge/cancelWeChatPayInfo";
		Map<String, String> params = new HashMap<>();
		params.put("orderId", orderId);
		params.put("code", wxCode);
		params.put("msg", wxMessge);
		onStartTaskPost(url, params, "");
	}

	@Override
	public Object onParserData(JSONObject parser) throws Exception {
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
