package com.tornevan.lib.storage.mmkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornevan.lib.ProcessStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsPreferencesTest {

    @Before
    public void setUp() {
        ProcessStart.start();
    }

    @Test
    public void valuesKeepTheirTypes_andTheOlderNameReadsTheSameStore() {
        ToolsPreferences.setPreferences("SettingThemeNight", true);
        ToolsPreferences.setPreferences("SettingLightValue", 120);
        ToolsPreferences.setPreferences("last_read", 1234567890123L);
        assertTrue(ToolsPreferences.getPreferences("SettingThemeNight", false));
        assertEquals(120, ToolsPreferences.getPreferences("SettingLightValue", 0));
        assertEquals(Long.valueOf(1234567890123L), ToolsPreferences.getPreferences("last_read", 0L));
        assertEquals("", ToolsPreferences.getPreferences("missing"));

        assertTrue(com.melrevia.common.utils.ToolsPreferences.contains("SettingLightValue"));
        com.melrevia.common.utils.ToolsPreferences.removeByKey("SettingLightValue");
        assertFalse(ToolsPreferences.contains("SettingLightValue"));
    }
}
