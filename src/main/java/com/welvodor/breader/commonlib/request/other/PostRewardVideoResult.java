/*
 * Reports a reward-video ad event to the incentiveVideoGift endpoint and reads back the granted
 * reward. The three constructors each build an encrypted POST. Two of them send the ad slot's
 * position, advertiser id, code id, view type and the supported advertisers, and one sends only
 * the ad position. The parser saves any positive gift end time in preferences under
 * "rewardVideoFreeAdKey" and returns a RewardResultModel. onHandleCode routes code 100 to
 * onRequestSuccess and all other codes to onRequestFailed.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.BKRequestAdDataManager;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.RewardResultModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PostRewardVideoResult extends BKRequestBase {

	/**
	 * These values reach the server as the decimal string of the viewType argument; for example,
	 * VIEW_TYPE_POPUP is sent as "4". No value 3 is defined here.
	 */
	public static int VIEW_TYPE_LANDING = 1;				// 跳转到标准落地页或视频落地页
	public static int VIEW_TYPE_INSTALLED = 2;				// App安装成功
	public static int VIEW_TYPE_PLAY_CPLPLETE = 0;			// 播放完成
	public static int VIEW_TYPE_POPUP = 4;					// 弹窗

	/**
	 * Takes no Activity and passes an empty third argument to onStartTaskPost, where the Activity
	 * constructors pass a waiting message. adPosItem must be non-null because its getters are
	 * called directly.
	 */
	public PostRewardVideoResult(AdInfoBean.AdPosItem adPosItem, int viewType, RequestListener listener) {
		super(null, listener);
		String url = BKAppConstant.getApiHost() + "/api/operation/incentiveVideoGift";
		Map<String, String> params = new HashMap<>();
		// The supported-advertiser value is sent in its String.valueOf form, read from the ad data
		// manager singleton at construction time.
		params.put("supportAdvertiser", String.valueOf(BKRequestAdDataManager.getInstance().getSupportAdvertisers()));
		params.put("adPos", String.valueOf(adPosItem.getAdPos()));
		params.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
		params.put("adCodeId", String.valueOf(adPosItem.getAdnCodeId()));
		params.put("viewType", String.valueOf(viewType));
		requestAdvancedEncrypt();
		onStartTaskPost(url, params, "");
	}

	public PostRewardVideoResult(Activity activity, AdInfoBean.AdPosItem adPosItem, int viewType, RequestListener listener){
		super(activity, listener);
		String url = BKAppConstant.getApiHost() + "/api/operation/incentiveVideoGift";
		Map<String, String> params = new HashMap<>();
		params.put("supportAdvertiser", String.valueOf(BKRequestAdDataManager.getInstance().getSupportAdvertisers()));
		params.put("adPos", String.valueOf(adPosItem.getAdPos()));
		params.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
		params.put("adCodeId", String.valueOf(adPosItem.getAdnCodeId()));
		params.put("viewType", String.valueOf(viewType));
		requestAdvancedEncrypt();
		onStartTaskPost(url, params, "正在获取奖励...");
	}

	/**
	 * Sends only the ad position, without supportAdvertiser, advertiserId, adCodeId or viewType.
	 */
	public PostRewardVideoResult(Activity activity, int adPos, RequestListener listener){
		super(activity, listener);
		String url = BKAppConstant.getApiHost() + "/api/operation/incentiveVideoGift";
		Map<String, String> params = new HashMap<>();
		params.put("adPos", String.valueOf(adPos));
		requestAdvancedEncrypt();
		onStartTaskPost(url, params, "正在获取奖励...");
	}

	@Override
	public Object onParserData(JSONObject parser) throws Exception {
		// optLong gives 0 when the key is absent or not numeric. The preference is therefore
		// written only for a positive time, and a stored value is otherwise left as it was.
		long giftMinutesEndTime = parser.optLong("giftMinutesEndTime");
		if(giftMinutesEndTime > 0){
			BKPreference.setPreferences("rewardVideoFreeAdKey", giftMinutesEndTime);
		}
		parser.optInt("clearCache");

		RewardResultModel model = new RewardResultModel();
		// Every numeric field falls back to 0 and title and subtitle fall back to "", so a reply
		// that carries only a code still yields a full model.
		model.status = parser.optInt("status", 0);
		model.title = parser.optString("title");
		model.subtitle = parser.optString("subtitle");
		model.coin = parser.optInt("coin");
		model.count = parser.optInt("count");
		return model;
	}

	@Override
	public boolean onHandleCode(int rspCode, String rspDesc, Object data) {
		if (rspCode == 100){
			onRequestSuccess(data);
		} else{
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
		if (listener != null){
			listener.success(data);
		}
	}

	@Override
	public void onRequestCancel() {

	}

}
