/*
 * Loads reward information for a book by posting bookId from the constructor. It then builds a
 * RewardInfo from the reply with the user's account and recharge URL, a list of users who gave
 * rewards, and the list of reward price options. onParserData fills the model only when
 * responseCode is 100 and otherwise returns an empty RewardInfo. Any exception during parsing is
 * printed and gives null. onHandleCode sends non-100 codes to listener.fail, and onRequestSuccess
 * forwards data to listener.success.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.RewardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BKBookGetRewardRequest extends BKRequestBase {

    public BKBookGetRewardRequest(Activity activity, final String book_id, RequestListener requestListener) {
        super(activity, requestListener);

        onStartTaskPost(BKAppConstant.getApiHost() + "/api/read/rewardInfo", new HashMap<String, String>() {{
            put("bookId", book_id);
        }}, "获取数据,请稍候...");
    }

    @Override
    public Object onParserData(JSONObject json) throws JSONException {
        try {
            // Created before the status check, so a response code other than 100 still returns a
            // non-null but empty RewardInfo.
            RewardInfo rewardInfo = new RewardInfo();

            if(responseCode == 100){

                // 用户信息
                JSONObject userInfoObj = json.getJSONObject("userInfo");
                // optString gives an empty string, not null, for a missing account or rechargeUrl.
                rewardInfo.setAccount(userInfoObj.optString("account"));
                rewardInfo.setRechargeUrl(userInfoObj.optString("rechargeUrl"));

                JSONArray userInfoListArray = json.getJSONArray("userInfoList");
                List<RewardInfo.FYUserInfo> userInfoList = new ArrayList<>();
                // Entries are copied in array order; an empty userInfoList array gives an empty
                // list, not null.
                for (int i = 0; i < userInfoListArray.length(); i++) {
                    JSONObject userInfoListObj = userInfoListArray.getJSONObject(i);
                    RewardInfo.FYUserInfo fyUserInfo = new RewardInfo.FYUserInfo();
                    fyUserInfo.setUsername(userInfoListObj.optString("username"));
                    fyUserInfo.setAvatarUrl(userInfoListObj.optString("avatarUrl"));
                    // rewardMoney is kept as text, e.g. a numeric 5 becomes "5".
                    fyUserInfo.setRewardMoney(userInfoListObj.optString("rewardMoney"));
                    userInfoList.add(fyUserInfo);
                }
                rewardInfo.setUserInfos(userInfoList);

                // 打赏价格列表
                JSONArray rewardInfoListArray = json.getJSONArray("rewardInfoList");
                List<RewardInfo.FYRewardPay> rewardPays = new ArrayList<>();
                // Same pattern as the user list: each rewardInfoList element becomes one
                // FYRewardPay holding rewardMoney and rewardId as strings.
                for (int i = 0; i < rewardInfoListArray.length(); i++) {
                    JSONObject rewardInfoListObj = rewardInfoListArray.getJSONObject(i);
                    RewardInfo.FYRewardPay rewardPay = new RewardInfo.FYRewardPay();
                    rewardPay.setRewardMoney(rewardInfoListObj.optString("rewardMoney"));
                    rewardPay.setRewardId(rewardInfoListObj.optString("rewardId"));
                    rewardPays.add(rewardPay);
                }
                rewardInfo.setRewardPays(rewardPays);
            }

            return rewardInfo;

        } catch (Exception e) {
            // Every failure, including a JSONException from the getters, is caught here, so the
            // method returns null instead of throwing.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code != 100) {
            if (listener != null) {
                listener.fail(message);
                return true;
            }
        }
        // Returns false for code 100 and when no listener is set.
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
