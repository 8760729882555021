/*
 * Requests a phone verification code by posting phoneNum and forceBind from the constructor, and
 * routes the response to a listener that has an extra alreadyBinded callback. onHandleCode splits
 * results three ways, into ACCOUNT_ALREADY_BINDED, 100 and every other code, and returns true in
 * each case.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 手机验证码接口
 */
public class AuthCodeRequest extends BKRequestBase {
	/**
	 * Shadows the inherited listener with the narrower type, so alreadyBinded can be called
	 * without a cast; it holds the same object passed to super.
	 */
	private AuthCodeRequestListener listener;

	public AuthCodeRequest(Activity activity, final String phoneNum, final boolean forceBind, AuthCodeRequestListener listener) {
		super(activity, listener);
		this.listener = listener;

		onStartTaskPost(BKAppConstant.getApiHost() + "/api/user/msgAuthCode", new HashMap<String, String>() {{
			put("phoneNum", phoneNum);
			// forceBind true is sent as 1 and false as 0.
			put("forceBind", forceBind?"1":"0");
		}}, "请稍候...");
	}

	@Override
	public boolean onHandleCode(int code, String message, Object data) {
		if (code == ACCOUNT_ALREADY_BINDED) {
			if(listener != null) {
				listener.alreadyBinded(message);
			}
		} else if (code == 100) {
			if(listener != null) {
				listener.success(data);
			}
		} else  {
			if (listener != null) {
				listener.fail(message);
			}
		}

		// True is returned for every code, even when the listener is null.
		return true;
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
	public Object onParserData(JSONObject mJSON) throws Exception {
		// Returns null, so no model is built from the reply.
		return null;
	}

	@Override
	public void onRequestCancel() {

	}

	public static interface AuthCodeRequestListener extends RequestListener {
		void alreadyBinded(String message);
	}
}
