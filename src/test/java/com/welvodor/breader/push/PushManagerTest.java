package com.welvodor.breader.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.welvodor.breader.R;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.helper.UmengPushHelper;
import com.welvodor.breader.push.bean.PushDataMessage;
import com.welvodor.breader.push.getuipush.GeTuiIntentService;
import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.view.BKHomeActivity;
import com.welvodor.breader.view.BKWelcomeActivity;

import org.junit.Test;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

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
        String scheme = "breader://bookstore/bookDetails?bookId=1001&msgId=77";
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

    /**
     * On a Xiaomi device the first start, once the user agrees and has a visitor id, registers Xiaomi's channel and posts its id as the push
     * tag; a tap on a Xiaomi notification that carries a book's scheme opens that book through the home.
     */
    @Test
    public void xiaomiStartPostsTheTagAndATapOpensTheBook() {
        StubServer server = TestServer.start();
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setManufacturer("Xiaomi");
        Application app = RuntimeEnvironment.getApplication();
        int tags = count(server, "/api/push/syncPushTags");
        Robolectric.buildActivity(BKWelcomeActivity.class).setup().visible();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permission_desc_btn_ok).performClick();
        TestServer.await(() -> count(server, "/api/push/syncPushTags") > tags);
        assertTrue(MiPushClient.getRegId(app).startsWith("mi-"));
        assertEquals(MiPushClient.getRegId(app), posted(server, "/api/push/syncPushTags").get("deviceToken"));
        assertEquals("1", posted(server, "/api/push/syncPushTags").get("type"));

        // what Xiaomi's service sends the app's receiver on a tap
        Map<String, String> extra = Collections.singletonMap("scheme", "breader://bookstore/bookDetails?bookId=1001");
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("key_message", new MiPushMessage(extra)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = next(app, BKHomeActivity.class.getName());
        Robolectric.buildActivity(BKHomeActivity.class, home).setup();
        Intent book = next(app, null);
        assertEquals("1001", book.getStringExtra("bookId"));
    }

    /** On a device of no listed vendor, Getui's SDK starts the app's service with the client id, which goes out as the tag. */
    @Test
    public void getuiClientIdGoesOutAsTheTag() {
        StubServer server = TestServer.start();
        BKUserManager.setVisitorId("v-gt");
        Application app = RuntimeEnvironment.getApplication();
        int tags = count(server, "/api/push/syncPushTags");
        Robolectric.buildActivity(BKWelcomeActivity.class).setup().visible();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permission_desc_btn_ok).performClick();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!GeTuiIntentService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(GeTuiIntentService.class, started).create().startCommand(0, 1);
        TestServer.await(() -> count(server, "/api/push/syncPushTags") > tags);
        assertEquals("6", posted(server, "/api/push/syncPushTags").get("type"));
    }

    /** The home's local push, tapped after the home was left, brings the home back on its shelf tab. */
    @Test
    public void localPushTapOpensTheShelf() {
        StubServer server = TestServer.start();
        BKUserManager.setVisitorId("v-local");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<BKHomeActivity> controller = Robolectric.buildActivity(BKHomeActivity.class).setup();
        TestServer.await(() -> server.calls.contains("GET /push_api/push/getPushInfo"));
        controller.pause().stop();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();

        controller.newIntent(tap).restart().resume();
        controller.newIntent(next(app, BKHomeActivity.class.getName()));
        ViewPager pager = controller.get().findViewById(R.id.bookstore_home_viewPager);
        assertEquals(BKHomeActivity.TAB_SHELF, pager.getCurrentItem());
    }

    /** The next activity started (of the given class, when one is given), skipping others. */
    private static Intent next(Application app, String className) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && className != null && !className.equals(intent.getComponent().getClassName()));
        assertTrue("started: " + className, intent != null);
        return intent;
    }
}
