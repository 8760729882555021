/*
 * Logs in with a third-party account code and, on success, applies the returned session and user
 * info locally. The constructor sends type, code and a forceBind flag, adds the app id that
 * matches the type, and starts the POST with advanced encryption. onParserData passes the raw
 * JSONObject through, and onHandleCode does the parsing. ACCOUNT_ALREADY_BINDED goes to the
 * listener's extra callback. Code 100 saves the user, records a switch, stores the session and
 * resets read tasks before calling success, and other codes call fail.
 */
package com.welvodor.breader.commonlib.request.loginRegister;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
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
 * 第三方登录
 */
public class ThirdLoginRequest extends BKRequestBase {
    private int mType;

    /**
     * The constructor takes a ThirdLoginRequestListener because onHandleCode casts the listener to
     * that type for the already-bound code.
     */
    public ThirdLoginRequest(Activity act, int type, String code, boolean forceBind, ThirdLoginRequestListener listener) {
        super(act, listener);

        mType = type;

        requestAdvancedEncrypt();
        String url = BKAppConstant.getApiHost() + "/api/user/thirdLogin";

        Map<String, String> param = new HashMap<>();

        param.put("type", String.valueOf(type));
        param.put("code", code);
        // forceBind is sent as "1" or "0".
        param.put("forceBind", forceBind ? "1" : "0");
        String appId = "";
        // The switch works on the type's decimal text: 0, 1 and 2 each pick an app id, and any
        // other type leaves appId empty.
        switch (String.valueOf(type)) {
            case "0":
                // 微信
                appId = BKAppConstant.getWechatAppId();
                break;
            case "1":
                // QQ
                appId = BKAppConstant.getQqAppId();
                break;
            case "2":
                // 微博
                appId = BKAppConstant.getWeiboAppKey();
                break;
        }

        // type 为 6 时不传 appId
        if (type != 6) {
            // A type such as 3 therefore sends appId as an empty string, while 6 omits the key
            // entirely.
            param.put("appId", appId);
        }


        onStartTaskPost(url, param, "请稍候...");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object target) {
        // This code is checked first. The cast has no instanceof test and depends on the
        // constructor's listener type.
        if (code == ACCOUNT_ALREADY_BINDED) {
            if (null != listener)
                ((ThirdLoginRequestListener) listener).thirdAccountAlreadyBinded(msg);
        } else if (code == 100) {
            // The target is expected to be the raw JSONObject from onParserData; if it is not, the
            // local updates are skipped but success is still called.
            if (target instanceof JSONObject) {
                JSONObject parser = (JSONObject) target;
                String sessionId = parser.optString("sessionId");
                UserInfo info = new UserInfo();
                JSONObject userInfoJSON = parser.optJSONObject("userInfo");
                if (null != userInfoJSON)
                    info = ToolsGsonCommon.GsonToBean(userInfoJSON.toString(), UserInfo.class);

                // The user is saved even when userInfo was missing, in which case an empty
                // UserInfo is saved.
                BKUserManager.getInstance().saveUser(info);

                // 切换账号
                String userId = BKPreference.getPreferences("KEY_USER_ID", "");
                // userId was read before setPreferences, so the repeated test below still compares
                // against the old stored id.
                if (!TextUtils.isEmpty(info.userId) && !userId.equals(info.userId)) {
                    BKPreference.setPreferences("KEY_USER_ID", info.userId);
                    BKUserManager.getInstance().sendSignInEvent(info.userId);
                }
                // Only UserInfoRefreshEvent is posted here; the phone login also posts
                // TaskFinishEvent.
                if (!TextUtils.isEmpty(sessionId)) {
                    BKUserManager.setSession(sessionId);
                    EventBus.getDefault().post(new UserInfoRefreshEvent());
                }

                // Read tasks are reset only when the account actually changed.
                if (!TextUtils.isEmpty(info.userId) && !userId.equals(info.userId)) {
                    ReadRewardHelper.getInstance().cleanReadTask();
                    ReadRewardHelper.getInstance().initReadTaskList();
                }
            }
            // success receives the raw JSONObject, not the parsed UserInfo.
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
    public Object onParserData(JSONObject parser) throws Exception {
        // The object is returned unchanged, and parsing is left to onHandleCode.
        if (parser != null) {
            return parser;
        } else {
            return null;
        }
    }

    @Override
    public void onRequestCancel() {

    }

    /**
     * Adds a callback for the already-bound code on top of the usual success and fail callbacks.
     */
    public interface ThirdLoginRequestListener extends RequestListener {
        /**
         * 第三方账号已绑定
         * @param msg 提示信息
         */
        void thirdAccountAlreadyBinded(String msg);
    }
}
