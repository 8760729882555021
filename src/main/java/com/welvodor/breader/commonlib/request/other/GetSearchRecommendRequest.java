/*
 * Fetches the hot-search keyword list by POSTing an empty parameter map to the bookstore
 * hot-search endpoint as soon as the request is built. onParserData turns the reply into a String
 * array of keywords. onHandleCode hands that array to the listener's success on code 100 and
 * passes the description to fail for any other code.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSearchRecommendRequest extends BKRequestBase {

	public GetSearchRecommendRequest(Activity activity, RequestListener listener){
		super(activity, listener);
		String URL = BKAppConstant.getApiHost() + "/api/bookstore/hotSearch";
		Map<String, String> params = new HashMap<String, String>();
		onStartTaskPost(URL, params, "");
	}

	@Override
	public Object onParserData(JSONObject parser) throws Exception {
		// If "searchInfoList" is missing or is not an array, the code falls through to an empty
		// array, so this parser never returns null.
		JSONArray list = parser.optJSONArray("searchInfoList");
		if (list != null){
			// The array is sized to the whole list, so an entry that is not a JSON object leaves
			// its slot null. For example, [{"keyword":"a"}, 5] gives {"a", null}, and an object
			// without "keyword" gives "" from optString.
			String[] result = new String[list.length()];
			for (int i = 0; i < list.length(); i++) {
				JSONObject obj = list.optJSONObject(i);
				if(obj != null){
					String content = obj.optString("keyword");
					result[i] = content;
				}
			}
			return result;
			
		} 
		String[] result = new String[0];
		return result;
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
