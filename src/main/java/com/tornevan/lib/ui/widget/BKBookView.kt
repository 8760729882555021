/*
 * Shows a book cover image at a fixed aspect ratio, clipped to rounded corners and optionally
 * outlined with a thin border. The measured width sets the height. onDraw clips to a path rebuilt
 * from the current size and round, lets the image draw, then strokes the border on top. The
 * constructor reads round, border and scale settings from XML attributes and installs an outline
 * with the same radius so elevation shadows follow the corners. Covers are loaded and cleared
 * through Glide.
 */
package com.tornevan.lib.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tornevan.lib.ui.R
import com.tornevan.lib.utils.getDp

/**
 * @function 书籍封面
 */
class BKBookView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Height-to-width factor applied in onMeasure.
     */
    val ratio = 1.3235294f

    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    private val mRoundPath = Path()
    private var round: Float
    private var isShowBorder = true
    private var mHasPressEffect: Boolean

    private var isAutoScaleType = true

    private val canvasRect = Rect()

    private var borderColor = ContextCompat.getColor(context, R.color.comm_border)
    private var borderWidth = 1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the width the parent allowed and replaces the height; for example a width of 200
        // px gives (200 * 1.3235294).toInt() = 264 px, truncated rather than rounded.
        setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        //绘制圆角
        if (round > 0f) {
            // Rebuilt on every draw so it follows the current width and height; each corner is a
            // quadratic curve whose control point is the view's own corner, with the straight
            // edges inset by round at both ends.
            mRoundPath.run {
                reset()
                moveTo(round, 0f) // TL
                lineTo(width - round, 0f)
                quadTo(width.toFloat(), 0f, width.toFloat(), round) // TR
                lineTo(width.toFloat(), height - round)
                quadTo(width.toFloat(), height.toFloat(), width - round, height.toFloat()) // BR
                lineTo(round, height.toFloat())
                quadTo(0f, height.toFloat(), 0f, height - round) // BL
                lineTo(0f, round)
                quadTo(0f, 0f, round, 0f) // TL
            }
            // Clipping before super.onDraw makes the image itself take the rounded shape.
            canvas.clipPath(mRoundPath)
        }

        super.onDraw(canvas)

        if (isShowBorder) {
            // Rect right and bottom are exclusive, so pulling them in by one puts the right and
            // bottom strokes on the last visible column and row; the rectangle's corners are still
            // cut by the rounded clip.
            canvas.getClipBounds(canvasRect)
            canvasRect.run {
                bottom--
                right--
            }
            paint.run {
                color = borderColor
                style = Paint.Style.STROKE
                strokeWidth = borderWidth.toFloat()
            }
            canvas.drawRect(canvasRect, paint)
        }
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        // Redraws whenever the press state changes.
        invalidate()
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        // The shadow color properties exist only from API 28, so older devices keep the default
        // shadow colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineSpotShadowColor = Color.parseColor("#777777")
            outlineAmbientShadowColor = Color.parseColor("#888888")
        }
    }

    init {
        // 5 dp is the default when bk_round is absent from the attributes.
        round = 5f.getDp()

        val a = context.obtainStyledAttributes(attrs, R.styleable.BKBookView)
        round = a.getDimension(R.styleable.BKBookView_bk_round, round)
        isShowBorder = a.getBoolean(R.styleable.BKBookView_bk_isShowBorder, true)
        mHasPressEffect = a.getBoolean(R.styleable.BKBookView_bk_hasPressEffect, true)
        isAutoScaleType = a.getBoolean(R.styleable.BKBookView_bk_autoScaleType, true)
        a.recycle()

        if (isAutoScaleType) {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (round > 0f) {
                    outline.setRoundRect(0, 0, view.width, view.height, round)
                }
            }
        }
    }

    fun loadCover(url: String?) {
        // Placeholder and error use the same drawable, so a failed load looks the same as one
        // still in progress.
        Glide.with(context).load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.default_book_cover)
            .error(R.drawable.default_book_cover)
            .into(this)
    }

    fun loadCover(url: String?, placeholder: Int) {
        Glide.with(context).load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(placeholder)
            .error(placeholder)
            .into(this)
    }

    fun clearCover() {
        Glide.with(context).clear(this)
    }
}
