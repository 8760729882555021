/*
 * Reports night mode by reading the stored SettingThemeNight flag, which defaults to false.
 */
package com.welvodor.breader.commonlib.theme;

import com.melrevia.common.utils.ToolsPreferences;

public class ThemeUtils {

    public static boolean  isNight(){
        return ToolsPreferences.getPreferences("SettingThemeNight",false);
    }
}
