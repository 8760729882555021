package com.welvodor.breader.commonlib.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.melrevia.common.exception.NetworkException;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.welvodor.breader.bookstore.video.request.HomeTagListRequest;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.http.DownloadRequest;
import com.welvodor.breader.commonlib.http.listener.ChapterFileDownloadListener;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.HomeTagItemBean;
import com.welvodor.breader.commonlib.model.TaskConfigModel;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.model.newuser.UserAutoRegister;
import com.welvodor.breader.commonlib.request.GetUserInfoRequest;
import com.welvodor.breader.commonlib.request.TaskConfigRequest;
import com.welvodor.breader.commonlib.request.loginRegister.AutoRegisterRequest;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.AppProtocol;
import stubserver.StubServer;

/**
 * The request layer against the server stand-in: signing, the RSA mode with its key bootstrap,
 * delivery on the main thread, the session-expired code, the config-version header, chapter files.
 */
@RunWith(RobolectricTestRunner.class)
public class BKRequestBaseTest {

    @After
    public void tearDown() {
        AppProtocol.cdnVersion = null;
        BKActivityManager.getStack().clear();
    }

    /** Collects the one outcome of a request and where it was delivered. */
    static class Outcome implements RequestListener<Object> {
        final AtomicReference<Object> result = new AtomicReference<>();
        final AtomicReference<String> failure = new AtomicReference<>();
        volatile boolean onMainThread;

        @Override
        public void success(Object object) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            result.set(object == null ? "null" : object);
        }

        @Override
        public void fail(String msg) {
            failure.set(msg == null ? "null" : msg);
        }

        boolean done() {
            return result.get() != null || failure.get() != null;
        }
    }

    @Test
    public void signedRequestIsParsedAndDeliveredOnTheMainThread() {
        StubServer server = TestServer.start();
        Outcome outcome = new Outcome();
        new TaskConfigRequest(null, outcome);
        TestServer.await(outcome::done);

        assertNull(outcome.failure.get());
        assertTrue(outcome.onMainThread);
        assertEquals(server.baseUrl() + "/task/welfare_task.html", ((TaskConfigModel) outcome.result.get()).task_url);
    }

    @Test
    public void advancedRequestFetchesTheServerKeyThenReadsTheEncryptedAnswer() {
        StubServer server = TestServer.start();
        Outcome register = new Outcome();
        new AutoRegisterRequest(null, 1, "", "", register);
        TestServer.await(register::done);

        String visitorId = ((UserAutoRegister) register.result.get()).visitorId;
        assertTrue(visitorId.startsWith("v"));
        assertEquals(visitorId, BKUserManager.getVisitorId());
        assertTrue(server.calls.contains("GET " + AppProtocol.PUBLIC_KEY_PATH));

        // The key is kept: the next advanced request goes out at once, and its answer is opened.
        Outcome user = new Outcome();
        new GetUserInfoRequest(user);
        TestServer.await(user::done);
        assertEquals(visitorId, ((UserInfo) user.result.get()).getUsername());
        assertEquals(visitorId, BKUserManager.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void sessionExpiredCodeOpensTheDialogAndDropsTheResult() {
        TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BKActivityManager.getStack().push(activity);
        Outcome outcome = new Outcome();
        // No session and no visitor: the server answers 152.
        new GetUserInfoRequest(outcome);
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof CustomTextViewDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(outcome.done());
    }

    @Test
    public void configVersionHeaderDownloadsTheNewStaticConfig() {
        TestServer.start();
        AppProtocol.cdnVersion = "2";
        Outcome outcome = new Outcome();
        new TaskConfigRequest(null, outcome);
        TestServer.await(() -> outcome.done() && BKPreference.getPreferences("KEY_APP_STATIC_CONFIG_VERSION", 0) == 2);

        assertEquals(7, BKAppStaticConfigManager.getInstance().getSpecialPrizeInternal());
    }

    @Test
    public void jsonPostIsSentAndParsedWithTheOkHttpSwitchOff() throws Exception {
        StubServer server = TestServer.start();
        java.lang.reflect.Field config = CommonStaticConfigManager.class.getDeclaredField("CURRENT_COMMON_STATIC_CONFIG_INFO");
        config.setAccessible(true);
        config.set(null, ToolsGsonCommon.GsonToBean("{\"okHttpCheckConfig\": {\"okHttpSwitch\": 0}}", AppStaticConfigInfo.class));
        try {
            Outcome outcome = new Outcome();
            new HomeTagListRequest(null, outcome);
            TestServer.await(outcome::done);

            assertNull(outcome.failure.get());
            assertEquals("逆袭", ((List<HomeTagItemBean>) outcome.result.get()).get(0).name);
            assertTrue(server.calls.contains("POST /book_store_api/api/tag/list"));
        } finally {
            config.set(null, null);
        }
    }

    @Test
    public void chapterFileWithoutTheMarkerIsRefusedAndDeleted() throws Exception {
        StubServer server = TestServer.start();
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "chapter/1.txt");
        AtomicReference<String> reported = new AtomicReference<>();
        try {
            new DownloadRequest().onStartDownloadChapterFile(server.baseUrl() + "/static/common_static_config_v3.json",
                    target.getPath(), new ChapterFileDownloadListener() {
                        @Override
                        public void fail(String message) {
                            reported.set(message);
                        }

                        @Override
                        public void onFileContentLengthError(String json) {
                        }
                    });
            fail("a file without the chapter marker was accepted");
        } catch (NetworkException e) {
            assertEquals(5, e.getErrorCode());
        }
        assertNotNull(reported.get());
        assertFalse(target.exists());
    }
}
