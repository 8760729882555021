/*
 * An image view whose height is forced to 1.38 times its measured width. It clips content to
 * rounded corners, draws an optional border and a press overlay, and loads covers through Glide
 * with a shared placeholder. Radius, border, press effect and the FIT_XY scale type come from
 * TDBookView attributes read once in the constructor. The same radius drives both the clip path in
 * onDraw and the outline used for elevation shadows.
 */
package com.tornevan.lib.ui.theme.image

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
import com.tornevan.lib.utils.BKConvertUtils

class BookImageView : AppCompatImageView {
    val ratio = 1.38f// 高宽比
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val mRoundPath: Path = Path()
    private var isShowBorder = true// 是否展示边框
    private var isAutoScaleType: Boolean = true// 是否设置图片ScaleType为FIT_XY
    private var hasPressEffect: Boolean = true// 是否有点击效果

    private val canvasRect = Rect()
    private var borderColor = ContextCompat.getColor(context, R.color.comm_border)
    private var borderWidth = 1
    private var round = 0f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {

        // Defaults to 5dp unless td_round supplies a dimension. A value of zero or less disables
        // the corner clip and the outline shape.
        round = BKConvertUtils.dp2pxF(5f)
        val array = context.obtainStyledAttributes(attrs, R.styleable.TDBookView)
        round = array.getDimension(R.styleable.TDBookView_td_round, round)
        isShowBorder = array.getBoolean(R.styleable.TDBookView_td_isShowBorder, true)
        hasPressEffect = array.getBoolean(R.styleable.TDBookView_td_hasPressEffect, true)
        isAutoScaleType = array.getBoolean(R.styleable.TDBookView_td_autoScaleType, true)
        array.recycle()

        if (isAutoScaleType) {
            scaleType = ImageView.ScaleType.FIT_XY// 强制控件按照固定形式展示
        }
        // The system casts the elevation shadow from this outline. When the radius is 0, the
        // outline gets no shape.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (round > 0) {
                    outline.setRoundRect(0, 0, view.width, view.height, round)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: a measured width of 100 px gives a height of (100 * 1.38).toInt() = 138 px; the
        // parent's height spec is ignored.
        setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())// 强制按图书的比例设置
    }

    override fun onDraw(canvas: Canvas) {
        // 切圆角
        if (round > 0) {
            // 粗略截取
            mRoundPath.reset()
            // Each corner is a quadratic curve with its control point at the rectangle's corner,
            // which only approximates a circular arc.
            mRoundPath.moveTo(round, 0f)
            mRoundPath.lineTo(width - round, 0f)
            mRoundPath.quadTo(width.toFloat(), 0f, width.toFloat(), round)
            mRoundPath.lineTo(width.toFloat(), height - round)
            mRoundPath.quadTo(width.toFloat(), height.toFloat(), width - round, height.toFloat())
            mRoundPath.lineTo(round, height.toFloat())
            mRoundPath.quadTo(0f, height.toFloat(), 0f, height - round)
            mRoundPath.lineTo(0f, round)
            mRoundPath.quadTo(0f, 0f, round, 0f)
                // Clipping before super.onDraw limits the image to the rounded shape. The border
                // and press overlay drawn later are clipped too.
                canvas.clipPath(mRoundPath)
        }
        super.onDraw(canvas)
        // 边框
        if (isShowBorder) {
            canvas.getClipBounds(canvasRect)
            // Rect right and bottom are exclusive, so both are pulled in by one pixel to keep the
            // 1 px stroke on the last visible row and column.
            -- canvasRect.bottom
            -- canvasRect.right
            paint.color = borderColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth.toFloat()
            canvas.drawRect(canvasRect, paint)
        }
        // 是否有点击特效
        if (isPressed && hasPressEffect) {
            canvas.drawColor(Color.parseColor("#15000000"))
        }
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        // Forces a redraw so onDraw adds or removes the press overlay when the pressed state
        // changes.
        invalidate()
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        // The shadow color setters exist only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineSpotShadowColor = Color.parseColor("#777777")
            outlineAmbientShadowColor = Color.parseColor("#888888")
        }
    }

    /**
     * Cross-fades into the loaded image and shows the default cover while loading and on failure.
     */
    fun loadCover(url: String?) {
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.default_book_cover)
                .error(R.drawable.default_book_cover)
                .into(this)
    }

    fun loadCover(url: String?, placeholder: Int) {
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(placeholder)
                .error(placeholder)
                .into(this)
    }

    fun clearCover() {
        // Cancels any pending Glide request for this view and clears its image.
        Glide.with(context).clear(this)
    }
}
