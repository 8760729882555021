package com.welvodor.breader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.qaid.MiitHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    /** A device id lookup refused for want of a certificate fetches it from the server and then keeps the OAID. */
    @Test
    public void oaidIsFetchedWithTheServersCertificate() {
        StubServer server = TestServer.start();
        MiitHelper.isRequestCert = false;
        AppUtil.retryCurrentCount = 0;

        AppUtil.initQAID();
        TestServer.await(() -> BKAppConstant.getOAID() != null);
        assertTrue(server.calls.contains("POST /api/other/appCert"));
        assertTrue(MiitHelper.isRequestCert);
    }

    /** At start the app maps the system font scale (1.15 x 24 = 27.6) to the nearest reader size, 28. */
    @Test
    @Config(fontScale = 1.15f)
    public void readerFontFollowsTheSystemScale() {
        assertEquals(28, ToolsPreferences.getPreferences("KEY_FONT_SIZE_SCALE", 0));
        assertEquals(10, ToolsPreferences.getPreferences("KeyFontSizeIndex", 0));
    }

    /**
     * The widget's "continue reading" goes home when there is no home yet, and opens the last read book
     * at its chapter once a home exists.
     */
    @Test
    public void widgetContinuesReadingOnlyWithAHome() {
        TestServer.start();
        BKActivityManager.getStack().clear();
        Application app = RuntimeEnvironment.getApplication();
        ToolsPreferences.setPreferences("KEY_LAST_READ_BOOK_ID", "{\"bookId\":\"1002\",\"lastReadNum\":3,\"mOffset\":40}");

        Robolectric.buildActivity(BKJumpActivity.class, new Intent("widget.continue")).setup();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(BKHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("widget.continue", home.getAction());

        Robolectric.buildActivity(BKHomeActivity.class).setup();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home itself opened
        }
        Robolectric.buildActivity(BKJumpActivity.class, new Intent("widget.continue")).setup();
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals("1002", book.getStringExtra("bookId"));
        assertEquals(3, book.getIntExtra("chapterNum", 0));
    }
}
