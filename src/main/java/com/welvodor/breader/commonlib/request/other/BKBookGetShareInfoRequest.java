/*
 * Fetches share data for a book by posting bookId from the constructor, and builds a ShareInfo
 * from the bookShare object of a successful reply. onHandleCode ignores codes and returns false,
 * so the listener is reached only from onRequestSuccess and onRequestFailed. onRequestFailed
 * returns false after notifying the listener.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.ShareInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分享信息
 */
public class BKBookGetShareInfoRequest extends BKRequestBase {
	private Context context;

	public BKBookGetShareInfoRequest(Activity activity, final String book_id, RequestListener requestListener) {
		super(activity, requestListener);

		context = activity;

		onStartTaskPost(BKAppConstant.getApiHost() + "/api/activity/getShareInfo", new HashMap<String, String>() {{
			put("bookId", book_id);
		}}, "获取中...");
	}

	@Override
	public boolean onHandleCode(int code, String message, Object data) {
		// Every response code returns false here, with no listener call.
		return false;
	}

	@Override
	public boolean onRequestFailed(String message) {

		if(listener != null) {
			listener.fail(message);
		}

		// Returns false even after the listener has been told of the failure.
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

		try {
			ShareInfo shareInfo = new ShareInfo();

			// if request success, process it
			if(responseCode == 100){
				// getJSONObject throws when bookShare is missing or not an object; the catch below
				// then makes the result null.
				JSONObject bookShareObj = json.getJSONObject("bookShare");

				// if no data, return
				if(TextUtils.isEmpty(bookShareObj.toString())) {
					return null;
				}

				// Each field is copied only when it is non-empty, so an absent or blank key leaves
				// the ShareInfo default as it was. subtitle maps to description, imgurl to iconurl
				// and url to linkurl.
				if(!TextUtils.isEmpty(bookShareObj.optString("title"))) {
					shareInfo.setTitle(bookShareObj.optString("title"));
				}

				if(!TextUtils.isEmpty(bookShareObj.optString("subtitle"))) {
					shareInfo.setDescription(bookShareObj.optString("subtitle"));
				}

				if(!TextUtils.isEmpty(bookShareObj.optString("imgurl"))) {
					shareInfo.setIconurl(bookShareObj.optString("imgurl"));
				}

				if(!TextUtils.isEmpty(bookShareObj.optString("url"))) {
					shareInfo.setLinkurl(bookShareObj.optString("url"));
				}
			}

			// For a code other than 100, an empty ShareInfo is returned instead of null.
			return shareInfo;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void onRequestCancel() {

	}
}
