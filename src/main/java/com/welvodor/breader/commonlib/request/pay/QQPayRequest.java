/*
 * Requests QQ Pay order information for a goods id in an encrypted POST and parses the reply into
 * PayInfo. The monthly endpoint is used when isMonthly is true. onHandleCode returns false without
 * acting, and the listener is reached through onRequestSuccess and onRequestFailed. A cancel is
 * ignored.
 */
package com.welvodor.breader.commonlib.request.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.PayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QQPayRequest extends BKRequestBase {

	public QQPayRequest(Activity activity, String goodsId, boolean isMonthly, String type, RequestListener listener){
		super(activity, listener);
		requestAdvancedEncrypt();
		// isMonthly=true gives /api/recharge/qPayMonthlyInfo, and false gives
		// /api/recharge/qPayInfo. No appName or appId is sent, unlike the Alipay and WeChat order
		// requests.
		String URL = BKAppConstant.getApiHost() + (isMonthly?"/api/recharge/qPayMonthlyInfo":"/api/recharge/qPayInfo");
		Map<String, String> params = new HashMap<>();
		params.put("goodsId", goodsId);
		// type is added only when non-empty.
		if(!TextUtils.isEmpty(type)){
			params.put("type", type);
		}
		onStartTaskPost(URL, params, "获取订单信息...");
	}

	@Override
	public Object onParserData(JSONObject parser) throws JSONException {
		return new PayInfo(parser);
	}

	@Override
	public void onRequestSuccess(Object data) {
		if (listener != null){
			listener.success(data);
		}
	}

	@Override
	public boolean onRequestFailed(String errMsg) {
		if (listener != null){
			listener.fail(errMsg);
		}
		return true;
	}

	@Override
	public boolean onHandleCode(int rspCode, String rspDesc, Object data) {
		return false;
	}

	@Override
	public void onRequestCancel() {
	}
}
