/*
 * Posts a floating-ad gift request and parses the grant it returns. The request sends the
 * supported advertisers, a fixed adPos of 42, the advertiser and ad code ids from the given
 * AdPosItem, and the view type. onParserData saves a positive giftMinutesEndTime under
 * rewardVideoFreeAdKey and returns a RewardResultModel holding the title and subtitle.
 * onHandleCode sends code 100 to onRequestSuccess and other codes to onRequestFailed, each of
 * which forwards to the listener if one is present.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.BKRequestAdDataManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.RewardResultModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FloatAdGift extends BKRequestBase {
    public FloatAdGift(Activity act, AdConfigModel.AdPosItem adPosItem, int viewType, RequestListener listener) {
        super(act, listener);
        String url = BKAppConstant.getApiHost() + "/api/ad/floatAdGift";
        Map<String, String> params = new HashMap<String, String>();
        params.put("supportAdvertiser", String.valueOf(BKRequestAdDataManager.getInstance().getSupportAdvertisers()));
        params.put("adPos", String.valueOf(42));
        // adPosItem is dereferenced without a check, so a null item throws NullPointerException
        // here, before any request is made.
        params.put("advertiserId", String.valueOf(adPosItem.advertiserId));
        params.put("adCodeId", String.valueOf(adPosItem.adCodeId));
        params.put("viewType", String.valueOf(viewType));
        // requestAdvancedEncrypt runs before onStartTaskPost; keep this order when editing the
        // constructor, because the post is started on the next line.
        requestAdvancedEncrypt();
        onStartTaskPost(url, params, "正在获取奖励...");
    }

    @Override
    public Object onParserData(JSONObject jsonObj) throws Exception {
        long giftMinutesEndTime = jsonObj.optLong("giftMinutesEndTime");
        // optLong returns 0 for a missing or unreadable field, so a reply without
        // giftMinutesEndTime leaves the stored end time untouched.
        if (giftMinutesEndTime > 0) {
            //存储免广时长结束时间
            BKPreference.setPreferences("rewardVideoFreeAdKey", giftMinutesEndTime);
        }
        RewardResultModel rewardResultModel = new RewardResultModel();
        rewardResultModel.title = jsonObj.optString("title");
        rewardResultModel.subtitle = jsonObj.optString("subtitle");
        return rewardResultModel;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object obj) {
        if (errorCode == 100) {
            onRequestSuccess(obj);
        } else {
            onRequestFailed(errorMsg);
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (listener != null) {
            listener.success(obj);
        }
    }
}
