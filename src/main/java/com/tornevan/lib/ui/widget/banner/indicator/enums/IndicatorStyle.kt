/*
 * Integer constants naming indicator shapes, held on a companion object.
 */
package com.tornevan.lib.ui.widget.banner.indicator.enums

interface IndicatorStyle{
    companion object {
        const val  CIRCLE = 0x00
        const val DASH = 0x02
        const val ROUND_RECT = 0x04
    }


}
