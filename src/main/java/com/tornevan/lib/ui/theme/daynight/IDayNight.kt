/*
 * Declares operations for setting, forcing and toggling a day or night state.
 */
package com.tornevan.lib.ui.theme.daynight

interface IDayNight {

    fun setDayNight(isDay: Boolean)

    fun day()

    fun night()

    fun toggle()
}
