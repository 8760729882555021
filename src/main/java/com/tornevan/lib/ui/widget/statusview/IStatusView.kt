/*
 * Contract for a status overlay, implemented by BKStatusView: state-switching calls plus
 * per-status icon, Lottie and text setup.
 */
package com.tornevan.lib.ui.widget.statusview

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

interface IStatusView {

    fun loading()

    fun success()

    fun error()

    fun empty()

    fun noNet()

    fun offline()

    fun hide()

    fun setOffsetY(offsetY: Int)

    fun changeStatus(status: Int)

    /**
     * The default -1 equals BKStatusView's NONE, which leaves the icon unchanged.
     */
    fun addIconAndContent(type: Int, @DrawableRes iconRes: Int = -1, content: String?)

    fun setBackgroundColor(@ColorInt colors: Int)

    fun setContentTextColor(@ColorInt colors: Int)

    fun addLottieAndContent(type: Int, json: String? = null, content: String? = null)

}
