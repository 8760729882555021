/*
 * Identifies the current process by name, taken from Application.getProcessName on API 28 and
 * later, or reflectively from ActivityThread before that. The main process is the one whose name
 * has no colon; a null or empty name makes both checks false.
 */
package com.tornevan.lib.utils

import android.app.Application
import android.os.Build

/**
 * 判断当前进程和主进程
 */
object BKProcessUtils {
    /**
     * 判断是否为主进程
     *
     * @return 是否为主进程
     */
    @JvmStatic
    fun isMainProcess(): Boolean {
        val processName: String? = getProcessName()
        return (!processName.isNullOrEmpty()) && !processName.contains(':')
    }

    /**
     * 判断当前进程名是否包含指定后缀
     *
     * @return 当前进程名是否包含suffix
     */
    @JvmStatic
    fun isCurrentProcess(suffix: String): Boolean {
        val processName: String? = getProcessName()
        return (!processName.isNullOrEmpty()) && processName.contains(suffix)
    }

    /**
     * Returns null when the reflective lookup throws before API 28.
     */
    fun getProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        } else {
            try {
                return Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("currentProcessName")
                    .invoke(null) as String
            } catch (e: Exception) {
                //ignore
            }
        }
        return null
    }


}
