/*
 * Geometry and unit helpers for drawing indicators: the centre of each slider and dp-to-pixel
 * conversion.
 */
package com.tornevan.lib.ui.widget.banner.indicator.utils

import android.content.res.Resources

import com.tornevan.lib.ui.widget.banner.indicator.option.IndicatorOptions

object IndicatorUtils {
    fun getCoordinateX(indicatorOptions: IndicatorOptions, maxDiameter: Float, index: Int): Float {
        // Centre of slider index: diameter 20, width 10, gap 6 and index 2 give 10 + 16 × 2 = 42.
        return maxDiameter / 2 + (indicatorOptions.normalSliderWidth + indicatorOptions.sliderGap) * index
    }
    fun getCoordinateY(maxDiameter: Float): Float {
        return maxDiameter / 2
    }
    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val density = Resources.getSystem()
            .displayMetrics.density
        // Adding 0.5 before truncating rounds the result: 3dp at density 2.75 gives 8.75, which
        // becomes 8.
        return (dpValue * density + 0.5f).toInt()
    }
}
