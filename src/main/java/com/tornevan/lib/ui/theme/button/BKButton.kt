/*
 * A button whose background is either a drawable supplied by the layout or a BKButtonDrawable
 * built from the same attributes, with padding preserved on every background swap. Pressed and
 * disabled states appear as view alpha, gated by isChangeAlpha: 0.8 when pressed (0.4 in border
 * mode), 0.5 when disabled and 1.0 otherwise. The changeStyle methods restyle a BKButtonDrawable,
 * installing a default one first if needed, and then recompute the text colour from it. The
 * custom-drawable overloads skip that step and change the text colour only when one is passed.
 */
package com.tornevan.lib.ui.theme.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat

import com.tornevan.lib.ui.R

/**
 * 基于Button
 * 默认状态 按下 禁用
 * 按下的时候 透明度变化
 * 透明度变化可在layout配置
 */
class BKButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * These field defaults are overwritten in init by attribute reads whose fallbacks are true,
     * true and false.
     */
    var isAutoChangeTextColor: Boolean = false
    var isChangeAlpha: Boolean = false
    /**
     * Used only by pressedAlpha; the drawable keeps its own border flag.
     */
    var isBorderModel: Boolean = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BKButton, defStyleAttr, 0)
        // Declared as a nullable Drawable; it is reassigned to a BKButtonDrawable when the layout
        // supplies no drawable.
        var customDrawable: Drawable?
        try {
            isAutoChangeTextColor = typedArray.getBoolean(R.styleable.BKButton_isAutoChangeTextColor, true)
            isChangeAlpha = typedArray.getBoolean(R.styleable.BKButton_isChangeAlpha, true)
            isBorderModel = typedArray.getBoolean(R.styleable.BKButton_isBorderModel, false)
            customDrawable = typedArray.getDrawable(R.styleable.BKButton_customDrawable)
        } finally {
            // Recycled in finally, so the array is released even if one of the reads throws.
            typedArray.recycle()
        }
        if (customDrawable != null) {
            // A drawable from the layout is used as given, and the text colour is not touched.
            setBackgroundKeepingPadding(this, customDrawable)
            gravity = Gravity.CENTER
        } else {
            // A button inflated with attributes builds its drawable from them; a button created in
            // code gets the default drawable.
            customDrawable = if (attrs != null) {
                BKButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr)
            } else {
                BKButtonDrawable.defaultDrawable()
            }
            setBackgroundKeepingPadding(this, customDrawable)
            gravity = Gravity.CENTER
            // Here customDrawable is a BKButtonDrawable, so its border flag and colour list can
            // decide the text colour.
            changeTextColor(customDrawable)
        }
    }

    private fun changeTextColor(d: BKButtonDrawable) {
        // When this is off, whatever text colour the layout set is kept.
        if (!isAutoChangeTextColor) return
        // In border mode with a colour list, the text uses that list; in every other case it gets
        // the fixed primary text colour.
        if (d.isBorderModel && d.colorStateList != null) {
            setTextColor(d.colorStateList)
        } else {
            setTextColor(ActivityCompat.getColor(context, R.color.comm_text_h1_color))
        }
    }

    private fun setBackgroundKeepingPadding(view: View, d: Drawable?) {
        // A background that carries its own padding can replace the view's padding, so the four
        // sides are saved first and restored afterwards.
        val padding = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        view.background = d
        view.setPadding(padding[0], padding[1], padding[2], padding[3])
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // The isClickable check keeps a non-clickable button at full alpha while it is pressed.
        alpha = if (isChangeAlpha && pressed && isClickable) {
            pressedAlpha
        } else {
            NORMAL_ALPHA
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Alpha is recomputed only on a real change of the enabled state; with isChangeAlpha off
        // it is forced to 1.0.
        if (isEnabled != enabled) {
            alpha = if (isChangeAlpha) {
                if (enabled) NORMAL_ALPHA else DISABLED_ALPHA
            } else {
                NORMAL_ALPHA
            }
        }
        // super runs after the alpha update, so the isEnabled check above still sees the old
        // state.
        super.setEnabled(enabled)
    }

    /**
     * 设置渐变风格
     */
    @JvmOverloads
    fun changeStyleWithType(type: Int, isBorderModel: Boolean = false) {
        // Guarantees that the cast below succeeds: any other background, including one set by
        // changeStyleWithCustomDrawable, is replaced by the default drawable.
        if (background !is BKButtonDrawable) {
            val d = BKButtonDrawable.defaultDrawable()
            setBackgroundKeepingPadding(this, d)
        }
        val d = background as BKButtonDrawable
        // The isBorderModel parameter reaches only the drawable; the button's own field, which
        // pressedAlpha reads, stays unchanged.
        d.setBackgroundWithType(context, type, isBorderModel)
        // Lets the restyled drawable pick up the current pressed and enabled state.
        refreshDrawableState()
        // Runs after restyling because the drawable's border flag and colour list may have
        // changed.
        changeTextColor(d)
    }

    /**
     * 设置渐变风格
     */
    @JvmOverloads
    fun changeStyleWithRes(gradientRes: Int, isBorderModel: Boolean = false) {
        // Uses the same fallback as changeStyleWithType, so the cast always holds.
        if (background !is BKButtonDrawable) {
            val d = BKButtonDrawable.defaultDrawable()
            setBackgroundKeepingPadding(this, d)
        }
        val d = background as BKButtonDrawable
        d.setBackgroundWithRes(context, gradientRes, isBorderModel)
        refreshDrawableState()
        changeTextColor(d)
    }

    /**
     * 覆盖当前风格
     */
    @JvmOverloads
    fun changeStyleWithCustomDrawable(@DrawableRes drawable: Int, @ColorInt textColor: Int = -1) {
        // A later changeStyleWithType or changeStyleWithRes call discards this background in
        // favour of a default BKButtonDrawable.
        setBackgroundKeepingPadding(this, ActivityCompat.getDrawable(context, drawable))
        refreshDrawableState()
        // -1 keeps the current text colour; no automatic text colour is applied on this path.
        if (textColor != -1) {
            setTextColor(textColor)
        }
    }

    /**
     * 覆盖当前风格
     */
    @JvmOverloads
    fun changeStyleWithCustomDrawable(drawable: Drawable, @ColorInt textColor: Int = -1) {
        // Same as the resource overload, but takes a drawable that is already built.
        setBackgroundKeepingPadding(this, drawable)
        refreshDrawableState()
        if (textColor != -1) {
            setTextColor(textColor)
        }
    }


    /**
     * Read on every press, so a change to isBorderModel takes effect on the next press.
     */
    private val pressedAlpha: Float
        get() = if (isBorderModel) 0.4f else PRESSED_ALPHA

    companion object {
        const val STYLE_1 = 1
        const val STYLE_2 = 2
        const val STYLE_3 = 3
        const val STYLE_4 = 3
        /**
         * The alpha levels are 0.8 when pressed, 1.0 when normal and 0.5 when disabled; border
         * mode uses 0.4 for the pressed state instead.
         */
        const val PRESSED_ALPHA = 0.8f
        const val NORMAL_ALPHA = 1.0f
        const val DISABLED_ALPHA = 0.5f
    }
}
