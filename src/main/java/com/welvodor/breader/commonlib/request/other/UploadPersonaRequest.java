/*
 * Sends a phone-info string in an encrypted POST, to the portrayal endpoint when isFetchPersona is
 * true and to the phoneInfo endpoint otherwise. Both paths send the same single "phoneInfo"
 * parameter. The raw response object is the result. onHandleCode reports code 100 as success with
 * that object and any other code as failure with the description.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadPersonaRequest extends BKRequestBase {

	public UploadPersonaRequest(Activity activity, String content, boolean isFetchPersona, RequestListener listener) {
		super(activity, listener);
		requestAdvancedEncrypt();
		Map<String, String> pairs = new HashMap<String, String>();
		// content is sent as given, with no check for empty or null.
		pairs.put("phoneInfo", content);
		String URL;
		// Only the path differs between the branches; the parameters and the empty third argument
		// are the same.
		if(isFetchPersona){
			URL = BKAppConstant.getApiHost() + "/api/other/portrayal";
			onStartTaskPost(URL, pairs, "");
		}else{
			URL = BKAppConstant.getApiHost() + "/api/other/phoneInfo";
			onStartTaskPost(URL, pairs, "");
		}
	}

	@Override
	public boolean onHandleCode(int rspCode, String rspDesc, Object data) {
		if (rspCode == 100){
			if (listener != null){
				listener.success(data);
			}
		} else{
			if (listener != null){
				listener.fail(rspDesc);
			}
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
		if (listener != null){
			listener.success(data);
		}
	}

	@Override
	public Object onParserData(JSONObject parser) throws Exception {
		// No parsing is done, so the listener's success receives the JSONObject itself.
		return parser;
	}

	@Override
	public void onRequestCancel() {
	}
}
