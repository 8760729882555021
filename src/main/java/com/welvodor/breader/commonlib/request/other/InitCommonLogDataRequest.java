/*
 * Loads initial log data with an encrypted GET to the initData endpoint, started from the
 * constructor. The whole response object is turned back into JSON text and mapped by Gson into
 * CommonLogData. onHandleCode routes code 100 to onRequestSuccess and every other code to
 * onRequestFailed, and each of those forwards to the listener only when one was given.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.CommonLogData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InitCommonLogDataRequest extends BKRequestBase {

	public InitCommonLogDataRequest(Activity activity, RequestListener listener) {
		super(activity, listener);
		String url = BKAppConstant.getApiHost() + "/api/other/initData";
		requestAdvancedEncrypt();
		Map<String, String> pairs = new HashMap<String, String>();
		onStartTaskGet(url, pairs, "");
	}

	@Override
	public Object onParserData(JSONObject parser) throws Exception {
		// A null parser yields null data, and on code 100 that null still reaches the listener's
		// success through onHandleCode.
		if (parser != null) {
			String responseJson = parser.toString();
			return (CommonLogData) ToolsGsonCommon.GsonToBean(responseJson, CommonLogData.class);
		}
		return null;
	}


	@Override
	public boolean onHandleCode(int rspCode, String rspDesc, Object data) {
		if (rspCode == 100) {
			// Delegating here keeps the null check on the listener in one place per outcome.
			onRequestSuccess(data);
		} else {
			onRequestFailed(rspDesc);
		}
		return true;
	}

	@Override
	public boolean onRequestFailed(String errMsg) {
		if (listener != null) {
			listener.fail(errMsg);
		}
		return true;
	}

	@Override
	public void onRequestSuccess(Object data) {
		if (listener != null) {
			listener.success(data);
		}
	}

	@Override
	public void onRequestCancel() {
	}
}
