/*
 * Asks an ad service for the rewarded video strategy of the current user, posting a JSON body
 * built from the user id and the platform number. When there is no user id, it starts a user info
 * fetch instead and sends nothing, so that instance never calls its listener. Responses map to
 * BookVideoInfo, and codes 100 and 0 both count as success.
 */
package com.welvodor.breader.commonlib.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.BookVideoInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 获取激励视频广告策略
 *
 */

public class BKRewardVideoRequest extends BKRequestBase {
    public BKRewardVideoRequest(RequestListener listener) {
        super(null, listener);
        try {
            JSONObject requestData = new JSONObject();
            String userId = BKUserManager.getInstance().getUserId();
            // Returning here means neither success nor fail fires. Only a later instance, created
            // once the user id is known, sends the request.
            if (TextUtils.isEmpty(userId)) {
                // 没有用户id时先拉取用户信息，本次不请求
                new GetUserInfoRequest(null);
                return;
            }

            requestData.put("requestId", userId);
            // The platform number becomes a string through concatenation, so appId is a JSON
            // string, not a number.
            requestData.put("appId", "" + BKAppConstant.getPlatformNo());
            // This goes out as a JSON body to a fixed absolute address, not to one built from the
            // BKAppConstant hosts.
            onStartTaskPostJson("https://ssp.reader-ads.example/agg/api/rvideo/strategy", requestData.toString(), "");
        } catch (JSONException e) {
            // Wraps the checked JSONException as an unchecked exception, which then escapes the
            // constructor.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object onParserData(JSONObject parser) {
        try {
            BookVideoInfo result = ToolsGsonCommon.GsonToBean(parser.toString(), BookVideoInfo.class);
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object object) {
        // Both 100 and 0 count as success. Every other code passes the server message to fail.
        if (responseCode == 100 || responseCode == 0) {
            if (listener != null)
                listener.success(object);
        } else {
            if (listener != null)
                listener.fail(responseMessage);
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String errorInfo) {
        if (listener != null)
            listener.fail(errorInfo);
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (listener != null)
            listener.success(object);
    }

    @Override
    public void onRequestCancel() {

    }
}
