package com.tornevan.lib.ui.widget.banner.indicator.option

/**
 * Sizes of a banner indicator's dots: a normal dot's width and the gap between dots (px).
 */
class IndicatorOptions {
    var normalSliderWidth: Float = 0f
    var sliderGap: Float = 0f
}
