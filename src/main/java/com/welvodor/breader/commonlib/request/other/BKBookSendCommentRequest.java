/*
 * Posts comment content for a book from the constructor and passes the raw reply JSON through as
 * the parsed data. Codes other than 100 go to listener.fail in onHandleCode. onRequestFailed also
 * calls fail, but returns false.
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
 * 发送评价
 */
public class BKBookSendCommentRequest extends BKRequestBase {

	public BKBookSendCommentRequest(Activity activity, final String book_id, final String content, RequestListener requestListener) {
		super(activity, requestListener);

		onStartTaskPost(BKAppConstant.getApiHost() + "/api/bookstore/comment", new HashMap<String, String>() {{
			put("bookId", book_id);
			// No length or emptiness check is made on content before it is sent.
			put("content", content);
		}}, "正在发送...");
	}

	@Override
	public boolean onHandleCode(int code, String message, Object data) {
		if(code != 100) {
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
		
		// Returns false even after the listener has been notified.
		return false;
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
		// The reply object itself is returned, so the parsed data is the raw JSONObject instead of
		// a model.
		return json;
	}

	@Override
	public void onRequestCancel() {

	}
}
