package com.tornevan.lib.utils

import android.app.Activity
import android.view.View
import splitties.init.appCtx

/**
 * 屏幕尺寸
 */
object BKScreenUtils {

    @JvmStatic
    fun getScreenWidth(): Int = appCtx.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = appCtx.resources.displayMetrics.heightPixels

    /**
     * Height of the activity's content area (android.R.id.content); the screen height while it is not
     * laid out or without an activity.
     */
    @JvmStatic
    fun getContentHeight(activity: Activity?): Int {
        val content = activity?.findViewById<View>(android.R.id.content)
        val height = content?.height ?: 0
        return if (height > 0) height else getScreenHeight()
    }
}
