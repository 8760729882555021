/*
 * Supplies default drawing options for day/night overlays: anti-aliased, dithered paint, a
 * transparent day color and a fixed night color, each overridable by implementers.
 */
package com.tornevan.lib.ui.theme.daynight

import android.graphics.Color
import android.graphics.Paint

interface IDayNightOption {
    fun getPaintFlag(): Int {
        return Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
    }

    fun getDayColor(): Int {
        return Color.TRANSPARENT
    }

    fun getNightColor(): Int {
        return -0x67000000
    }
}
