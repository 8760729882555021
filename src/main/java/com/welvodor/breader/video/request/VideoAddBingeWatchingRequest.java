/*
 * Posts a set of resource ids and an isLike value to the like endpoint on construction, then
 * reports the result to the listener without parsing a body. Code 100 means success; other codes,
 * failures and cancellation go to fail.
 */
package com.welvodor.breader.video.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.video.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 剧集追剧接口
 */
public class VideoAddBingeWatchingRequest extends BKRequestBase {
    public VideoAddBingeWatchingRequest(Activity activity, String videoResourceIds, int isLike, RequestListener requestListener) {
        super(activity, requestListener);
        String URL = BKAppConstant.getApiHost() + "/book_store_api/theatre/user/like";
        Map<String, String> parmas = new HashMap<>();
        // ids is put in as given, so a null value stays null in the map.
        parmas.put("ids", videoResourceIds);
        // isLike is sent under the key type.
        parmas.put("type", "" + isLike);
        // activity must be non-null because its resources supply the loading_net text passed here;
        // the other requests pass an empty string instead.
        onStartTaskPost(URL, parmas, activity.getResources().getString(R.string.loading_net));
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object responseData) {
        if (responseCode == 100) {
            if (listener != null) {
                listener.success(responseData);
            }
        } else {
            if (listener != null) {
                listener.fail(responseMessage);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        if (listener != null) {
            listener.fail(error);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object json) {
        if (listener != null) {
            listener.success(json);
        }
    }

    @Override
    public void onRequestCancel() {
        // Cancel maps to fail with an empty message.
        if (listener != null) {
            listener.fail("");
        }
    }
}
