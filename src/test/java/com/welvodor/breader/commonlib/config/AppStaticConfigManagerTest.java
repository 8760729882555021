package com.welvodor.breader.commonlib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.utils.HomeWatcherUtils;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Configuration from the server: the static-config poll and its per-module dispatch, the app and
 * task-centre config.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStaticConfigManagerTest {

    @Test
    public void pollDownloadsTheCommonModuleAndItsGettersFollowIt() {
        TestServer.start();
        setStatic(CommonStaticConfigManager.class, "CURRENT_COMMON_STATIC_CONFIG_INFO", null);
        AppStaticConfigManager.getInstance().refreshConfig();
        // The version is kept once the downloaded common_static_config_v3.json is in place.
        TestServer.await(() -> com.welvodor.breader.commonlib.external.BKPreference.getPreferences("COMMON_APP_STATIC_CONFIG_VERSION", 0) == 3);

        // 2 comes from that file; without it the getter says 0.
        assertEquals(2, CommonStaticConfigManager.getInstance().getBackstageAddBook());
        assertTrue(CommonStaticConfigManager.getInstance().isCheckOKHttpSwitch());

        // The served cap (2 a day) limits the background add-to-shelf offers.
        HomeWatcherUtils watcher = new HomeWatcherUtils(RuntimeEnvironment.getApplication());
        assertTrue(watcher.isShowAddBook());
        assertTrue(watcher.isShowAddBook());
        assertFalse(watcher.isShowAddBook());
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void appConfigAndTaskCentreAddressArrive() {
        StubServer server = TestServer.start();
        BKAppConfigManager.getInstance().init();
        TestServer.await(() -> !BKAppConfigManager.getInstance().getTaskUrl().isEmpty()
                && "20".equals(BKAppConfigManager.getInstance().getChapterPrizeCoinQuantity()));

        assertEquals(server.baseUrl() + "/task/welfare_task.html", BKAppConstant.getTaskApiHost());
        assertEquals("阅读助手", BKAppConfigManager.getInstance().getWechatServiceName());
        assertFalse(BKAppConfigManager.getInstance().isPaynow());
    }
}
