/*
 * Requests Alipay order information for a goods id in an encrypted POST and parses the reply into
 * a PayInfo. The endpoint depends on two flags: a continuous monthly contract comes first, then
 * monthly, then a one-off payment. onHandleCode does nothing and returns false, so the listener is
 * reached only through onRequestSuccess and onRequestFailed.
 */
package com.welvodor.breader.commonlib.request.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.PayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ALiPayRequest extends BKRequestBase {

	public ALiPayRequest(Activity activity, String goodsId, boolean isMonthly, boolean isContinueMonth, String type, RequestListener listener){
		super(activity, listener);
		requestAdvancedEncrypt();
		String URL;
		// isContinueMonth overrides isMonthly. (true, any) gives aliContractPayInfo, (false, true)
		// gives aliPayInfoMonthly, and (false, false) gives aliPayInfo.
		if(isContinueMonth){
			URL = BKAppConstant.getApiHost() + "/api/recharge/aliContractPayInfo";
		}else{
			URL = BKAppConstant.getApiHost() + (isMonthly?"/api/recharge/aliPayInfoMonthly":"/api/recharge/aliPayInfo");
		}
		// Besides goodsId, the map gets appName from the app's string resources through
		// ApplicationData.globalContext. That context must be set before this constructor runs.
		Map<String, String> params = new HashMap<>();
		params.put("goodsId", goodsId);
		// 使用手动配置的appName
		 params.put("appName", ApplicationData.globalContext.getResources().getString(R.string.app_name));
		// type is sent only when it is non-empty; null or "" leaves the key out.
		if(!TextUtils.isEmpty(type)){
			params.put("type", type);
		}
		onStartTaskPost(URL, params, "获取订单信息...");
	}

	@Override
	public Object onParserData(JSONObject parser) throws JSONException {
		// The whole response object is handed to PayInfo to read.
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
