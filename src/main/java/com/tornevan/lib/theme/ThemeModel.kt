/*
 * Describes one theme by resource ids and resolves them to colors and drawables on demand. Each
 * getter looks up its resource through appCtx at call time, so results follow the current
 * resources rather than values captured at construction. Derived colors take the font, tint or
 * foreground color and apply an alpha through BKColorUtils. A few choices depend on whether the
 * background color counts as light. For Parcelable, writeToParcel and createFromParcel must keep
 * the same field order, and equality depends only on the nine constructor values.
 */
package com.tornevan.lib.theme

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.tornevan.lib.utils.BKColorUtils
import splitties.init.appCtx

data class ThemeModel(
        val type: Int,
        val name: String,
        val backgroundType: Int = 0,
        val backgroundImageRes: Int = R.drawable.read_bg_y,
        @ColorRes val backgroundColorRes: Int,
        @ColorRes val foregroundColorRes: Int,
        @ColorRes val fontColorRes: Int,
        @ColorRes val highLightColorRes: Int,
        @ColorRes val tintColorRes: Int
) : Parcelable {
    /**
     * These fields sit outside the constructor, so equals, hashCode and the parcel all ignore
     * them.
     */
    private var backgroundColor: Int = 0
    private var backgroundImageDrawable: Drawable? = null
    private var foregroundColor: Int = 0
    private var fontColor: Int = 0
    private var fontColorH2: Int = 0
    private var lineColor: Int = 0
    private var tintColor: Int = 0
    private var highLightColor: Int = 0
    private var linkColor: Int = 0
    private var tagColor: Int = 0

    fun getBackgroundColor(): Int {
        return getColor(backgroundColorRes)
    }

    fun getForegroundColor(): Int {
        return getColor(foregroundColorRes)
    }

    fun getFontColor(): Int {
        return getColor(fontColorRes)
    }

    /**
     * Secondary text uses the font color at 0.6 alpha, and getLineColor uses the font color at
     * 0.1.
     */
    fun getFontColorH2(): Int {
        return getFontColorWithAlpha(0.6f)
    }

    fun getLineColor(): Int {
        return getFontColorWithAlpha(0.1f)
    }

    fun getHighLightColor(): Int {
        return getColor(highLightColorRes)
    }

    fun getTintColor(): Int {
        return getColor(tintColorRes)
    }

    fun getBackgroundImageDrawable(): Drawable? {
        return getDrawable(backgroundImageRes)
    }

    fun getLinkColor(): Int {
        return getDayNightColor(R.color.theme_link_color)
    }

    /**
     * On a light background tags use white at 0.3 alpha; on a dark one they use the font color at
     * 0.1.
     */
    fun getTagColor(): Int {
        return if (BKColorUtils.isLightColor(getBackgroundColor())) {
            BKColorUtils.setColorAlpha(Color.WHITE, 0.3f)
        } else {
            getFontColorWithAlpha(0.1f)
        }
    }

    fun getFontColorWithAlpha(alpha: Float): Int {
        return BKColorUtils.setColorAlpha(getColor(fontColorRes), alpha)
    }

    fun getBackgroundColorWithAlpha(alpha: Float): Int {
        return BKColorUtils.setColorAlpha(getColor(backgroundColorRes), alpha)
    }

    fun getForegroundColorWithAlpha(alpha: Float): Int {
        return getColorWithAlpha(foregroundColorRes, alpha)
    }

    fun getLineColorWithAlpha(alpha: Float): Int {
        return getColorWithAlpha(foregroundColorRes, alpha)
    }

    fun getTintColorWithAlpha(alpha: Float): Int {
        return getColorWithAlpha(tintColorRes, alpha)
    }

    private fun getColor(@ColorRes res: Int): Int {
        return ContextCompat.getColor(appCtx, res)
    }

    private fun getDrawable(@DrawableRes res: Int): Drawable? {
        return ContextCompat.getDrawable(appCtx, res)
    }

    /**
     * 获取区域背景颜色
     */
    fun getAreaBackgroundColor(ratio: Float = 1.0f): Int {
        return getForegroundColor()
    }

    /**
     * 获取区域背景颜色
     */
    fun getAreaBackgroundColor(): Int {
        return getForegroundColor()
    }


    fun getColorWithAlpha(@ColorRes res: Int, alpha: Float): Int {
        return BKColorUtils.setColorAlpha(getColor(res), alpha)
    }

    /**
     * When isLightColor judges the background dark, the color is passed through getNightColor;
     * getLinkColor relies on this.
     */
    private fun getDayNightColor(@ColorRes res: Int): Int {
        return if (BKColorUtils.isLightColor(getBackgroundColor())) {
            getColor(res)
        } else {
            BKColorUtils.getNightColor(getColor(res))
        }
    }


    fun isDarkBackground(): Boolean {
        return !BKColorUtils.isLightColor(getBackgroundColor())
    }

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Parcelable
     * requires. It reads in the order writeToParcel writes: type, name, backgroundType, then the
     * six resource ids. The !! on name holds because writeToParcel always writes a non-null name.
     */
    companion object CREATOR : Parcelable.Creator<ThemeModel> {
        override fun createFromParcel(parcel: Parcel): ThemeModel {
            return ThemeModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ThemeModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the nine constructor values one by one, as a data class would.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeModel) return false

        if (type != other.type) return false
        if (name != other.name) return false
        if (backgroundType != other.backgroundType) return false
        if (backgroundImageRes != other.backgroundImageRes) return false
        if (backgroundColorRes != other.backgroundColorRes) return false
        if (foregroundColorRes != other.foregroundColorRes) return false
        if (fontColorRes != other.fontColorRes) return false
        if (highLightColorRes != other.highLightColorRes) return false
        if (tintColorRes != other.tintColorRes) return false

        return true
    }

    /**
     * Folds the same nine values in the same order with multiplier 31, so equal models hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + name.hashCode()
        result = 31 * result + backgroundType
        result = 31 * result + backgroundImageRes
        result = 31 * result + backgroundColorRes
        result = 31 * result + foregroundColorRes
        result = 31 * result + fontColorRes
        result = 31 * result + highLightColorRes
        result = 31 * result + tintColorRes
        return result
    }

    /**
     * createFromParcel depends on this order, so adding a field means changing both methods
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeInt(backgroundType)
        parcel.writeInt(backgroundImageRes)
        parcel.writeInt(backgroundColorRes)
        parcel.writeInt(foregroundColorRes)
        parcel.writeInt(fontColorRes)
        parcel.writeInt(highLightColorRes)
        parcel.writeInt(tintColorRes)
    }
}
