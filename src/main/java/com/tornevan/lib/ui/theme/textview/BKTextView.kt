/*
 * A day/night-aware text view that reads bold, theme, auto-gravity, emoji and background-radius
 * attributes while it is constructed, then applies bold, corner radius and theme color from them.
 * When auto-gravity is on, onSizeChanged picks the horizontal gravity from the line count: the
 * configured direction for a single line, START for several. The companion constants are the
 * values that the theme and direction attributes are matched against.
 */
package com.tornevan.lib.ui.theme.textview

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tornevan.lib.ui.R

import android.content.Context

/**
 * 需要应用内黑白模式切换的 `TextView`
 *
 * <div class="note">
 * 支持自动设置 gravity 的方式解决多行与单行 `gravity` 属性设置问题
 * </div>
 */
open class BKTextView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BKBaseTextView(context, attrs, defStyleAttr) {
    
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, android.R.attr.textViewStyle)
    
    /**
     * 主题属性
     */
    var theme: Int = THEME_H1
    
    /**
     * 当为单行时，设置的 gravity 方向 [.DIRECTION_LEFT]或[.DIRECTION_CENTER]或[.DIRECTION_RIGHT]
     */
    var autoGravityDirection: Int = DIRECTION_CENTER
    
    /**
     * 文字是否使用粗体
     */
    var useBoldStyle: Boolean = false
    
    /**
     * 是否需要自动设置 gravity 标志位
     *
     * <div class="note">
     * 解决多行布局水平居中显示的问题
     * </div>
     *
     * @see .setGravity
     */
    var isAutoGravity: Boolean = false
    
    /**
     * 是否支持 Emoji 表情
     */
    var isSupportEmoji: Boolean = false
    
    /**
     * 是否支持 Emoji 表情的日夜间模式
     */
    var isSupportEmojiDayNight: Boolean = false
    
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BKTextView)
        try {
            useBoldStyle = array.getBoolean(R.styleable.BKTextView_bk_bold, false)
            // When bk_style is absent, the -1 default replaces the THEME_H1 initializer, and
            // setThemeStyle then leaves the text color as it is.
            theme = array.getInt(R.styleable.BKTextView_bk_style, -1)
            isAutoGravity = array.getBoolean(R.styleable.BKTextView_bk_auto_gravity, false)
            isSupportEmoji = array.getBoolean(R.styleable.BKTextView_bk_support_emoji, false)
            autoGravityDirection =
                array.getInt(R.styleable.BKTextView_bk_auto_gravity_direction, DIRECTION_CENTER)
            isSupportEmojiDayNight =
                array.getBoolean(R.styleable.BKTextView_bk_support_emoji_day_night, false)
            // This runs after the superclass has applied android:background, so a plain color
            // background is swapped for a rounded one here.
            setBackgroundRadius(array.getDimension(R.styleable.BKTextView_bk_background_radius, 0f))
        } finally {
            array.recycle()
        }
        
        // 根据属性进行相关属性设置
        if (useBoldStyle) {
            setBold()
        }
        setThemeStyle(theme)
    }
    
    /**
     * Gravity is adjusted only from this callback, so it reflects the line count at the time of a
     * size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 处理 gravity 属性
        if (isAutoGravity) {
            val gravity: Int
            // For example, DIRECTION_RIGHT gives END on one line but START once the text wraps to
            // two lines; a lineCount of 0 counts as a single line, and unknown direction values
            // fall back to CENTER_HORIZONTAL.
            if (lineCount <= 1) {
                gravity = when (autoGravityDirection) {
                    DIRECTION_LEFT -> Gravity.START
                    DIRECTION_CENTER -> Gravity.CENTER_HORIZONTAL
                    DIRECTION_RIGHT -> Gravity.END
                    else -> Gravity.CENTER_HORIZONTAL
                }
            } else {
                gravity = Gravity.START
            }
            setGravity(gravity)
        }
    }
    
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        val txt = text
        super.setText(txt, type)
    }
    
    /**
     * 直接设置粗体字
     */
    fun setBold() {
        setTypeface(Typeface.DEFAULT_BOLD)
    }
    
    /**
     * 给纯色背景设置圆角
     *
     * @param radius 圆角半径
     */
    fun setBackgroundRadius(radius: Float) {
        // Only a ColorDrawable is replaced: its color is copied into a GradientDrawable with the
        // given corner radius, so a red background with radius 8 becomes a red rounded rectangle.
        // A radius of 0 still performs the swap, while other drawables and a null background stay
        // as they are.
        val background = background
        if (background is ColorDrawable) {
            val backgroundColor = background.color
            val drawable = GradientDrawable()
            drawable.cornerRadius = radius
            drawable.setColor(backgroundColor)
            setBackground(drawable)
        }
    }
    
    /**
     * 设置当前的样式
     *
     * @param style 指定主题
     */
    fun setThemeStyle(style: Int) {
        // THEME_TITLE combines bold with the H1 color; THEME_BOOK_INFO_TITLE and any other value
        // change nothing.
        when (style) {
            THEME_TITLE -> {
                setBold()
                setTextColor(ContextCompat.getColor(context, R.color.comm_text_h1_color))
            }
            THEME_H1 -> setTextColor(ContextCompat.getColor(context, R.color.comm_text_h1_color))
            THEME_H2 -> setTextColor(ContextCompat.getColor(context, R.color.comm_text_h2_color))
        }
    }
    
    companion object {
        
        const val THEME_TITLE = 1
        const val THEME_H1 = 2
        const val THEME_H2 = 3
        const val THEME_BOOK_INFO_TITLE = 4
        
        const val DIRECTION_LEFT = 1
        const val DIRECTION_CENTER = 2
        const val DIRECTION_RIGHT = 3
        
        const val INVALID_VALUE = -1
    }
}
