/*
 * Declares attaching, detaching, enabling, querying and switching a view's day or night state.
 */
package com.tornevan.lib.ui.theme.daynight

interface IDayNightView {
    fun attachView(isDay: Boolean)

    fun detachView()

    fun isDay(): Boolean

    fun setEnable(enable: Boolean)

    fun setDayNight(isDay: Boolean)

    fun toggle()

    fun day()

    fun night()

}
