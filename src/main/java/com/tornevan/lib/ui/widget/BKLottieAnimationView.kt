package com.tornevan.lib.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The app's Lottie view (status view loading animation); plays animations from assets. scale draws the
 * animation at that size (1 = as laid out).
 */
open class BKLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    var scale: Float = 1f
        set(value) {
            field = value
            scaleX = value
            scaleY = value
        }
}
