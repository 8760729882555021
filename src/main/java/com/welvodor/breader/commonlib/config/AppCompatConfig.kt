/*
 * Builds the full version string as platform, a dot, then the version name.
 */
package com.welvodor.breader.commonlib.config

import com.tornevan.lib.utils.BKAppUtils

object AppCompatConfig {
    val fullVersion: String
        get() = "${platform}.${BKAppUtils.versionName}"

    val platform: String
        get() = "600"
}
