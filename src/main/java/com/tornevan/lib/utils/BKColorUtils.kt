/*
 * Color arithmetic on packed ARGB ints: replacing or scaling alpha, per-channel interpolation,
 * luma-based lightness, HSV darkening, blends toward black or white, and a pressed/normal
 * ColorStateList. computeColor and constrain are shared building blocks, and adjustForegroundColor
 * picks its blend direction from isLightColor.
 */
package com.tornevan.lib.utils

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt
import splitties.init.appCtx

/**
 * 颜色相关
 */
object BKColorUtils {
    // Set the alpha value of the `color` to be the given `alpha` value.
    @JvmStatic
    fun setColorAlpha(color: Int, alpha: Float): Int {
        // Clamps alpha to 0..1 and then replaces the color's alpha entirely, e.g. 0.5 gives (0.5 *
        // 255).toInt() = 127 and -0.2 gives 0.
        val validAlpha: Float
        validAlpha = if (alpha < 0) {
            0.0f
        } else if (alpha > 1) {
            1.0f
        } else {
            alpha
        }
        return setColorAlpha(color, validAlpha, true)
    }

    /**
     * Example with override false: color 0x80FF0000 and alpha 0.5 give base 128, new alpha 64 and
     * result 0x40FF0000; alpha is not clamped here, so callers keep it within 0..1.
     */
    @ColorInt
    fun setColorAlpha(@ColorInt color: Int, alpha: Float, override: Boolean): Int {
        // 计算实际的用于设置到颜色中的alpha值
        // 如果 override 为 true，则以 255 为基准乘以传入的 alpha；
        // 否则,需要将传入的 alpha 与颜色原有的 alpha 值相乘,得到最终的 alpha
        val baseAlpha = if (override) 255 and 0xFF else (color shr 24) and 0xFF
        // 将颜色的最高8位(第一个字节)清零,得到去除了整体透明度的颜色值剩余的位
        val withoutAlpha = color and 0x00FFFFFF
        // 将去除了原 alpha 的颜色值和新的 alpha 值通过位移和位运算合并成最终的颜色值
        // alpha 左移 24 位最终得到一个32位的整数
        return withoutAlpha or ((alpha * baseAlpha).toInt() shl 24)
    }

    /**
     * 根据百分比去获取到颜色
     *
     * @param fromColor 原始颜色值
     * @param toColor   目标颜色值
     * @param fraction  过渡的百分比
     * @return 过渡过程中的颜色值
     */
    // 颜色值范围在0～255之间
    @JvmStatic
    fun computeColor(@ColorInt fromColor: Int, @ColorInt toColor: Int, fraction: Float): Int {
        val fraction = constrain(fraction, 0f, 1f)

        // Each channel moves linearly and the step is truncated toward zero, e.g. red 200 to 100
        // at 0.5 gives 200 + (-50) = 150, and alpha 0 to 255 at 0.5 gives 127.
        val valueAlpha = ((Color.alpha(toColor) - Color.alpha(fromColor)) * fraction).toInt() + Color.alpha(fromColor)
        val valueRed = ((Color.red(toColor) - Color.red(fromColor)) * fraction).toInt() + Color.red(fromColor)
        val valueGreen = ((Color.green(toColor) - Color.green(fromColor)) * fraction).toInt() + Color.green(fromColor)
        val valueBlue = ((Color.blue(toColor) - Color.blue(fromColor)) * fraction).toInt() + Color.blue(fromColor)

        return Color.argb(valueAlpha, valueRed, valueGreen, valueBlue)
    }

    /**
     * 颜色转string
     */
    fun colorToString(color: Int): String {
        // Always eight uppercase hex digits with alpha first, e.g. Color.RED becomes #FFFF0000.
        return String.format("#%08X", color)
    }

    /**
     * 获取颜色
     */
    @ColorInt
    @JvmStatic
    fun getColor(@ColorRes res: Int): Int {
        return ContextCompat.getColor(appCtx, res)
    }

    /**
     * 返回是否浅色
     */
    fun isLightColor(@ColorInt color: Int): Boolean {
        val blueVal = Color.blue(color) * 0.114
        val greenVal = Color.green(color) * 0.587
        val redVal = Color.red(color) * 0.299
        // Alpha is ignored and the threshold is half of 255; pure green scores about 149.7 and
        // counts as light, while pure red scores about 76.2 and counts as dark.
        return redVal + greenVal + blueVal >= 127.5
    }

    /**
     * 夜间模式获取颜色
     */
    @ColorInt
    fun getNightColor(@ColorInt color: Int): Int {
        val alpha = Color.alpha(color)
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.7f //V明度整体变暗
        return Color.HSVToColor(alpha, hsv)
    }

    /**
     * 获取点击态颜色selector
     */
    fun getClickColorState(normal: Int, pressed: Int): ColorStateList {
        val colors = intArrayOf(
            normal,
            pressed,
            normal
        )
        // States are matched in order and the first match wins: not pressed gives normal, pressed
        // gives pressed, and the empty last entry matches anything else.
        val states = arrayOfNulls<IntArray>(3)
        states[0] = intArrayOf(-android.R.attr.state_pressed)
        states[1] = intArrayOf(android.R.attr.state_pressed)
        states[2] = intArrayOf()
        return ColorStateList(states, colors)
    }

    fun adjustAlpha(color: Int, factor: Float): Int {
        // Scales the existing alpha with rounding, e.g. alpha 200 and factor 0.5 give 100; the
        // factor should keep the result within 0..255.
        return Color.argb(
            (Color.alpha(color) * factor).roundToInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    /**
     * 水波纹颜色
     */
    @ColorInt
    @JvmStatic
    fun getRippleColor(@ColorInt color: Int): Int {
        return ColorUtils.blendARGB(color, Color.BLACK, 0.10f)
    }

    /**
     * 自适应颜色
     * 如果color为浅色则混合黑色  否则混合白色
     */
    fun adjustForegroundColor(@ColorInt color: Int): Int {
        // Black and white are opaque, so the blend also raises alpha, e.g. a fully transparent
        // white ends with alpha 20.
        return if (isLightColor(color)) {
            computeColor(color, Color.BLACK, 0.08f)
        } else computeColor(color, Color.WHITE, 0.1f)
    }

    fun constrain(amount: Float, low: Float, high: Float): Float {
        // A NaN amount passes through unchanged, because the comparison with low is false and min
        // returns NaN.
        return if (amount < low) low else Math.min(amount, high)
    }
}
