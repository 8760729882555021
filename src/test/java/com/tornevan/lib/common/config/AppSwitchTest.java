package com.tornevan.lib.common.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.utils.sp.SPCache;
import com.tornevan.lib.utils.sp.SPCacheKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSwitchTest {

    @Before
    public void setUp() {
        ProcessStart.start();
    }

    @Test
    public void theNetworkDebugSwitchIsWhatTheApiClientReads_andTheSensorLogSwitchIsAnother() {
        AppSwitch.INSTANCE.setEnableSensorLog(true);
        assertTrue(AppSwitch.INSTANCE.isEnableSensorLog());
        assertFalse("sensor logging leaves certificate checks on",
                SPCache.INSTANCE.getBooleanValue(SPCacheKey.KEY_DEBUG_NETWORK_ENABLE));

        AppSwitch.INSTANCE.setDebugNetwork(true);
        assertTrue(SPCache.INSTANCE.getBooleanValue(SPCacheKey.KEY_DEBUG_NETWORK_ENABLE));
        AppSwitch.INSTANCE.setDebugNetwork(false);
        assertFalse(SPCache.INSTANCE.getBooleanValue(SPCacheKey.KEY_DEBUG_NETWORK_ENABLE));
    }
}
