/*
 * Works around an orientation problem on API 26 only. When the activity's theme is translucent or
 * floating, the requested orientation in the activity's private ActivityInfo is reset to
 * unspecified. Both helpers use reflection and turn any exception into a false result, which
 * fixOrientationOnAndroidO only logs.
 */
package com.tornevan.lib.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import timber.log.Timber

/**
 * android 系统兼容工具
 */
object AndroidSystemCompatUtils {
    /**
     * 修复android8.0可旋转的透明主题activity导致的问题
     */
    fun fixOrientationOnAndroidO(activity: Activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(activity)) {
            val result = fixOrientation(activity)
            Timber.i("Android 8.0 透明主题固定屏幕bug 修复状态：$result")
        }
    }

    @SuppressLint("PrivateApi")
    private fun isTranslucentOrFloating(activity: Activity): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Reads the internal Window styleable array, resolves it against the activity's theme,
            // and passes the result to the hidden static ActivityInfo.isTranslucentOrFloating; any
            // failure leaves the result false, so the fix is skipped.
            val windowField =
                Class.forName("com.android.internal.R\$styleable").getField("Window")
            val ints = windowField.get(null) as IntArray
            val ta = activity.obtainStyledAttributes(ints)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    @SuppressLint("PrivateApi")
    private fun fixOrientation(activity: Activity): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(activity) as ActivityInfo
            // Only this activity's ActivityInfo object is changed; true is returned once the write
            // succeeds.
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
