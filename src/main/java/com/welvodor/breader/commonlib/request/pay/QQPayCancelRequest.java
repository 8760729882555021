/*
 * Notifies the server that a QQ Pay order was cancelled by posting the order id with the code and
 * message from QQ Pay, encrypted, to cancelQpayInfo. It has no Activity or listener, and its
 * callbacks do nothing and return null or true.
 */
package com.welvodor.breader.commonlib.request.pay;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QQPayCancelRequest extends BKRequestBase {

	public QQPayCancelRequest(String orderId, String qpayCode, String qpayMessge){
		// Both are null because no callback reads them.
		super(null, null);
		requestAdvancedEncrypt();
		String url = BKAppConstant.getApiHost() + "/api/recharge/cancelQpayInfo";
		Map<String, String> params = new HashMap<>();
		params.put("orderId", orderId);
		params.put("code", qpayCode);
		params.put("msg", qpayMessge);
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
