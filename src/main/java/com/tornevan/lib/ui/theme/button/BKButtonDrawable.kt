/*
 * Builds the rounded-rectangle background for BK buttons as a GradientDrawable whose fill or
 * stroke color follows a ColorStateList. fromAttributeSet reads the BKButton styleable attributes,
 * or falls back to a color set picked by style type, and chooses between fill mode and border
 * mode. setBackgroundWithType and setBackgroundWithRes switch modes later. The chosen list and
 * isBorderModel are kept on the instance, and onStateChange reads them on every state change to
 * repaint either the stroke or the fill. When mRadiusAdjustBounds is set, onBoundsChange
 * recomputes the corner radius from the current size.
 */
package com.tornevan.lib.ui.theme.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.app.ActivityCompat
import com.tornevan.lib.ui.R
import com.tornevan.lib.utils.getDp

class BKButtonDrawable() : GradientDrawable() {

    /**
     * Last list passed to setBackgroundData or setStrokeData. While it is null, state changes fall
     * back to GradientDrawable's own handling.
     */
    var colorStateList: ColorStateList? = null
        private set

    /**
     * Stroke width in pixels for border mode. Only setStrokeData changes it, so the
     * setBackgroundWith methods reuse whatever width is current.
     */
    private var mStrokeWidth = getDp(STROKE_WIDTH)

    var isBorderModel = false
        private set

    var mRadiusAdjustBounds = false //圆角是否随着控件高度变化而变化,且一直保持药丸型

    companion object {

        private const val DEFAULT_RADIUS = 6
        private const val STROKE_WIDTH = 1

        /**
         * Returns a fill-mode drawable with no color list and a uniform corner radius of
         * getDp(DEFAULT_RADIUS).
         */
        fun defaultDrawable(): BKButtonDrawable {
            return BKButtonDrawable().also {
                it.cornerRadius = getDp(DEFAULT_RADIUS).toFloat()
            }
        }

        /**
         * All attributes are read and the TypedArray is recycled before the drawable is
         * configured. An explicit buttonBackgroundColor wins over styleType. If
         * isRadiusAdjustBounds is set, every radius attribute is ignored. Otherwise, if any
         * per-corner radius is positive, all four corners come from the per-corner values, with
         * unset ones becoming 0; if none is positive, the single radius value is used. Example:
         * radiusTopLeft=8px and nothing else gives cornerRadii {8,8,0,0,0,0,0,0}, so only the
         * top-left corner is rounded.
         */
        fun fromAttributeSet(
            context: Context,
            attrs: AttributeSet,
            defStyleAttr: Int
        ): BKButtonDrawable {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.BKButton,
                defStyleAttr,
                0
            )
            var colorStateList =
                typedArray.getColorStateList(R.styleable.BKButton_buttonBackgroundColor)
            val strokeWidth = typedArray.getDimensionPixelSize(
                R.styleable.BKButton_borderWidth,
                getDp(STROKE_WIDTH)
            )
            val isRadiusAdjustBounds =
                typedArray.getBoolean(R.styleable.BKButton_isRadiusAdjustBounds, false)
            val isBorderModel = typedArray.getBoolean(R.styleable.BKButton_isBorderModel, false)
            val radius = typedArray.getDimensionPixelSize(
                R.styleable.BKButton_radius,
                getDp(DEFAULT_RADIUS)
            )
            val radiusLeftTop = typedArray.getDimensionPixelSize(R.styleable.BKButton_radiusTopLeft, 0)
            val radiusRightTop = typedArray.getDimensionPixelSize(R.styleable.BKButton_radiusTopRight, 0)
            val radiusLeftBottom = typedArray.getDimensionPixelSize(R.styleable.BKButton_radiusBottomLeft, 0)
            val radiusRightBottom = typedArray.getDimensionPixelSize(R.styleable.BKButton_radiusBottomRight, 0)
            val styleType = typedArray.getInt(R.styleable.BKButton_styleType, 0)
            typedArray.recycle()
            val drawable = BKButtonDrawable()
            if (colorStateList == null) {
                colorStateList = getColorStateListByType(context, styleType)
            }
            drawable.isBorderModel = isBorderModel
            if (isBorderModel) {
                drawable.setStrokeData(strokeWidth, colorStateList!!)
            } else {
                drawable.setBackgroundData(colorStateList!!)
            }

            if (isRadiusAdjustBounds) {
                drawable.mRadiusAdjustBounds = true
            } else {
                if (radiusLeftTop > 0 || radiusRightTop > 0 || radiusLeftBottom > 0 || radiusRightBottom > 0) {
                    // Radii go in x,y pairs per corner, clockwise from top-left, which is the
                    // order GradientDrawable expects.
                    drawable.cornerRadii = floatArrayOf(
                        radiusLeftTop.toFloat(),
                        radiusLeftTop.toFloat(),       //top_left_radius
                        radiusRightTop.toFloat(),
                        radiusRightTop.toFloat(),      //top_right_radius
                        radiusRightBottom.toFloat(),
                        radiusRightBottom.toFloat(),   //bottom_right_radius
                        radiusLeftBottom.toFloat(),
                        radiusLeftBottom.toFloat()     //bottom_left_radius
                    )
                } else {
                    drawable.cornerRadius = radius.toFloat()
                }
            }

            return drawable
        }

        /**
         * Maps styleType to a three-entry color list. Unknown types, including the attribute
         * default 0, get the first-level colors. Only type 4 uses distinct colors for disabled and
         * pressed; the other types repeat one color, so those buttons look the same in every
         * state.
         */
        private fun getColorStateListByType(context: Context, type: Int): ColorStateList {
            val colors = when (type) {
                2 -> intArrayOf( //二级按钮
                    ActivityCompat.getColor(context, R.color.comm_button_style2_default),
                    ActivityCompat.getColor(context, R.color.comm_button_style2_default),
                    ActivityCompat.getColor(context, R.color.comm_button_style2_default)
                )
                3 -> { //三级按钮
                    intArrayOf(
                        ActivityCompat.getColor(context, R.color.comm_button_style3_default),
                        ActivityCompat.getColor(context, R.color.comm_button_style3_default),
                        ActivityCompat.getColor(context, R.color.comm_button_style3_default)
                    )
                }
                4 -> { //四级按钮
                    intArrayOf(
                        ActivityCompat.getColor(context, R.color.comm_button_white_disable), // disabled_state
                        ActivityCompat.getColor(context, R.color.comm_button_style1_press), // pressed_state
                        ActivityCompat.getColor(context, R.color.comm_button_style1_default)
                    )
                }
                else -> { //其他默认为一级按钮
                    intArrayOf(
                        ActivityCompat.getColor(context, R.color.comm_button_style1_default),
                        ActivityCompat.getColor(context, R.color.comm_button_style1_default),
                        ActivityCompat.getColor(context, R.color.comm_button_style1_default)
                    )
                }
            }

            // ColorStateList returns the first entry that matches, so disabled is checked before
            // pressed. The empty set matches any state and must stay last. A disabled button that
            // is also pressed therefore takes the disabled color.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),  //禁用状态
                intArrayOf(android.R.attr.state_pressed), //点击状态
                intArrayOf()
            )
            return ColorStateList(states, colors)

        }
    }

    private fun setBackgroundData(colorStateList: ColorStateList) {
        this.colorStateList = colorStateList
        this.setColor(colorStateList)
    }

    private fun setStrokeData(strokeWidth: Int, colorStateList: ColorStateList) {
        this.colorStateList = colorStateList
        mStrokeWidth = strokeWidth
        this.setStroke(mStrokeWidth, colorStateList)
    }

    /**
     * Resolves the color for the new state set, falling back to transparent when nothing matches.
     * It applies that color to the stroke in border mode and to the fill otherwise. Returning true
     * tells the framework the drawable changed and must be redrawn. Super is still called first so
     * GradientDrawable can update its own state.
     */
    override fun onStateChange(stateSet: IntArray): Boolean {
        val superRet = super.onStateChange(stateSet)
        return if (colorStateList != null && isBorderModel) {
            val color = colorStateList!!.getColorForState(stateSet, Color.TRANSPARENT)
            this.setStroke(mStrokeWidth, color)
            true
        } else if (colorStateList != null) {
            val color = colorStateList!!.getColorForState(stateSet, Color.TRANSPARENT)
            this.setColor(color)
            true
        } else {
            superRet
        }
    }

    /**
     * Reports stateful when the kept list varies by state, so the View keeps passing state changes
     * into onStateChange.
     */
    override fun isStateful() =
        colorStateList?.isStateful ?: false || super.isStateful()

    /**
     * Keeps a pill shape. For bounds of 120×40 the radius becomes min(120,40)/2 = 20; integer
     * division drops the half pixel for odd sizes.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        if (mRadiusAdjustBounds) {
            cornerRadius = (Math.min(bounds.width(), bounds.height()) / 2).toFloat()
        }
    }

    /**
     * Clears the color of the unused mode first: fill set to 0 in border mode, stroke color set to
     * 0 in fill mode. Without this, switching modes would leave the previous color visible. The
     * stroke width stays mStrokeWidth.
     */
    fun setBackgroundWithType(context: Context, type: Int, isBorderModel: Boolean) {
        this.isBorderModel = isBorderModel

        if (isBorderModel) {
            this.setColor(0)
            this.setStrokeData(mStrokeWidth, getColorStateListByType(context, type))
        } else {
            this.setStroke(mStrokeWidth, 0)
            this.setBackgroundData(getColorStateListByType(context, type))
        }
    }

    /**
     * Same mode switch as setBackgroundWithType, but the list comes from a color resource id.
     */
    fun setBackgroundWithRes(context: Context, res: Int, isBorderModel: Boolean) {
        this.isBorderModel = isBorderModel
        if (isBorderModel) {
            this.setColor(0)
            this.setStrokeData(mStrokeWidth, context.resources.getColorStateList(res))
        } else {
            this.setStroke(mStrokeWidth, 0)
            this.setBackgroundData(context.resources.getColorStateList(res))
        }

    }
}
