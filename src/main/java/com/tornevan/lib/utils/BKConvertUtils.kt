package com.tornevan.lib.utils

import splitties.init.appCtx

/**
 * 单位与类型转换
 */
object BKConvertUtils {

    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * appCtx.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2pxF(dp: Float): Float = dp * appCtx.resources.displayMetrics.density

    /**
     * The number a string holds, 0 for null or text that is not a whole number.
     */
    @JvmStatic
    fun stringSafeToInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0
}
