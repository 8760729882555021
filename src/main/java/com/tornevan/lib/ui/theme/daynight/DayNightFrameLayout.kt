/*
 * Paints one fill color over this FrameLayout's whole measured area after its children are drawn.
 * On every draw it picks the day or night color from IDayNightOption, based on
 * UIModuleConfig.isNightMode().
 */
package com.tornevan.lib.ui.theme.daynight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.tornevan.lib.ui.UIModuleConfig

open class DayNightFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
),
    IDayNightOption {

    private val mPaint: Paint = object : Paint(getPaintFlag()) {
        init {
            style = Paint.Style.FILL
        }
    }
    private var mLayoutRect = RectF()

    init {
        // SRC_ATOP keeps the destination alpha, so the fill only tints pixels the children already
        // drew. With the default transparent day color, the content is left unchanged.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Skipped in the layout editor preview, which draws the children only.
        if (isInEditMode) {
            return
        }
        val isDay = !UIModuleConfig.isNightMode()
        mPaint.color = if (isDay) getDayColor() else getNightColor()
        mLayoutRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        canvas.drawRect(mLayoutRect, mPaint)
    }
}
