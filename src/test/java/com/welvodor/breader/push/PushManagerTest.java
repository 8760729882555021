package com.welvodor.breader.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.helper.UmengPushHelper;
import com.welvodor.breader.push.bean.PushDataMessage;
import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.view.BKHomeActivity;
import com.welvodor.breader.view.BKWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;
import stubserver.routes.AppRoutes;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    @SuppressWarnings("unchecked")
    private static int count(StubServer server, String path) {
        List<Map<String, String>> all = (List<Map<String, String>>) server.store.get(AppRoutes.POSTED + path);
        return all == null ? 0 : all.size();
    }

    /** The parameters of the last call the app posted to path. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> posted(StubServer server, String path) {
        List<Map<String, String>> all = (List<Map<String, String>>) server.store.get(AppRoutes.POSTED + path);
        return all.get(all.size() - 1);
    }

    /** On a vivo device the vivo channel registers; its id is kept and sent to the server as the push tag. */
    @Test
    public void registersTheDevicesChannelAndSendsTheTag() {
        StubServer server = TestServer.start();
        ShadowBuild.setBrand("vivo");
        ShadowBuild.setManufacturer("vivo");
        BKUserManager.setVisitorId("v-push");
        Application app = RuntimeEnvironment.getApplication();

        int tags = count(server, "/api/push/syncPushTags");
        PushManager.getInstance().register(app);
        TestServer.await(() -> count(server, "/api/push/syncPushTags") > tags);

        assertEquals("vivo", UmengPushHelper.getInstance().getPlatform());
        assertTrue(UmengPushHelper.getInstance().getRegId().startsWith("vivo-"));
        Map<String, String> tag = posted(server, "/api/push/syncPushTags");
        assertEquals(UmengPushHelper.getInstance().getRegId(), tag.get("deviceToken"));
        assertEquals("3", tag.get("type"));
    }

    /** A click opens the home with the scheme (and reports it for OPPO); without a visitor id it opens the welcome. */
    @Test
    public void notificationClickOpensHomeOrWelcome() {
        StubServer server = TestServer.start();
        BKActivityManager.getStack().clear();
        Application app = RuntimeEnvironment.getApplication();
        String scheme = "breader://app.bk/bookstore/bookDetails?bookId=1001&msgId=77";
        Map<String, String> extra = Collections.singletonMap("scheme", scheme);

        BKUserManager.setVisitorId("v-click");
        UmengPushHelper.getInstance().setPlatform("oppo");
        int clicks = count(server, "/api/push/click");
        PushManager.MyIPushReceiver.INSTANCE.onNotificationMessageClicked(new PushDataMessage((Map) extra));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(BKHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(scheme, home.getBundleExtra("home_bundle_key").getString("scheme"));
        TestServer.await(() -> count(server, "/api/push/click") > clicks);
        assertEquals("77", posted(server, "/api/push/click").get("msgId"));
        assertEquals("4", posted(server, "/api/push/click").get("pushProvider"));

        BKUserManager.setVisitorId("");
        PushManager.MyIPushReceiver.INSTANCE.onNotificationMessageClicked(new PushDataMessage((Map) extra));
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(BKWelcomeActivity.class.getName(), welcome.getComponent().getClassName());
    }
}
