/*
 * Keeps a registry of theme models keyed by style id and turns the active theme into concrete
 * colors and drawables. The active id is read from ThemeConfig on every call, so a saved theme
 * change or a night mode switch shows up on the next lookup with no refresh step. Any id missing
 * from the table falls back to the THEME_STYLE_1 model built by defaultTheme. The color and
 * drawable helpers resolve resources through appCtx and then adjust them. Some helpers test the
 * current background's lightness and others test the night flag, and these are separate checks.
 * The overloads at the end pin default arguments for Java callers.
 */
package com.tornevan.lib.theme

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.collection.SparseArrayCompat
import androidx.collection.contains
import androidx.core.content.ContextCompat
import com.tornevan.lib.utils.BKColorUtils
import com.tornevan.lib.utils.BKDrawableUtils
import splitties.init.appCtx

object AppTheme {

    /**
     * Lookup table from style id to model, filled once in init. Because it is a var, replacing it
     * changes every later lookup, including the result of isValidTheme.
     */
    var THEME = SparseArrayCompat<ThemeModel>()

    /**
     * Values for ThemeModel.backgroundType; only the style 1 model is built as TYPE_IMAGE.
     */
    const val TYPE_IMAGE = 1
    const val TYPE_COLOR = 0

    /**
     * These style ids serve both as keys in THEME and as ThemeModel.type. They are not declared in
     * numeric order. Id 6 is the night theme, which ThemeConfig.getTheme forces while night mode
     * is on.
     */
    const val THEME_STYLE_0 = 0 //白色
    const val THEME_STYLE_1 = 1 //牛皮纸
    const val THEME_STYLE_2 = 2 //绿色
    const val THEME_STYLE_3 = 3 //淡黄
    const val THEME_STYLE_7 = 7 //浅灰
    const val THEME_STYLE_5 = 5 //蓝色
    const val THEME_STYLE_4 = 4 //棕色
    const val THEME_STYLE_NIGHT = 6  //夜间

    /**
     * Registers eight styles, ids 0 through 7. Only styles 0 and 1 get a background drawable, and
     * the rest pass -1 as backgroundImageRes. Style 1 reuses defaultTheme, so the stored entry and
     * the fallback are equal by value.
     */
    init {
        THEME.apply {
            put(THEME_STYLE_0, ThemeModel(THEME_STYLE_0, "白色", TYPE_COLOR
                    , R.drawable.theme_white_background
                    , R.color.theme_background_0
                    , R.color.theme_foreground_0
                    , R.color.theme_font_color_0
                    , R.color.theme_high_light_color_0
                    , R.color.theme_tint_color_0))
            put(THEME_STYLE_1, defaultTheme())
            put(THEME_STYLE_2, ThemeModel(THEME_STYLE_2, "绿色", TYPE_COLOR
                    , -1
                    , R.color.theme_background_2
                    , R.color.theme_foreground_2
                    , R.color.theme_font_color_2
                    , R.color.theme_high_light_color_2
                    , R.color.theme_tint_color_2))
            put(THEME_STYLE_3, ThemeModel(THEME_STYLE_3, "淡黄色", TYPE_COLOR
                    , -1
                    , R.color.theme_background_3
                    , R.color.theme_foreground_3
                    , R.color.theme_font_color_3
                    , R.color.theme_high_light_color_3
                    , R.color.theme_tint_color_3))
            put(THEME_STYLE_7, ThemeModel(THEME_STYLE_7, "浅灰色", TYPE_COLOR
                    , -1
                    , R.color.theme_background_7
                    , R.color.theme_foreground_7
                    , R.color.theme_font_color_7
                    , R.color.theme_high_light_color_7
                    , R.color.theme_tint_color_7))
            put(THEME_STYLE_5, ThemeModel(THEME_STYLE_5, "蓝色", TYPE_COLOR
                    , -1
                    , R.color.theme_background_5
                    , R.color.theme_foreground_5
                    , R.color.theme_font_color_5
                    , R.color.theme_high_light_color_5
                    , R.color.theme_tint_color_5))
            put(THEME_STYLE_4, ThemeModel(THEME_STYLE_4, "棕色", TYPE_COLOR
                    , -1
                    , R.color.theme_background_4
                    , R.color.theme_foreground_4
                    , R.color.theme_font_color_4
                    , R.color.theme_high_light_color_4
                    , R.color.theme_tint_color_4))
            put(THEME_STYLE_NIGHT, ThemeModel(THEME_STYLE_NIGHT, "夜间", TYPE_COLOR
                    , -1
                    , R.color.theme_background_night
                    , R.color.theme_foreground_night
                    , R.color.theme_font_color_night
                    , R.color.theme_high_light_color_night
                    , R.color.theme_tint_color_night))
        }
    }

    private fun getColor(@ColorRes res: Int): Int {
        return ContextCompat.getColor(appCtx, res)
    }

    /**
     * Builds a new model on every call. Because getThemeModel returns this for unknown ids, the
     * fallback and the stored style 1 compare equal but are different instances.
     */
    @JvmStatic
    fun defaultTheme(): ThemeModel {
        return ThemeModel(THEME_STYLE_1, "牛皮纸", TYPE_IMAGE
                , R.drawable.theme_background_1
                , R.color.theme_background_1
                , R.color.theme_foreground_1
                , R.color.theme_font_color_1
                , R.color.theme_high_light_color_1
                , R.color.theme_tint_color_1)
    }

    /**
     * True only for ids that are keys in THEME; with the table from init, that is 0 through 7.
     */
    @JvmStatic
    fun isValidTheme(theme: Int): Boolean {
        return theme in THEME
    }

    /**
     * Never returns null; an unknown id such as 9 yields defaultTheme().
     */
    fun getThemeModel(theme: Int): ThemeModel {
        return THEME[theme] ?: defaultTheme()
    }

    @JvmStatic
    fun getThemeModel(): ThemeModel {
        return getThemeModel(ThemeConfig.getTheme())
    }


    /**
     * Comic screens get only two looks. Night stays night, and every other saved theme, style 1
     * included, maps to style 0.
     */
    @JvmStatic
    fun getComicThemeModel(): ThemeModel {
        return getThemeModel(ThemeConfig.getTheme().let {
            if (it == THEME_STYLE_NIGHT) it else THEME_STYLE_0
        })
    }


    @JvmStatic
    fun getFontColor(): Int {
        return ContextCompat.getColor(appCtx, getThemeModel().fontColorRes)
    }

    /**
     * 当前主题背景色与白色混合后的颜色
     */
    @JvmStatic
    fun getFlipBackgroundColor(): Int {
        val themeModel = getThemeModel()
        // The mix ratio depends on the theme id: brown (4) and night (6) pass 0.1, and every other
        // style passes 0.6.
        return BKColorUtils.computeColor(
                themeModel.getBackgroundColor(), Color.WHITE,
                when (themeModel.type) {
                    THEME_STYLE_4, THEME_STYLE_NIGHT -> 0.1f
                    else -> 0.6f
                }
        )
    }


    /**
     * Delegates with alpha 0.6. Unlike getThemeTintCustomAlphaIcon, isCleanColor defaults to false
     * here, so by default the icon is only faded on dark backgrounds and is not tinted.
     */
    @JvmStatic
    fun getThemeTintIcon(@DrawableRes drawableRes: Int, tintColor: Int = -1, isCleanColor: Boolean = false): Drawable? {
        return getThemeTintCustomAlphaIcon(drawableRes, tintColor, isCleanColor, 0.6f)

    }

    /**
     * Loads the drawable, then either recolors it or fades it. With isCleanColor, it tints with
     * tintColor, where -1 selects the theme tint; because Color.WHITE is also -1, passing white
     * also picks the theme tint. Otherwise the drawable is left unchanged on light backgrounds and
     * gets alpha (0xff * alpha).toInt() on dark ones, so 0.7 gives 178.
     */
    @JvmStatic
    fun getThemeTintCustomAlphaIcon(@DrawableRes drawableRes: Int, tintColor: Int = -1, isCleanColor: Boolean = true, alpha: Float = 0.7f): Drawable? {
        val themeModel = getThemeModel()
        val drawable = ContextCompat.getDrawable(appCtx, drawableRes)
        when {
            // The !! makes this branch throw if getDrawable returns null.
            isCleanColor -> return BKDrawableUtils.tintDrawable(
                    drawable!!,
                    if (tintColor == -1) themeModel.getTintColor() else tintColor
            )
            else -> {
                if (!BKColorUtils.isLightColor(themeModel.getBackgroundColor())) {
                    // mutate() gives this drawable its own state, so the alpha change does not
                    // spread to other drawables loaded from the same resource.
                    drawable?.mutate()?.alpha = (0xff * alpha).toInt()
                }
            }
        }
        return drawable
    }

    /**
     * Fades the icon based only on the night flag, not on background lightness. 0xb2 is 178, the
     * same alpha that 0.7 produces in getThemeTintCustomAlphaIcon.
     */
    @JvmStatic
    fun getTintIconWithDayNight(@DrawableRes drawableRes: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(appCtx, drawableRes)
        if (ThemeConfig.isNightMode()) {
            drawable?.mutate()?.alpha = 0xb2
        }
        return drawable
    }

    /**
     * Night uses the font color at 0.2 alpha and every other style uses the tint color at 0.1.
     * getParagraphExplicitColor computes the same value.
     */
    @JvmStatic
    fun getMenuTabColor(): Int {
        val themeModel = getThemeModel()
        return when (themeModel.type) {
            THEME_STYLE_NIGHT -> themeModel.getFontColorWithAlpha(0.2f)
            else -> themeModel.getTintColorWithAlpha(0.1f)
        }
    }

    fun getTintColor(alpha: Float = 1.0f): Int {
        val themeModel = getThemeModel()
        return themeModel.getTintColorWithAlpha(alpha)
    }

    /**
     * Applies getNightColor whenever the current background is not light, which covers night and
     * any dark day theme. An alpha of exactly 1f skips setColorAlpha and keeps the resource's own
     * alpha.
     */
    @JvmStatic
    fun getColorWithLightDark(@ColorRes res: Int, alpha: Float = 1.0f): Int {
        val color = getColor(res)
        val themeModel = getThemeModel()
        val newColor = when {
            !BKColorUtils.isLightColor(themeModel.getBackgroundColor()) -> BKColorUtils.getNightColor(color)
            else -> color
        }
        return when {
            alpha == 1f -> newColor
            else -> BKColorUtils.setColorAlpha(newColor, alpha)
        }
    }

    /**
     * Works like getColorWithLightDark but checks only the stored night flag, so a dark non-night
     * theme keeps the plain color.
     */
    @JvmStatic
    fun getColorWithDayNight(@ColorRes res: Int, alpha: Float = 1.0f): Int {
        val color = getColor(res)
        val newColor = when {
            ThemeConfig.isNightMode() -> BKColorUtils.getNightColor(color)
            else -> color
        }
        return when {
            alpha == 1f -> newColor
            else -> BKColorUtils.setColorAlpha(newColor, alpha)
        }
    }

    /**
     * Mixes toward black through computeColor; toLightColor does the same toward white.
     */
    fun toDarkColor(color: Int, ratio: Float): Int {
        return BKColorUtils.computeColor(color, Color.BLACK, ratio)
    }

    fun toLightColor(color: Int, ratio: Float): Int {
        return BKColorUtils.computeColor(color, Color.WHITE, ratio)
    }

    @JvmStatic
    fun getCommentSwitchColor(): Int {
        val themeModel = getThemeModel()
        return themeModel.getForegroundColor()
    }

    @JvmStatic
    fun getParagraphExplicitColor(): Int {
        val themeModel = getThemeModel()
        return when (themeModel.type) {
            THEME_STYLE_NIGHT -> themeModel.getFontColorWithAlpha(0.2f)
            else -> themeModel.getTintColorWithAlpha(0.1f)
        }
    }

    @JvmStatic
    fun getColorWithDayNight(@ColorRes res: Int): Int {
        return getColorWithDayNight(res, 1.0f)
    }

    @JvmStatic
    fun getColorWithLightDark(@ColorRes res: Int): Int {
        return getColorWithLightDark(res, 1.0f)
    }

    @JvmStatic
    fun getThemeTintCustomAlphaIcon(@DrawableRes drawableRes: Int): Drawable? {
        return getThemeTintCustomAlphaIcon(drawableRes, -1, true, 0.7f)
    }

    @JvmStatic
    fun getThemeTintCustomAlphaIcon(@DrawableRes drawableRes: Int, tintColor: Int): Drawable? {
        return getThemeTintCustomAlphaIcon(drawableRes, tintColor, true, 0.7f)
    }

    /**
     * Keeps alpha at 0.7, whereas the getThemeTintIcon overloads use 0.6.
     */
    @JvmStatic
    fun getThemeTintCustomAlphaIcon(@DrawableRes drawableRes: Int, tintColor: Int, isCleanColor: Boolean): Drawable? {
        return getThemeTintCustomAlphaIcon(drawableRes, tintColor, isCleanColor, 0.7f)
    }

    @JvmStatic
    fun getThemeTintIcon(@DrawableRes drawableRes: Int): Drawable? {
        return getThemeTintIcon(drawableRes, -1, false)
    }

    @JvmStatic
    fun getThemeTintIcon(@DrawableRes drawableRes: Int, tintColor: Int): Drawable? {
        return getThemeTintIcon(drawableRes, tintColor, false)
    }
}
