package com.tornevan.lib.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Activity 相关
 */
object BKActivityUtils {

    /**
     * The activity a context stands for, unwrapping ContextWrappers (dialogs, themed contexts); null for
     * the application context.
     */
    fun getActivityByContext(context: Context?): Activity? {
        var ctx = context
        while (ctx != null) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = if (ctx is ContextWrapper) ctx.baseContext else null
        }
        return null
    }

    /**
     * An activity that is neither finishing nor destroyed.
     */
    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    fun isActivityAlive(context: Context?): Boolean {
        return isActivityAlive(getActivityByContext(context))
    }
}
