/*
 * Fetches the app configuration with an empty POST. While parsing a successful reply, it caches
 * the raw JSON in preferences under key_app_config and pushes the ad user group into
 * BKAppConfigManager. The parsed AppConfigInfo is the data returned from onParserData, and
 * onHandleCode steps in only for codes other than 100.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.AppConfigInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BKAppConfigRequest extends BKRequestBase {
	
	public BKAppConfigRequest(Activity activity, RequestListener requestListener) {
		super(activity, requestListener);

		onStartTaskPost(BKAppConstant.getApiHost()  + "/api/other/config", new HashMap<String, String>() {{
			
		}}, null);
	}

	/**
	 * 解析json数据函数，在开发的过程中不需要主动调用
	 */
	@Override
	public Object onParserData(JSONObject mJSON) throws JSONException {
		// Depends on the inherited responseCode already holding 100 when parsing runs; any other
		// code, or a null object, skips caching and returns null.
		if(responseCode == 100 && mJSON != null) {
			String appConfigJsonStr = mJSON.toString();
			// The preference is written before Gson binding, so the raw string is stored even when
			// binding yields null.
			ToolsPreferences.setPreferences("key_app_config", appConfigJsonStr);
			AppConfigInfo appConfigInfo = ToolsGsonCommon.GsonToBean(appConfigJsonStr, AppConfigInfo.class);
			if(appConfigInfo != null && appConfigInfo.adUserGroupInfo != null){
				// Updated only when both the config and its adUserGroupInfo exist; otherwise the
				// manager is not touched.
				BKAppConfigManager.getInstance().setUnLimitedGroup(appConfigInfo.adUserGroupInfo.adUserGroup);
			}

			return appConfigInfo;
		}
		return null;
	}

	@Override
	public boolean onHandleCode(int code, String message, Object data) {
		if(code != 100) {
			if (listener != null) {
				listener.fail(message);
				return true;
			}
		}

		// For code 100, or with no listener, false is returned and no listener call is made here.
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

	@Override
	public void onRequestCancel() {

	}
}
