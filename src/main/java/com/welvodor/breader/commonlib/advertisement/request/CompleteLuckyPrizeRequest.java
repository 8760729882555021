/*
 * Tells the server that a rewarded ad for a red-packet prize was watched, then reads back the
 * packet count. The static id links successive calls: onParserData stores the id from each reply,
 * and the next request that carries a CachedNativeAd sends that id back. As a result, what a
 * request sends depends on which reply was parsed before it. Code 100 delivers the count through
 * listener.success, code 193 calls onCompleteError, and other codes and transport failures go to
 * listener.fail, while a cancel is ignored. Both constructors encrypt and post at once and differ
 * only in whether multiple is sent.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Desc: 观看广告完成红包接口
 */
public class CompleteLuckyPrizeRequest extends BKRequestBase {
    /**
     * The server returns this code when it judges the completion as failed, and it is routed to
     * onCompleteError instead of fail.
     */
    private static final int COMPLETE_ERROR_CODE = 193;//判定完成失败
    /**
     * Shared by every instance and overwritten by each parsed reply; as a static int it is 0 until
     * a reply or other code assigns it.
     */
    public static int id;

    public CompleteLuckyPrizeRequest(int viewType, int multiple, CachedNativeAd cachedNativeAd, String pkgName, CompleteRequestListener listener) {
        super(null, listener);
        // Switches on the base class's advanced encryption before the post is started at the end
        // of the constructor.
        requestAdvancedEncrypt();
        String url = BKAppConstant.getApiHost() + "/api/redPacketPrize/completeLuckyPrize";
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("viewType", String.valueOf(viewType));
        // The ad fields and the stored id are sent only when an ad is given; without one, the
        // server sees only viewType, multiple, luckPrizeLevel and pkgName if it is present.
        if (cachedNativeAd != null) {
            parameters.put("adPos", String.valueOf(cachedNativeAd.adPosItem.getAdPos()));
            parameters.put("advertiserId", String.valueOf(cachedNativeAd.adPosItem.getAdvertiserId()));
            parameters.put("adCodeId", String.valueOf(cachedNativeAd.adPosItem.getAdnCodeId()));
            parameters.put("id", String.valueOf(id));
        }
        parameters.put("multiple", String.valueOf(multiple));
        parameters.put("luckPrizeLevel", String.valueOf(BKAppConfigManager.getInstance().getLuckyPrizeLevel()));
        if (!TextUtils.isEmpty(pkgName)) {
            parameters.put("pkgName", pkgName);
        }
        onStartTaskPost(url, parameters, null);
    }

    /**
     * Builds the same request as the constructor above but with no multiple parameter.
     */
    public CompleteLuckyPrizeRequest(int viewType, CachedNativeAd cachedNativeAd, String pkgName, CompleteRequestListener listener) {
        super(null, listener);
        requestAdvancedEncrypt();
        String url = BKAppConstant.getApiHost() + "/api/redPacketPrize/completeLuckyPrize";
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("viewType", String.valueOf(viewType));
        if (cachedNativeAd != null) {
            parameters.put("adPos", String.valueOf(cachedNativeAd.adPosItem.getAdPos()));
            parameters.put("advertiserId", String.valueOf(cachedNativeAd.adPosItem.getAdvertiserId()));
            parameters.put("adCodeId", String.valueOf(cachedNativeAd.adPosItem.getAdnCodeId()));
            parameters.put("id", String.valueOf(id));
        }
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
        // optInt falls back to 0, so a reply missing redPacketCount yields a count of 0, and a
        // reply missing id resets the shared id to 0.
        int count = obj.optInt("redPacketCount");
        id = obj.optInt("id");
        return count;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }

        } else if (code == COMPLETE_ERROR_CODE) {
            // The cast holds because both constructors accept only a CompleteRequestListener.
            if (listener != null) {
                ((CompleteRequestListener) listener).onCompleteError();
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

    /**
     * Cancellation notifies no one, so a caller waiting on this request gets no callback.
     */
    @Override
    public void onRequestCancel() {

    }

    /**
     * Adds a callback for code 193 alongside the usual success and fail of RequestListener.
     */
    public interface CompleteRequestListener extends RequestListener {
        void onCompleteError();//向服务器请求完成任务失败
    }
}
