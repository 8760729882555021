/*
 * Fetches the kill count for the lucky prize and hands it to the listener as an Integer. The
 * constructor posts with no parameters. Code 100 delivers the number through listener.success,
 * while other codes and transport failures deliver the message through listener.fail. A cancel is
 * silent.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetKillLuckyPrizeCountRequest extends BKRequestBase {
    // 获取红包奖励的 killCount，缺省为 -1
    public GetKillLuckyPrizeCountRequest(RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/api/read/getKillCountAtLuckyPrize";
        Map<String, String> parameters = new HashMap<String, String>();
        onStartTaskPost(url, parameters, "");
    }

    @Override
    public Object onParserData(JSONObject obj) throws Exception {
        // Two different defaults apply: empty reply text yields 0, while a reply whose killCount
        // is missing or not a number yields -1.
        if (TextUtils.isEmpty(obj.toString())) {
            return 0;
        }
        return obj.optInt("killCount",-1);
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
