/*
 * Claims a lucky prize from the mission endpoint and passes the resulting LuckyPrizeInfo to a
 * RequestListener. The request is posted from the constructor with the view type, the configured
 * prize level, and, when a cached native ad is supplied, that ad's position, advertiser and code
 * ids plus the id remembered from the previous parse. Parsing stores a positive expiry time in
 * preferences and updates the static id, so the order of requests matters: each ad-based call
 * carries the id from the one parsed before it.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.LuckyPrizeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LuckyPrizeGetRequest extends BKRequestBase {

    // id of the last received prize, sent along with the next ad-based request
    static long id = 0;

    public LuckyPrizeGetRequest(int viewType,CachedNativeAd cachedNativeAd, String pkgName, RequestListener listener) {
        super(null, listener);
        startTask(viewType,cachedNativeAd, pkgName);
    }

    private void startTask(int viewType, CachedNativeAd cachedNativeAd, String pkgName) {
        String url = BKAppConstant.getApiHost() + "/api/mission/luckyPrize";
        Map<String, String> params = new HashMap<String, String>();
        params.put("viewType", String.valueOf(viewType));

        // Ad fields and the remembered id go together; without an ad, neither is sent. For example
        // viewType 2, no ad and an empty pkgName yield only viewType=2 and luckPrizeLevel.
        if (cachedNativeAd != null) {
            params.put("adPos", String.valueOf(cachedNativeAd.adPosItem.getAdPos()));
            params.put("advertiserId", String.valueOf(cachedNativeAd.adPosItem.getAdvertiserId()));
            params.put("adCodeId", String.valueOf(cachedNativeAd.adPosItem.getAdnCodeId()));
            params.put("id",String.valueOf(id));
        }
        // The level is read from the shared config on every request rather than kept here.
        params.put("luckPrizeLevel",String.valueOf(BKAppConfigManager.getInstance().getLuckyPrizeLevel()));
        if (!TextUtils.isEmpty(pkgName)) {
            params.put("pkgName", pkgName);
        }
        String data = null;
        onStartTaskPost(url, params, data);
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        LuckyPrizeInfo luckyPrizeInfo = ToolsGsonCommon.GsonToBean(data.optJSONObject("luckyPrizeInfo").toString(),LuckyPrizeInfo.class);
        if(luckyPrizeInfo !=null && luckyPrizeInfo.expireTime > 0){
            // Only a positive expireTime is saved, so a zero or negative value leaves any earlier
            // stored value in place.
            BKPreference.setPreferences("rewardVideoFreeAdKey", luckyPrizeInfo.expireTime);
        }
        id = luckyPrizeInfo.id;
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
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String failedMsg) {
        if (listener != null) {
            listener.fail(failedMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object parsedData) {
        if (listener != null) {
            listener.success(parsedData);
        }
    }
}
