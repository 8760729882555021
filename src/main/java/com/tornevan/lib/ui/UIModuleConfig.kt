/*
 * Reports fixed UI module flags: status bar hidden, night mode off.
 */
package com.tornevan.lib.ui

object UIModuleConfig {

    fun isShowStatusBar(): Boolean = false

    fun isNightMode(): Boolean = false

}
