/*
 * Reads and writes the saved theme id and the night flag through SP, and combines the two. While
 * night mode is on, getTheme reports the night style regardless of the saved id. The saved id
 * stays stored and applies again once night mode is turned off.
 */
package com.tornevan.lib.theme

import com.tornevan.lib.datastore.sp.SP

object ThemeConfig {

    /**
     * A default saved id of 0 selects THEME_STYLE_0.
     */
    const val DEFAULT_THEME_TYPE = 0
    const val DEFAULT_IS_NIGHT_MODE = false

    fun getThemeType(): Int {
        return SP.getIntValue("book_setting:theme_type", DEFAULT_THEME_TYPE)
    }

    fun setThemeType(type: Int) {
        SP.setValue("book_setting:theme_type", type)
    }

    fun getTheme(): Int {
        return if (isNightMode()) AppTheme.THEME_STYLE_NIGHT else getThemeType()
    }

    fun isNightMode(): Boolean {
        return SP.getBooleanValue("book_setting:is_night_mode", DEFAULT_IS_NIGHT_MODE)
    }

    fun setNightMode(mode: Boolean) {
        SP.setValue("book_setting:is_night_mode", mode)
    }
}
