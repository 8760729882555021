/*
 * Reads the app's version code from the package manager once, then returns the stored value on
 * later calls.
 */
package com.tornevan.lib.configuration.utils

import android.content.pm.PackageManager
import splitties.init.appCtx

object AppUtils {
    /**
     * Sentinel meaning not read yet; any other stored value, including -1 after a failed lookup,
     * skips further lookups.
     */
    private const val DEFAULT_VERSION_CODE = -100
    private var tempVersionCode = DEFAULT_VERSION_CODE

    // Cached on first access; -1 if the package info can't be found
    @JvmStatic
    val versionCode: Int
        get() {
            if (tempVersionCode == DEFAULT_VERSION_CODE) {
                try {
                    // Flags 0 asks for no extra package details, since only versionCode is used.
                    val pi = appCtx.packageManager.getPackageInfo(appCtx.packageName, 0)
                    tempVersionCode = pi.versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    tempVersionCode = -1
                }
            }
            return tempVersionCode
        }
}
