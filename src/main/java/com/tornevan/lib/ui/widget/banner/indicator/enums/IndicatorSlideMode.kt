/*
 * Integer constants naming indicator slide modes, held on the interface's companion object.
 */
package com.tornevan.lib.ui.widget.banner.indicator.enums

interface IndicatorSlideMode{

    companion object{
        const val  NORMAL = 0
        const val SMOOTH = 2
        const val WORM: Int = 3
        const val SCALE: Int = 4
        const val COLOR: Int = 5
    }

}
