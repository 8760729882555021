package com.tornevan.lib.utils

/**
 * dp to px, for views and drawables.
 */
fun getDp(dp: Int): Int = BKConvertUtils.dp2px(dp)

fun getDp(dp: Float): Float = BKConvertUtils.dp2pxF(dp)

@JvmName("floatGetDp")
fun Float.getDp(): Float = BKConvertUtils.dp2pxF(this)
