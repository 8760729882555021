/*
 * Callback contract for objects that react to theme changes.
 */
package com.tornevan.lib.theme

interface IThemeChangedListener{
    fun onThemeChanged()
}
