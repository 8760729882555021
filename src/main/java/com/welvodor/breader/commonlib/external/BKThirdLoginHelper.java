/*
 * Runs third-party login and binding for WeChat and QQ. The access token goes to
 * ThirdLoginRequest. An account already bound elsewhere goes through two confirmation dialogs
 * before a forced bind, and results update the local user's bind flags and post an
 * AccountBindStateChangedEvent. The constructor creates the SDK instances. The host activity must
 * forward onActivityResult for QQ results, while WeChat hands its result back through the static
 * sGlobalCallback.
 */
package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.bus.AccountBindStateChangedEvent;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.request.loginRegister.ThirdLoginRequest;
import com.welvodor.breader.commonlib.request.loginRegister.ThirdLoginUnbindRequest;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 三方登录管理操作类
 */
public class BKThirdLoginHelper {
    /**
     * 第三方登录类型
     */
    public static final int THIRD_LOGIN_TYPE_WECHAT = 0;
    /**
     * Type codes are sent to the server and also select the bind flag and display name below.
     */
    public static final int THIRD_LOGIN_TYPE_QQ = 1;
    public static final int THIRD_LOGIN_TYPE_WEIBO = 2;
    public static final int THIRD_LOGIN_TYPE_AUTO_PHONENUM = 6;

    /**
     * onSuccess gets the login type after the server accepts the login. onFailed covers server
     * failure and the user declining a bind.
     */
    public interface Callback {
        void onSuccess(int type);

        void onFailed();
    }

    /**
     * 第三方登录结果回调接口
     */
    private Callback mCallback;
    private Tencent mTencent;
    private IWXAPI mIWXAPI;
    /**
     * Stays -1 until a login method runs; onActivityResult forwards results only when it is QQ.
     */
    private int mCurrentLoginType = -1;
    /**
     * Held weakly so the stored listener does not keep the activity alive. A result arriving after
     * the activity is gone is dropped.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * 微信登录时保存的全局回调
     */
    public static Callback sGlobalCallback;

    /**
     * Any exception from SDK setup is printed and ignored.
     */
    public BKThirdLoginHelper(Activity activity, Callback callback) {
        mCallback = callback;
        mActivityRef = new WeakReference<>(activity);
        try {
            init(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Activity activity) {
        String wechatAppId = BKAppConstant.getWechatAppId();
        mIWXAPI = WXAPIFactory.createWXAPI(activity, wechatAppId, true);
        mIWXAPI.registerApp(wechatAppId);

        BKAppConstant.getWeiboAppKey();
        mTencent = Tencent.createInstance(BKAppConstant.getQqAppId(), activity);
    }

    public void weiboLogin(final Activity activity) {

        mCurrentLoginType = THIRD_LOGIN_TYPE_WEIBO;
    }

    public void wechatLogin() {
        // The callback is published statically before the install check, because the WeChat auth
        // result does not come back through this object.
        sGlobalCallback = mCallback;
        mCurrentLoginType = THIRD_LOGIN_TYPE_WECHAT;

        // When WeChat is missing, only a toast is shown and the callback is not invoked.
        if (!mIWXAPI.isWXAppInstalled()) {
            Tools.showToast("请先安装微信客户端", false);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，授权请求后原样带回给第三方
        req.state = "wechat_sdk_breader_login";
        mIWXAPI.sendReq(req);
    }

    public void qqLogin(final Activity activity) {
        mCurrentLoginType = THIRD_LOGIN_TYPE_QQ;
        // The SDK login starts only when the Tencent session is not valid; otherwise the current token is used.
        if (!mTencent.isSessionValid()) {
            //all表示获取所有权限
            mTencent.login(activity, "all", mTencentLoginListener);
        } else {
            // A still-valid Tencent session reuses its access token, with no SDK login screen.
            thirdLogin(activity, THIRD_LOGIN_TYPE_QQ, mTencent.getAccessToken());
        }
    }

    /**
     * The response is cast to JSONObject and its access_token is sent to the server. Errors and
     * cancels do nothing, so the Callback hears nothing in those cases.
     */
    private IUiListener mTencentLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            final Activity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }
            JSONObject jsonObject = (JSONObject) response;
            String accessToken = jsonObject.optString("access_token");
            thirdLogin(activity, THIRD_LOGIN_TYPE_QQ, accessToken);
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Public entry for a login; it never forces a bind.
     */
    public void thirdLogin(final Activity activity, final int type, String accessToken) {
        innerThirdLogin(activity, type, accessToken, false);
    }

    private void innerThirdLogin(final Activity activity,
                                 final int type,
                                 final String token,
                                 final boolean forceBind) {

        new ThirdLoginRequest(activity, type, token, forceBind, new ThirdLoginRequest.ThirdLoginRequestListener() {
            @Override
            public void thirdAccountAlreadyBinded(final String userName) {
                // A forced bind that is still reported as bound ends in failure, which stops the
                // dialogs from repeating.
                if (forceBind) {
                    if (mCallback != null) {
                        mCallback.onFailed();
                    }
                    return;
                }
                // A WeChat conflict only shows a toast: no force-bind path and no callback.
                if (type == THIRD_LOGIN_TYPE_WECHAT) {
                    Tools.showToast("当前微信已绑定其他账号", true);
                } else {
                    final CustomTextViewDialog dialog = new CustomTextViewDialog(activity);
                    dialog.setMessage(activity.getString(R.string.phone_already_binded_msg1, getNameByType(type), userName));
                    dialog.setCancelable(false);
                    dialog.setCertainButton(R.string.phone_already_binded_confirm1, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The first confirm opens a second dialog rather than binding at once.
                            secondConfirm(activity, type, userName, token);
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    dialog.setCancelButton(R.string.phone_already_binded_cancel1, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mCallback != null) {
                                mCallback.onFailed();
                            }
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void success(Object object) {
                // The caller is notified before the local bind flag is saved and the event is
                // posted.
                if (mCallback != null) {
                    mCallback.onSuccess(type);
                }
                //保存绑定信息
                saveBindState(type, true);
            }

            @Override
            public void fail(String message) {
                // Server failures are logged, shown as a toast and reported through onFailed.
                Log.d("ad_ad", "积分SDK :" + message);
                Tools.showToast(message, false);
                if (mCallback != null) {
                    mCallback.onFailed();
                }
            }
        });
    }


    /**
     * 二次确认提示
     */
    private void secondConfirm(final Activity activity,
                               final int type,
                               String userName,
                               final String token) {

        final CustomTextViewDialog dialog = new CustomTextViewDialog(activity);
        dialog.setMessage(activity.getString(R.string.phone_already_binded_msg2, getNameByType(type), userName));
        dialog.setCancelable(false);
        dialog.setCertainButton(R.string.phone_already_binded_confirm2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this second confirmation retries with forceBind true.
                innerThirdLogin(activity, type, token, true);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.setCancelButton(R.string.phone_already_binded_cancel1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onFailed();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.show();
    }

    public void unbindThirdLogin(final Activity activity,
                                 final int type) {

        // Unbinding reports only through toasts and the bind flag, never through the Callback. A
        // needBindPhone reply opens the bind-phone screen.
        new ThirdLoginUnbindRequest(activity, type, new ThirdLoginUnbindRequest.UnbindRequestListener() {
            @Override
            public void needBindPhone(String message) {
                Tools.showToast(message, false);
                RouterHelper.startBindPhoneActivity();
            }

            @Override
            public void success(Object object) {
                // A successful unbind clears the flag for that type.
                saveBindState(type, false);
            }

            @Override
            public void fail(String message) {
                Tools.showToast(message, false);
            }
        });
    }

    /**
     * Host activities must call this for the QQ SDK to deliver its login result to the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentLoginType == THIRD_LOGIN_TYPE_QQ) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mTencentLoginListener);
        }
    }

    /**
     * A type with no flag here, such as 6, changes nothing, but the user is still saved and the
     * event still posted.
     */
    private void saveBindState(int type, boolean isBinded) {
        UserInfo userInfo = BKUserManager.getInstance().getUserInfo();
        if (type == THIRD_LOGIN_TYPE_WECHAT) {
            userInfo.setBindWechat(isBinded);
        }
        if (type == THIRD_LOGIN_TYPE_WEIBO) {
            userInfo.setBindWb(isBinded);
        }
        if (type == THIRD_LOGIN_TYPE_QQ) {
            userInfo.setBindQQ(isBinded);
        }
        BKUserManager.getInstance().saveUser(userInfo);
        EventBus.getDefault().post(new AccountBindStateChangedEvent());
    }

    /**
     * Gives the display name used in the conflict dialogs, or "" for an unknown type.
     */
    private String getNameByType(int type) {
        String thirdName = "";
        if (type == THIRD_LOGIN_TYPE_WECHAT) {
            thirdName = "微信";
        } else if (type == THIRD_LOGIN_TYPE_QQ) {
            thirdName = "QQ";
        } else if (type == THIRD_LOGIN_TYPE_WEIBO) {
            thirdName = "微博";
        } else if (type == THIRD_LOGIN_TYPE_AUTO_PHONENUM) {
            thirdName = "手机号";
        }
        return thirdName;
    }
}
