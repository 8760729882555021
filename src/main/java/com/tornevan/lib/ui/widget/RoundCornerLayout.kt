/*
 * Clips a FrameLayout's children to a rectangle whose four corners can each have their own radius,
 * and can give the view a rounded elevation outline. Corner radii come from XML attributes in
 * init, and a non-zero uniform radius overrides all four. dispatchDraw rebuilds the clip path from
 * those radii on each draw. setUseShadow picks the outline provider, which uses only the uniform
 * radius.
 */
package com.tornevan.lib.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.tornevan.lib.ui.R

/**
 *
 * @function 圆角FrameLayout
 */
class RoundCornerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mPath = Path()
    private var enableRound = true
    private var round = 0f
    private var leftTopRound = 0f
    private var rightTopRound = 0f
    private var rightBottomRound = 0f
    private var leftBottomRound = 0f
    private var useShadow = false

    /**
     * Read only in dispatchDraw, so the change shows at the next redraw.
     */
    fun setEnableRound(enable: Boolean) {
        enableRound = enable
    }

    fun setUseShadow(enable: Boolean) {
        useShadow = enable
        // The rounded outline spans the whole view and uses round, not the per-corner radii; with
        // shadows off the outline follows the background's shape.
        outlineProvider = if (enable) {
            object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        outline.setRoundRect(
                            0, 0,
                            view.width,
                            view.height,
                            round
                        )
                    } else {
                        outline.setRoundRect(
                            0, 0,
                            view.width,
                            view.height,
                            round
                        )
                    }
                }
            }
        } else ViewOutlineProvider.BACKGROUND
    }

    /**
     * Lets children show their pressed state at once instead of waiting for a possible scroll.
     */
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (enableRound) {
            mPath.reset()
            // Clipping here, after the background is drawn and before the children, cuts only the
            // children; the rectangle is inset by padding, and the radii array holds an x,y pair
            // per corner, clockwise from top-left.
            mPath.addRoundRect(
                RectF(
                    0f + paddingLeft,
                    0f + paddingTop, width - paddingRight.toFloat(), height - paddingBottom.toFloat()
                ),
                floatArrayOf(
                    leftTopRound,
                    leftTopRound,
                    rightTopRound,
                    rightTopRound,
                    rightBottomRound,
                    rightBottomRound,
                    leftBottomRound,
                    leftBottomRound
                ), Path.Direction.CW
            )
            canvas.clipPath(mPath)
        }
        super.dispatchDraw(canvas)
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.BKRoundCornerLayout).apply {
            round = getDimension(R.styleable.BKRoundCornerLayout_round, round)
            leftTopRound = getDimension(R.styleable.BKRoundCornerLayout_leftTopRound, leftTopRound)
            rightTopRound =
                getDimension(R.styleable.BKRoundCornerLayout_rightTopRound, rightTopRound)
            rightBottomRound =
                getDimension(R.styleable.BKRoundCornerLayout_rightBottomRound, rightBottomRound)
            leftBottomRound =
                getDimension(R.styleable.BKRoundCornerLayout_leftBottomRound, leftBottomRound)
            useShadow = getBoolean(R.styleable.BKRoundCornerLayout_useShadow, false)
            // For example, round = 8 dp with leftTopRound = 20 dp leaves all four corners at 8 dp.
            if (round != 0f) {
                leftTopRound = round
                rightTopRound = round
                rightBottomRound = round
                leftBottomRound = round
            }
            recycle()
        }
        // Installs the outline provider now that the radii are known.
        setUseShadow(useShadow)
    }
}
