/*
 * Sets one activity's window brightness: values of 0 and up are scaled by 0.01, so 50 gives 0.5,
 * while negatives pass through unchanged.
 */
package com.tornevan.lib.utils

import android.app.Activity

object BKSystemSettingUtils {

    fun setScreenBrightness(activity: Activity, value: Int) {
        try {
            val lp = activity.window.attributes
            if (value < 0) {
                lp.screenBrightness = value.toFloat()
            } else {
                lp.screenBrightness = (value * 0.01).toFloat()
            }
            activity.window.attributes = lp
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
