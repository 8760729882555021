/*
 * App-level helpers read from the application context: relaunching the launch activity, the cached
 * version code and name, the package name, the debuggable flag and the default language.
 */
package com.tornevan.lib.utils

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Process
import java.util.Locale
import kotlin.system.exitProcess
import splitties.init.appCtx

/**
 * app 相关
 */
object BKAppUtils {

    /**
     * 重启应用
     *
     * @param isKillProcess 是否杀死应用进程
     */
    @JvmOverloads
    fun relaunchApp(isKillProcess: Boolean = false) {
        val intent = appCtx.packageManager.getLaunchIntentForPackage(
            appCtx.packageName
        ) ?: return
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        appCtx.startActivity(intent)
        // With isKillProcess false, the current process keeps running alongside the relaunched
        // activity; otherwise the process is killed, and exitProcess runs only if killProcess
        // returns.
        if (!isKillProcess) return
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    /**
     * Sentinel meaning the version code has not been read yet; after the first read the cache
     * holds the real code, or -1 when the package lookup fails, so a failed lookup is not retried.
     */
    private const val DEFAULT_VERSION_CODE = -100

    private var tempVersionCode = DEFAULT_VERSION_CODE

    @JvmStatic
    val versionCode: Int
        get() {
            if (tempVersionCode == DEFAULT_VERSION_CODE) {
                tempVersionCode = try {
                    val pi = appCtx.packageManager.getPackageInfo(appCtx.packageName, 0)
                    pi.versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    -1
                }
            }
            return tempVersionCode
        }

    var sVersionName: String? = null

    val versionName: String
        get() {
            try {
                // The name is looked up again whenever the cache is null or empty, and null is
                // returned as an empty string; because sVersionName is public, a value set from
                // outside is returned as is.
                if (sVersionName.isNullOrEmpty()) {
                    val pi = appCtx.packageManager.getPackageInfo(appCtx.packageName, 0)
                    sVersionName = pi.versionName
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return if (sVersionName == null) "" else sVersionName!!
        }

    /**
     * packageName
     */
    @JvmStatic
    val packageName: String
        get() {
            return appCtx.packageName.orEmpty()
        }

    /**
     * 是否是debug
     */
    fun isDebugApp(): Boolean {
        return try {
            val info = appCtx.applicationInfo
            // The infix and binds tighter than !=, so this tests the FLAG_DEBUGGABLE bit of the
            // installed app; any exception gives false.
            info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 当前系统语言
     */
    fun language(): String {
        return Locale.getDefault().language
    }

    /**
     * 是否是 Google 渠道
     */
    @JvmStatic
    fun isGoogleChannel(): Boolean {
        return false
    }

}
