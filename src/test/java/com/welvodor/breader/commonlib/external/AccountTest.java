package com.welvodor.breader.commonlib.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.therouter.TheRouter;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.listenbook.manager.ListenPermissionManager;
import com.welvodor.breader.commonlib.listenbook.view.ListenBookCommonDialog;
import com.welvodor.breader.commonlib.request.GetUserInfoRequest;
import com.welvodor.breader.commonlib.request.loginRegister.LoginRequest;
import com.welvodor.breader.commonlib.request.loginRegister.PhoneRebindRequest;
import com.welvodor.breader.commonlib.request.other.AuthCodeRequest;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.router.service.IRouterCallback;
import com.welvodor.breader.testing.TestServer;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.routes.CommonRoutes;

/**
 * The account beyond the first sign-in: moving it to another number, the membership gate of
 * listening (the stand-in sells nothing, so it stays shut), and the bookshelf service that other
 * parts reach through the router.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String OLD_PHONE = "13800002222";
    private static final String NEW_PHONE = "13900003333";

    @Test
    public void rebindMovesTheAccountToTheNewNumberOnlyWithItsCode() {
        StubServer server = TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        signIn(server, activity, OLD_PHONE);
        String newCode = sendCode(server, activity, NEW_PHONE);

        AtomicReference<String> result = new AtomicReference<>();
        new PhoneRebindRequest(activity, OLD_PHONE, NEW_PHONE, "000000", listener(result));
        TestServer.await(() -> result.get() != null);
        assertEquals("fail:验证码错误", result.get());

        result.set(null);
        new PhoneRebindRequest(activity, OLD_PHONE, NEW_PHONE, newCode, listener(result));
        TestServer.await(() -> result.get() != null);
        assertEquals("success", result.get());
        JsonObject account = CommonRoutes.accounts(server).get(BKUserManager.getInstance().getUserInfo().userId);
        assertEquals(NEW_PHONE, account.get("phoneNum").getAsString());
    }

    @Test
    public void listeningStaysShutForAnAccountWithoutMembership() {
        StubServer server = TestServer.start();
        TheRouter.init(RuntimeEnvironment.getApplication());
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        signIn(server, activity, OLD_PHONE);

        AtomicReference<String> result = new AtomicReference<>();
        new GetUserInfoRequest(listener(result));
        TestServer.await(() -> result.get() != null);
        assertEquals("success", result.get());
        assertFalse(BKUserManager.getInstance().isMonthVipUser());
        assertFalse(new ListenPermissionManager().checkVipPermission());

        new ListenPermissionManager().showListenBookDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ListenBookCommonDialog);
        dialog.findViewById(R.id.tv_listen_get_vip).performClick();
        assertEquals("com.welvodor.breader.usercenter.view.BKVipActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void bookshelfServiceIsReachedThroughTheRouter() {
        TestServer.start();
        TheRouter.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(RouterHelper.callBookShelfService());

        AtomicReference<String> result = new AtomicReference<>();
        RouterHelper.callAddBookshelfNoMessageService(activity, Collections.singletonList("1001"), new IRouterCallback() {
            @Override
            public void onSuccess() {
                result.set("success");
            }

            @Override
            public void onFailed(String msg) {
                result.set("fail:" + msg);
            }
        });
        TestServer.await(() -> result.get() != null);
        assertEquals("success", result.get());
    }

    private static RequestListener listener(AtomicReference<String> result) {
        return new RequestListener() {
            @Override
            public void success(Object object) {
                result.set("success");
            }

            @Override
            public void fail(String msg) {
                result.set("fail:" + msg);
            }
        };
    }

    private static String sendCode(StubServer server, Activity activity, String phone) {
        AtomicReference<String> result = new AtomicReference<>();
        new AuthCodeRequest(activity, phone, false, new AuthCodeRequest.AuthCodeRequestListener() {
            @Override
            public void alreadyBinded(String message) {
                result.set("bound");
            }

            @Override
            public void success(Object object) {
                result.set("success");
            }

            @Override
            public void fail(String msg) {
                result.set("fail:" + msg);
            }
        });
        TestServer.await(() -> result.get() != null);
        assertEquals("success", result.get());
        return (String) server.store.get(CommonRoutes.AUTH_CODE + phone);
    }

    private static void signIn(StubServer server, Activity activity, String phone) {
        String code = sendCode(server, activity, phone);
        AtomicReference<String> result = new AtomicReference<>();
        new LoginRequest(activity, phone, code, listener(result));
        TestServer.await(() -> result.get() != null);
        assertEquals("success", result.get());
        assertTrue(BKUserManager.getInstance().isUserLogin());
    }
}
