/*
 * Asks the TTS pay API for the authorization result of a pack id with a POST. Unlike the other pay
 * requests here, it does not call requestAdvancedEncrypt. The reply comes back as its JSON text.
 * onHandleCode returns false without acting, so the listener hears only through onRequestSuccess
 * or onRequestFailed.
 */
package com.welvodor.breader.commonlib.request.pay;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenBookAuthResultRequest extends BKRequestBase {

	public ListenBookAuthResultRequest(Activity activity, String packId, RequestListener listener) {
		super(activity, listener);
		String URL = BKAppConstant.getApiHost() + "/pay_api/tts/getAuthResult";
		Map<String, String> params = new HashMap<String, String>();
		params.put("packId", packId);
		onStartTaskPost(URL, params, "请稍候...");
	}

	@Override
	public Object onParserData(JSONObject parser) throws JSONException {
		// A null parser gives "" rather than null, so this parser always returns a String.
		if (parser != null){
			return parser.toString();
		}
		return "";
	}

	@Override
	public boolean onHandleCode(int rspCode, String rspDesc, Object data) {
		// The listener is not called here; code handling is left to the other callbacks.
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

	@Override
	public void onRequestCancel() {

	}
}
