/*
 * Reports whether an Activity's theme is translucent or floating by reading the platform's
 * internal Window styleable attributes reflectively and passing them to a hidden ActivityInfo
 * check; any reflection failure is printed and the result is false.
 */
package com.tornevan.lib.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray

import java.lang.reflect.Method

object BKDisplayUtils {
    /**
     * 检测Activity是否是透明主题或者是对话框样式
     *
     * @param [activity] activity
     * @return [Boolean]
     */
    fun isTranslucentOrFloating(activity: Activity): Boolean {
        var isTranslucentOrFloating = false
        try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            // The styleable field is static, so it is read with a null receiver and cast to the
            // attribute id array.
            val windowStyleable = styleableClass.getField("Window")[null] as IntArray
            val ta = activity.obtainStyledAttributes(windowStyleable)
            val m: Method = ActivityInfo::class.java.getMethod(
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
}
