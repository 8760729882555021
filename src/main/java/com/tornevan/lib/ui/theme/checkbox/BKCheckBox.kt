/*
 * Draws an animated check box onto a private size×size bitmap and then centres that bitmap in the
 * view. A single progress value from 0 to 1 drives the look. In the first half, the fill color
 * blends from the unchecked to the checked color while an erased inner hole shrinks. In the second
 * half, the fill shrinks slightly and grows back while the check mark grows. setChecked stores the
 * new state, either jumps progress or animates it through an ObjectAnimator that calls
 * setProgress, and then notifies the listener.
 */
package com.tornevan.lib.ui.theme.checkbox

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.tornevan.lib.ui.R
import com.tornevan.lib.utils.getDp
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.min

/**
 * @Desc 自定义CheckBox
 */
class BKCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val HIGH_QUALITY_FLAGS = Paint.ANTI_ALIAS_FLAG or
                Paint.DITHER_FLAG

        private const val STYLE_ROUND = 1
        private const val STYLE_SQUARE = 2
    }

    /**
     * Sentinel for maskColor meaning no mask layer; onDraw compares against it.
     */
    private val INVALID_COLOR = -1

    interface OnCheckedChangeListener {
        fun onCheckedChanged(checkableView: View, isChecked: Boolean)
    }

    // View参数
    private val size: Int
    private val checkBoxStyle: Int
    private val checkStrokeWidth: Float
    private val borderWidth: Float
    /**
     * Declared var because init replaces the attribute value with size/2 for STYLE_ROUND, which
     * turns the rounded square into a circle.
     */
    private var round: Float
    private val checkIconColor: Int     // 选中后，icon的颜色
    private val checkDisableIconColor: Int // 不可点击后，icon的颜色
    private val checkedColor: Int       // 选中后，背景的颜色。
    private val unCheckedColor: Int     // 未选中，背景的颜色。
    private val disableColor: Int       // 不可点击后，背景的颜色
    private val maskColor: Int          // 遮罩颜色

    // 画笔
    private val mCheckPaint: Paint
    private val mEraserPaint: Paint
    private val mBackgroundPaint: Paint
    private val mBackgroundMaskPaint: Paint
    /**
     * Offscreen layer whose size is fixed at size×size when constructed. The eraser's CLEAR mode
     * punches holes in this layer only, not in the view's canvas.
     */
    private val drawBitmap: Bitmap
    private val drawCanvas: Canvas
    private val rectF: RectF

    // 内部参数
    private val innerSize: Float
    /**
     * Animation position, 0 for unchecked and 1 for checked; every drawn detail is derived from
     * it.
     */
    private var progress: Float = 0f
    /**
     * Lets setChecked animate only while the view is attached to a window; otherwise it jumps
     * straight to the end value.
     */
    private var attachedToWindow = false
    private var checkAnimator: ObjectAnimator? = null

    private var isDisabled: Boolean = false
    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null
    var isChecked: Boolean = false
        private set
    init {
        context.obtainStyledAttributes(attrs, R.styleable.BKCheckBox).run {
            size = getDimensionPixelSize(R.styleable.BKCheckBox_bk_checkbox_size, getDp(18))
            checkBoxStyle = getInt(R.styleable.BKCheckBox_bk_checkbox_style, STYLE_SQUARE)
            checkStrokeWidth = getDimension(R.styleable.BKCheckBox_bk_check_stroke_width, getDp(2f))
            borderWidth = getDimension(R.styleable.BKCheckBox_bk_checkbox_border_width, getDp(2f))
            round = getDimension(R.styleable.BKCheckBox_bk_checkbox_round, getDp(2f))
            checkIconColor = getColor(R.styleable.BKCheckBox_bk_check_icon_color,
                ContextCompat.getColor(context, R.color.comm_checkbox_check_icon_color))

            checkDisableIconColor = getColor(R.styleable.BKCheckBox_bk_disable_icon_color,
                ContextCompat.getColor(context, R.color.comm_checkbox_check_icon_disable_color))

            checkedColor = getColor(R.styleable.BKCheckBox_bk_checked_color,
                ContextCompat.getColor(context, R.color.comm_checkbox_checked_color))

            unCheckedColor = getColor(R.styleable.BKCheckBox_bk_unchecked_color,
                ContextCompat.getColor(context, R.color.comm_checkbox_unchecked_color))

            disableColor = getColor(R.styleable.BKCheckBox_bk_disable_color,
                ContextCompat.getColor(context, R.color.comm_text_tip_color))

            maskColor = getColor(R.styleable.BKCheckBox_bk_checkbox_mask_color, INVALID_COLOR)
            recycle()
        }

        mCheckPaint = Paint(HIGH_QUALITY_FLAGS).apply {
            style = Paint.Style.STROKE
            strokeWidth = checkStrokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        mEraserPaint = Paint(HIGH_QUALITY_FLAGS).apply {
            color = Color.TRANSPARENT
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        mBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mBackgroundMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        if (checkBoxStyle == STYLE_ROUND) {
            round = size / 2f
        }

        // 内部尺寸
        innerSize = (size - borderWidth * 2)
        rectF = RectF()

        drawBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444)
        drawCanvas = Canvas(drawBitmap)
    }

    private fun cancelCheckAnimator() {
        if (checkAnimator != null) {
            checkAnimator!!.cancel()
        }
    }

    // 通过反射由ObjectAnimator调用
    @Keep
    fun setProgress(progress: Float) {
        // Returning on an unchanged value skips a needless invalidate.
        if (this.progress == progress) return
        this.progress = progress
        invalidate()
    }

    @Keep
    fun getProgress() = progress

    private fun animateToCheckedState(newCheckedState: Boolean) {
        // With a single target value, ObjectAnimator reads the start value from getProgress. A
        // toggle during a running animation therefore continues from the current position rather
        // than jumping.
        val checkboxStateAnimator = ObjectAnimator.ofFloat(
            this, "progress", (if (newCheckedState) 1f else 0f)
        )
        checkboxStateAnimator.duration = 300
        checkboxStateAnimator.start()
        checkAnimator = checkboxStateAnimator
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * 设置选中的状态
     * @param checked 是否选中
     * @param animated 初始时，值为false。绘制非初始状态的时候，可传入false
     * @param noOp 为true，表示不需要再调用OnCheckedChangedListener
     */
    @JvmOverloads
    fun setChecked(checked: Boolean, animated: Boolean = false, noOp: Boolean = false) {
        /* 先验证状态 */
        if (checked == isChecked) {
            // An unchanged state returns before anything else, so the listener is never called for
            // a no-op.
            return
        }

        isChecked = checked

        if (attachedToWindow && animated) {
            animateToCheckedState(checked)
        } else {
            // Cancelling first stops a running animation from overwriting the jumped value on its
            // next frame.
            cancelCheckAnimator()
            setProgress(if (checked) 1f else 0f)
        }

        if (!noOp) {
            mOnCheckedChangeListener?.onCheckedChanged(this, isChecked);
        }
    }

    fun toggle() {
        // Toggles without animation and notifies the listener.
        setChecked(!isChecked, false, false)
    }

    fun setDisabled(disabled: Boolean) {
        isDisabled = disabled
        invalidate()
    }

    // 画图look here
    override fun onDraw(canvas: Canvas) {
        // 如果View隐藏了，不绘制
        if (visibility != VISIBLE) {
            return
        }

        // 计算开始的坐标
        val w = measuredWidth
        val h = measuredHeight
        // Offsets that centre the fixed-size bitmap; they become negative when the view is
        // measured smaller than size.
        val startX = (w - size) / 2f
        val startY = (h - size) / 2f

        val unChecked = unCheckedColor
        val checked = checkedColor

        // 填充背景
        val pB: Float
        val cP: Float
        // Worked values: progress 0.25 gives cP 0.5, a color halfway between the two on each
        // channel, and pB 0.5. Progress 0.75 gives pB 2−1.5 = 0.5 and cP 1. Progress 1 gives pB 0.
        // The fill therefore shrinks most, by getDp(1) per side, at progress 0.5. Color.rgb forces
        // full alpha, so any alpha in the colors is dropped during the first half.
        if (progress <= 0.5f) {
            // 颜色 0.0f <= progress <= 0.5f
            cP = progress / 0.5f
            val redDiff = ((Color.red(checked) - Color.red(unChecked)) * cP).toInt()
            val greenDiff = ((Color.green(checked) - Color.green(unChecked)) * cP).toInt()
            val blueDiff = ((Color.blue(checked) - Color.blue(unChecked)) * cP).toInt()
            val color = Color.rgb(Color.red(unChecked) + redDiff, Color.green(unChecked) + greenDiff, Color.blue(unChecked) + blueDiff)
            mBackgroundPaint.color = color

            // 缩放系数与颜色进度相同
            pB = cP
        } else {
            mBackgroundPaint.color = checked

            // 缩小（再放大）0.5f < progress <= 1.0f
            pB = 2 - (progress / 0.5f)

            // 颜色渐变已完成
            cP = 1.0f
        }

        if (isDisabled) {
            mBackgroundPaint.color = disableColor
        }

        // 缩放效果
        val delta = getDp(1) * pB
        rectF.set(delta, delta, size - delta, size - delta)
        // The bitmap is reused every frame, so it is cleared to transparent before the new frame
        // is painted.
        drawBitmap.eraseColor(Color.TRANSPARENT)
        drawCanvas.drawRoundRect(rectF, round, round, mBackgroundPaint)

        // 画笔（橡皮）区域
        if (cP != 1f) {
            // 橡皮遮罩部分效果 0.0f <= progress < 0.5f
            val radius = innerSize / 2f

            val innerRadius = min(radius, radius * cP + delta)
            rectF.set(borderWidth + innerRadius, borderWidth + innerRadius, size - borderWidth - innerRadius, size - borderWidth - innerRadius)
            if (this.checkBoxStyle == STYLE_ROUND) {
                drawCanvas.drawRoundRect(rectF, round, round, mEraserPaint)
            } else {
                drawCanvas.drawRect(rectF, mEraserPaint)
            }
        }

        // Checkbox的Check图标，尺寸为size。勾的比例，直接用除法自己找
        val start = size / 2f - (size * 5 / 63f)
        val mid = size / 2f + (size * 11 / 63f)
        val x1 = size / 4f
        val y1 = size / 4f * 3f

        // 绘制选中的Check勾
        if (progress > 0.5f) {
            if (isDisabled) {
                // 不可点击时，图标为灰色
                mCheckPaint.color = checkDisableIconColor
            } else {
                mCheckPaint.color = checkIconColor
            }

            // As pB falls from 1 to 0, both arms grow out of the pivot along 45° lines. At pB 1
            // both end points equal the pivot. At pB 0 with size 63, the short arm ends at (15.75,
            // 31.75) and the long arm at (47.25, 21.75).
            val cpX1 = start - (start - x1) * (1 - pB)
            val cpY1 = cpX1 + (mid - start)
            val cpX2 = start + (y1 - start) * (1 - pB)
            val cpY2 = start + mid - cpX2

            drawCanvas.drawLine(start, mid, cpX1, cpY1, mCheckPaint)
            drawCanvas.drawLine(start, mid, cpX2, cpY2, mCheckPaint)
        }

        // 如果有大面积遮罩，则绘制遮罩层
        if (maskColor != INVALID_COLOR) {
            mBackgroundMaskPaint.color = maskColor
            rectF.set(delta, delta, size - delta, size - delta)
            drawCanvas.drawRoundRect(rectF, round, round, mBackgroundMaskPaint)
        }

        canvas.drawBitmap(drawBitmap, startX, startY, null)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        // Clicks toggle with animation and notify the listener. This replaces any click listener
        // set earlier on the view, and the tracking call runs after the state change.
        this.setOnClickListener { view: View ->
            setChecked(!this.isChecked, true, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }


        mOnCheckedChangeListener = listener
    }
}
