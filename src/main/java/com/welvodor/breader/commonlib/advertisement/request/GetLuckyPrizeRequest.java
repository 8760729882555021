/*
 * Fetches red-packet prize details for the id currently held in LuckyPrizeGetRequest.id and the
 * configured prize level, then parses the nested luckyPrizeInfo object into a LuckyPrizeInfo.
 * Parsing has side effects: it writes the returned id back to that shared static field, and when
 * status is 2 it saves startTime in preferences under rewardVideoFreeAdKey. So the id sent by the
 * next request of this kind depends on the last reply parsed here. Code 100 goes to
 * listener.success, other codes and transport failures go to listener.fail, and a cancel is
 * silent.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.LuckyPrizeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Desc: 根据id获取红包奖励相关数据
 */
public class GetLuckyPrizeRequest extends BKRequestBase {

    public GetLuckyPrizeRequest(Activity activity, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/mission/getLuckyPrizeInfo";
		Map<String, String> parameters = new HashMap<String, String>();
        // The shared id is read at construction time, so a reply parsed afterwards affects only
        // requests built later.
        parameters.put("id", String.valueOf(LuckyPrizeGetRequest.id));
        parameters.put("luckPrizeLevel", String.valueOf(BKAppConfigManager.getInstance().getLuckyPrizeLevel()));
		onStartTaskPost(url, parameters, "");
    }

    @Override
    public Object onParserData(JSONObject obj) throws Exception {
        // A reply without a luckyPrizeInfo object parses to null and leaves both the shared id and
        // the preferences untouched.
        JSONObject luckyPrizeObj = obj.optJSONObject("luckyPrizeInfo");
        if (luckyPrizeObj == null) {
            return null;
        }
        LuckyPrizeInfo luckyPrizeInfo = ToolsGsonCommon.GsonToBean(luckyPrizeObj.toString(), LuckyPrizeInfo.class);
        if (luckyPrizeInfo != null) {
            // Overwrites the shared id with the returned one. For example, sending id 5 and
            // receiving id 6 makes the next request send 6.
            LuckyPrizeGetRequest.id = luckyPrizeInfo.id;
            if (luckyPrizeInfo.status == 2) {
                // status 为 2 时保存 startTime
                BKPreference.setPreferences("rewardVideoFreeAdKey", luckyPrizeInfo.startTime);
            }
        }
        return luckyPrizeInfo;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }

        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }

        return true;
    }

    @Override
    public void onRequestSuccess(Object message) {
        if (listener != null) {
            listener.success(message);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
