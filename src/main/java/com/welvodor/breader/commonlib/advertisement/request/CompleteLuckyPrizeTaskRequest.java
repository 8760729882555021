/*
 * Reports a finished ad task to the same completion endpoint as the lucky-prize request and parses
 * the reply into an AdListCompleteModel. It has a static id shared across instances, which this
 * class reads when building requests but never assigns. The isSmallVideo flag, fixed at
 * construction, decides whether code 191 gets its own fail message. Otherwise replies are routed
 * as follows: 100 to success, 193 to onCompleteError, and other codes and transport failures to
 * fail with the server message. A cancel is silent.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.model.AdListCompleteModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Desc: 完成广告任务领取奖励接口
 */
public class CompleteLuckyPrizeTaskRequest extends BKRequestBase {
    private static final int COMPLETE_ERROR_CODE = 193;//判定完成失败
    /**
     * The server returns this code when the reward has been claimed too many times; the constant
     * is public so callers can compare it with the fail message.
     */
    public static final int COMPLETE_LUCKY_PRIZE_OVERRUN = 191; // 返回错误码表示领取奖励次数超限
    public static int id;
    /**
     * Set once in the constructor and read only when routing the reply code.
     */
    private boolean isSmallVideo;

    public CompleteLuckyPrizeTaskRequest(int viewType, int multiple, CachedNativeAd cachedNativeAd, String pkgName, boolean isSmallVideo, CompleteRequestListener listener) {
        super(null, listener);
        this.isSmallVideo = isSmallVideo;
        requestAdvancedEncrypt();
        String url = BKAppConstant.getApiHost() + "/api/redPacketPrize/completeLuckyPrize";
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("viewType", String.valueOf(viewType));
        if (cachedNativeAd != null) {
            parameters.put("adPos", String.valueOf(cachedNativeAd.adPosItem.getAdPos()));
            parameters.put("advertiserId", String.valueOf(cachedNativeAd.adPosItem.getAdvertiserId()));
            parameters.put("adCodeId", String.valueOf(cachedNativeAd.adPosItem.getAdnCodeId()));
            parameters.put("id", String.valueOf(id));
            // When an ad is present, its no-ad minutes and coin values are also sent, on top of
            // the ad fields the lucky-prize request sends.
            parameters.put("noAdMinutes",String.valueOf(cachedNativeAd.mNoAdMinute));
            parameters.put("coin",String.valueOf(cachedNativeAd.mCoin));
        }
        parameters.put("multiple", String.valueOf(multiple));
        parameters.put("luckPrizeLevel", String.valueOf(BKAppConfigManager.getInstance().getLuckyPrizeLevel()));
        if (!TextUtils.isEmpty(pkgName)) {
            parameters.put("pkgName", pkgName);
        }
        onStartTaskPost(url, parameters, null);
    }

    @Override
    public Object onParserData(JSONObject obj) throws Exception {
        if (TextUtils.isEmpty(obj.toString())) {
            return null;
        }
        return ToolsGsonCommon.GsonToBean(obj.toString(), AdListCompleteModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }

        } else if (code == COMPLETE_ERROR_CODE) {
            // The cast holds because the only constructor accepts a CompleteRequestListener.
            if (listener != null) {
                ((CompleteRequestListener) listener).onCompleteError();
            }
        }  else if (isSmallVideo && code == COMPLETE_LUCKY_PRIZE_OVERRUN) {
            // Only for small-video requests, code 191 is passed to fail as the text "191" rather
            // than the server message, so the listener can match it against
            // COMPLETE_LUCKY_PRIZE_OVERRUN. For other requests, 191 falls through to the last
            // branch.
            if (listener != null) {
                listener.fail(String.valueOf(COMPLETE_LUCKY_PRIZE_OVERRUN));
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

    public interface CompleteRequestListener extends RequestListener {
        void onCompleteError();//向服务器请求完成任务失败
    }
}
