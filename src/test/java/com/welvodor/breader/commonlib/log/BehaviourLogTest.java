package com.welvodor.breader.commonlib.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;
import stubserver.routes.CommonRoutes;

/**
 * Behaviour events become log lines in the log writer's file; leaving a screen closes the file and
 * sends it to the log server, which receives the event and its details.
 */
@RunWith(RobolectricTestRunner.class)
public class BehaviourLogTest {

    @Test
    public void loggedEventsReachTheLogServer() {
        StubServer server = TestServer.start();
        List<String> logs = CommonRoutes.logs(server);
        int before = logs.size();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        CommonLogBean bean = new CommonLogBean();
        bean.bookId = "1001";
        bean.position = 3;
        bean.clickTime = 1700000000000L;
        FormatLogHelper.getInstance().geneLog(bean, Collections.singletonMap("module", (Object) "rank"),
                "book_store", "store/rank", "2", "recommend", "热门", 5);

        screen.pause(); // BKActivityManager flushes the log file and reports it
        TestServer.await(() -> logs.size() > before);

        String sent = logs.get(logs.size() - 1);
        String[] fields = sent.trim().split("\t");
        assertEquals("book_store", fields[5]);
        assertEquals("2", fields[6]);
        assertEquals("store/rank", fields[7]);
        assertTrue(sent.contains("\"bookId\":\"1001\""));
        assertTrue(sent.contains("\"module\":\"rank\""));
    }
}
