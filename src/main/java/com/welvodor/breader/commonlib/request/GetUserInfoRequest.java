/*
 * Fetches the current user's profile with an encrypted POST and, while parsing, pushes it out to
 * other parts of the app. onParserData builds a UserInfo from the userInfo object and attaches the
 * optional vip, svip and incentive video blocks. It then updates the stored user id, the user
 * manager, the ad SDK, the limit-user check and the read-time ad refresh, and finally sets a
 * refresh flag. Any exception in that chain is caught and turns the result into null, though steps
 * already done stay done. onHandleCode then forwards the result or errMsg to the listener.
 */
package com.welvodor.breader.commonlib.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.LimitUserManager;
import com.welvodor.breader.commonlib.advertisement.UserReadTimeUtil;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.BRAdSDK;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.UserInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息
 */
public class GetUserInfoRequest extends BKRequestBase {

    public GetUserInfoRequest(RequestListener listener) {
        super(null, listener);
        this.requestAdvancedEncrypt();
        this.onStartTaskPost(BKAppConstant.getApiHost() + "/api/user/userInfo", new HashMap<String, String>(), "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws JSONException {
        try {
            // A null or empty payload gives null without touching any stored state.
            if(parser==null || TextUtils.isEmpty(parser.toString())){
                return null;
            }
            // Without a userInfo object nothing else is read, so the vip blocks alone never
            // produce a result.
            JSONObject element = parser.optJSONObject("userInfo");
            if (element == null ) {
                return null;
            }
            UserInfo userInfo = ToolsGsonCommon.GsonToBean(element.toString(), UserInfo.class);

            // vipInfo and svipInfo share the UserInfo.VipInfo type; each is set only when present,
            // and otherwise the field keeps whatever the userInfo mapping gave it.
            JSONObject itemF = parser.optJSONObject("vipInfo");
            if(itemF!=null){
                UserInfo.VipInfo vipInfo = ToolsGsonCommon.GsonToBean(itemF.toString(), UserInfo.VipInfo.class);
                userInfo.vipInfo = vipInfo;
            }
            JSONObject data2 = parser.optJSONObject("svipInfo");
            if(data2!=null){
                UserInfo.VipInfo svipInfo = ToolsGsonCommon.GsonToBean(data2.toString(), UserInfo.VipInfo.class);
                userInfo.svipInfo = svipInfo;
            }

            JSONObject data3 = parser.optJSONObject("incentiveVideoInfo");
            if(data3!=null){
                UserInfo.IncentiveVideoInfo incentiveVideoInfo = ToolsGsonCommon.GsonToBean(data3.toString(), UserInfo.IncentiveVideoInfo.class);
                userInfo.incentiveVideoInfo = incentiveVideoInfo;
            }
           // The sign-in event fires only when the new id is non-empty and differs from the stored
           // one. For example, stored "" and new "42" stores "42" and fires once; a repeat fetch
           // of "42" fires nothing.
           String oldUserId = BKPreference.getPreferences("KEY_USER_ID","");
            if(!TextUtils.isEmpty(userInfo.userId) && !oldUserId.equals(userInfo.userId)){
                BKPreference.setPreferences("KEY_USER_ID",userInfo.userId);
                BKUserManager.getInstance().sendSignInEvent(userInfo.userId);
            }
            // These updates run in this order on every parse that gets this far, each using the
            // fresh userInfo.
            BKUserManager.getInstance().saveUser(userInfo);
            BRAdSDK.getInstance().setUserInfo(userInfo.userId, userInfo.sex);
            LimitUserManager.getInstance().userCheck(null);
            UserReadTimeUtil.getInstance().refreshAdReRequest();
            // Marks in preferences that user info has been refreshed; as the last step, it is
            // reached only if every earlier call completed without throwing.
            BKPreference.setPreferences("KEY_REFRESH_USER_INFO", true);
            return userInfo;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String errMsg, Object object) {
        // Every branch returns true; success is called only for code 100, and fail with errMsg for
        // any other code.
        if (code == 100) {
            if (this.listener != null) {
                this.listener.success(object);
                return true;
            }
        } else {
            if (this.listener != null) {
                this.listener.fail(errMsg);
            }
            return true;
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        if(this.listener!=null){this.listener.fail(error);}
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if(this.listener!=null){this.listener.success(object);}
    }

    @Override
    public void onRequestCancel() {

    }
}
