package com.welvodor.breader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.welvodor.breader.R;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.IBKAd;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BKHomeActivityTest {

    /** The home sends the server's event parameters on, offers the new-user gift on exit, and posts the local push when left. */
    @Test
    public void homeRequestsGiftAndLocalPush() {
        StubServer server = TestServer.start();
        ActivityController<BKHomeActivity> controller = Robolectric.buildActivity(BKHomeActivity.class).setup();
        BKHomeActivity home = controller.get();
        TestServer.await(() -> server.calls.contains("GET /book_store_api/event/putEventList")
                && server.calls.contains("GET /push_api/push/getPushInfo"));

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        TextView detail = exit.findViewById(R.id.exit_detail);
        TestServer.await(() -> detail.getText().toString().contains("200"));
        exit.findViewById(R.id.cancel_btn).performClick();

        controller.pause().stop();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("你追的书更新了", shadowOf(notification).getContentTitle().toString());
        assertTrue(!home.isFinishing());
    }

    /** Leaving through the exit dialog ends the app: the home finishes and the ad networks are told. */
    @Test
    public void exitFinishesTheHomeAndTellsTheAdNetworks() {
        TestServer.start();
        AtomicBoolean told = new AtomicBoolean();
        AdWrapper.mAdImplList.put(8, new IBKAd() {
            @Override
            public boolean init(Context context, String appId) {
                return true;
            }

            @Override
            public void onAppExit() {
                told.set(true);
            }
        });
        BKHomeActivity home = Robolectric.buildActivity(BKHomeActivity.class).setup().get();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_btn).performClick();
        assertTrue(home.isFinishing());
        assertTrue(told.get());
    }
}
