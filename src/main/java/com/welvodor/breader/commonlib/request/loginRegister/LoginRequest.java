/*
 * Logs in with a phone number and SMS code, then updates the stored user state from the response.
 * The constructor enables advanced encryption and starts the POST with a wait message.
 * onParserData makes the local changes: it parses userInfo, records a user switch, saves the user,
 * stores the session, posts refresh events, and on a switch resets the read tasks. It then returns
 * null, so listeners get a null target. On code 100, onHandleCode shows any server message as a
 * toast before calling success.
 */
package com.welvodor.breader.commonlib.request.loginRegister;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.bus.TaskFinishEvent;
import com.welvodor.breader.commonlib.bus.UserInfoRefreshEvent;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 登录（手机号）
 */
public class LoginRequest extends BKRequestBase {
    public LoginRequest(Activity act, String phoneNum, String msgAuthCode,
                        RequestListener listener) {
        super(act, listener);

        requestAdvancedEncrypt();
        String url = BKAppConstant.getApiHost() + "/api/user/phoneNumLogin";

        Map<String, String> param = new HashMap<>();

        param.put("phoneNum", phoneNum);
        param.put("msgAuthCode", msgAuthCode);

        onStartTaskPost(url, param, "正在登录...");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // optString returns an empty string when sessionId is absent, and an empty value skips the
        // session step below.
        String sessionId = parser.optString("sessionId");
        // Starting from an empty UserInfo keeps info non-null when userInfo is missing; in that
        // case userId is empty and the switch steps do not run.
        UserInfo info = new UserInfo();
        JSONObject userInfoJSON = parser.optJSONObject("userInfo");
        if (null != userInfoJSON)
            info = ToolsGsonCommon.GsonToBean(userInfoJSON.toString(), UserInfo.class);

        // 切换用户
        String userId = BKPreference.getPreferences("KEY_USER_ID", "");
        // A user switch is detected only when the response carries a non-empty userId that differs
        // from the stored KEY_USER_ID. On a switch, the new id is stored and a sign-in event is
        // sent.
        if (!TextUtils.isEmpty(info.userId) && !userId.equals(info.userId)) {
            BKPreference.setPreferences("KEY_USER_ID", info.userId);
            BKUserManager.getInstance().sendSignInEvent(info.userId);
        }

        // 保存用户信息
        BKUserManager.getInstance().saveUser(info);

        // 保存session
        if (!TextUtils.isEmpty(sessionId)) {
            // The session is stored before the refresh and task events are posted, so their
            // handlers can read the new session.
            BKUserManager.setSession(sessionId);
            EventBus.getDefault().post(new UserInfoRefreshEvent());
            EventBus.getDefault().post(new TaskFinishEvent());
        }

        // userId still holds the value read before the preference was updated, so this repeats the
        // switch test and resets read tasks only on a real switch.
        if (!TextUtils.isEmpty(info.userId) && !userId.equals(info.userId)) {
            ReadRewardHelper.getInstance().cleanReadTask();
            ReadRewardHelper.getInstance().initReadTaskList();
        }

        // Returns null in every case; callers see the login result through BKUserManager and the
        // posted events, not through the target.
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object target) {
        if (code == 100) {
            // On code 100, a non-empty server message is shown as a toast before listener.success.
            if (!TextUtils.isEmpty(msg)) {
                Tools.showToast(msg, false);
            }
            if (null != listener)
                listener.success(target);

        } else {
            if (null != listener)
                listener.fail(msg);
        }

        return true;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (null != listener)
            listener.fail(errorMsg);

        return true;
    }

    @Override
    public void onRequestSuccess(Object target) {
        if (null != listener)
            listener.success(target);
    }

    @Override
    public void onRequestCancel() {

    }
}
