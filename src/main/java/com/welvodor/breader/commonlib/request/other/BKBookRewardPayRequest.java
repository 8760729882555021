/*
 * Pays a reward on a book by posting bookId and rewardId from the constructor. No reply data is
 * parsed. Codes other than 100 go to listener.fail, and transport failures go to listener.fail
 * before returning true.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打赏支付
 */
public class BKBookRewardPayRequest extends BKRequestBase {

	public BKBookRewardPayRequest(Activity activity, final String book_id, final String rewardId, RequestListener requestListener) {
		super(activity, requestListener);

		onStartTaskPost(BKAppConstant.getApiHost() + "/api/read/reward", new HashMap<String, String>() {{
			put("bookId", book_id);
			put("rewardId", rewardId);
		}}, "正在打赏...");
	}

	@Override
	public boolean onHandleCode(int code, String message, Object data) {
		// For code 100, false is returned and nothing is called here; listener.success is called
		// only from onRequestSuccess.
		if (code != 100) {
			if (listener != null) {
				listener.fail(message);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onRequestFailed(String message) {
		if(listener != null) {
			listener.fail(message);
		}
		return true;
	}

	@Override
	public void onRequestSuccess(Object data) {
		if(listener != null) {
			listener.success(data);
		}
	}

	/**
	 * 解析json数据函数，在开发的过程中不需要主动调用
	 */
	@Override
	public Object onParserData(JSONObject json) throws JSONException {
		// Returns null, so no field of the reply is read.
		return null;
	}

	@Override
	public void onRequestCancel() {

	}
}
