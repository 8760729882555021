/*
 * A ClickableSpan for links in text that paints the span in the given color, optionally underlined
 * and bold. On tap it runs the optional callback and then reports the click to Sensors Data
 * tracking.
 */
package com.tornevan.lib.ui.widget.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LinkUrlClickSpan(val color: Int,
                       private val underLine: Boolean = false,
                       private val isBold: Boolean = false,
                       val onClick: (() -> Unit)? = null) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(paint: TextPaint) {
        // Super runs first so these settings override its default link color and underline.
        super.updateDrawState(paint)
        paint.isUnderlineText = underLine
        if (isBold) {
            paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        paint.color = color
    }
}
