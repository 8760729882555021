package com.tornevan.lib.base.component.version

/**
 * Version
 */
data class Version(val versionName: String, val versionCode: Int)
