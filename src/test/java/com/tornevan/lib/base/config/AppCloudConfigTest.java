package com.tornevan.lib.base.config;

import static org.junit.Assert.assertEquals;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.model.module.app.CloudConfigModel;
import com.tornevan.lib.model.module.app.ConfigModel;
import com.tornevan.lib.storage.mmkv.ToolsPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppCloudConfigTest {

    @Before
    public void setUp() {
        ProcessStart.start();
    }

    @Test
    public void anUpdateIsKeptAndTheUnlockCountComesFromChannelThenVideoThenLocalSetting() {
        CloudConfigModel model = new CloudConfigModel();
        model.setAutoLikeNum(3);
        model.setPopUpNum(2);
        model.setLoginStatus(1);
        model.setVideoResourceAdUnlockMap(Collections.singletonMap("v9", 5));
        ConfigModel config = new ConfigModel();
        config.setImageCompressSwitch(0);
        model.setConfig(config);
        AppCloudConfig.INSTANCE.update(model);

        assertEquals(3, AppCloudConfig.INSTANCE.getAddWatchingNumber());
        assertEquals(2, AppCloudConfig.INSTANCE.getPushDialogShowCount());
        assertEquals("1", AppCloudConfig.INSTANCE.getLoginPayState());
        assertEquals(0, AppCloudConfig.INSTANCE.getAppImageCompressSwitch());

        assertEquals(5, StringUtil.getLockCount("v9"));
        assertEquals("no per-video count: the local setting, 2 by default", 2, StringUtil.getLockCount("v1"));
        ToolsPreferences.setPreferences("key_ad_config_unlock_set", "4");
        assertEquals(4, StringUtil.getLockCount("v1"));

        model.setUnLockChannelSet(6);
        AppCloudConfig.INSTANCE.update(model);
        assertEquals("a channel count wins", 6, StringUtil.getLockCount("v9"));
    }
}
