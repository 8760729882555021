package com.welvodor.breader.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.therouter.TheRouter;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKThirdLoginHelper;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.view.loginRegister.AuthCodeActivity;
import com.welvodor.breader.commonlib.view.loginRegister.BKLoginActivity;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.routes.CommonRoutes;

/**
 * Phone login through the login screens: the number asks the server for an SMS code, the code
 * screen signs in and keeps the session; logging out forgets it. Third-party sign-in fails plainly.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PHONE = "13800001234";

    @Test
    public void phoneAndSmsCodeSignIn() {
        StubServer server = TestServer.start();
        TheRouter.init(RuntimeEnvironment.getApplication());
        BKLoginActivity login = Robolectric.buildActivity(BKLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(PHONE);
        login.findViewById(R.id.tv_login_get_code).performClick();

        ShadowActivity shadowLogin = shadowOf(login);
        TestServer.await(() -> shadowLogin.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowLogin.getNextStartedActivityForResult();
        assertEquals(AuthCodeActivity.class.getName(), next.intent.getComponent().getClassName());
        String code = (String) server.store.get(CommonRoutes.AUTH_CODE + PHONE);
        assertNotNull(code);

        ActivityController<AuthCodeActivity> controller = Robolectric.buildActivity(AuthCodeActivity.class, next.intent).setup();
        AuthCodeActivity authCode = controller.get();
        ((EditText) authCode.findViewById(R.id.et_auth_code)).setText(code);
        authCode.findViewById(R.id.tv_auth_code_confirm).performClick();
        TestServer.await(authCode::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(authCode).getResultCode());
        assertTrue(BKUserManager.getInstance().isUserLogin());
        assertEquals(PHONE, BKUserManager.getInstance().getUserInfo().getPhoneNum());
        assertTrue(BKAppConstant.isBindPhone());

        BKAppConstant.loginOut();
        assertFalse(BKAppConstant.isLogin());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndNoSessionIsKept() {
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthCodeActivity.class).putExtra("phoneNum", PHONE);
        AuthCodeActivity authCode = Robolectric.buildActivity(AuthCodeActivity.class, intent).setup().get();
        ((EditText) authCode.findViewById(R.id.et_auth_code)).setText("000000");
        authCode.findViewById(R.id.tv_auth_code_confirm).performClick();
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(authCode.isFinishing());
        assertTrue(android.text.TextUtils.isEmpty(BKUserManager.getSession()));
    }

    @Test
    public void wechatSignInWithoutWechatSaysSoAndCallsNothing() {
        TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] called = {false};
        new BKThirdLoginHelper(activity, new BKThirdLoginHelper.Callback() {
            @Override
            public void onSuccess(int type) {
                called[0] = true;
            }

            @Override
            public void onFailed() {
                called[0] = true;
            }
        }).wechatLogin();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(called[0]);
    }
}
