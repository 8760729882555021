/*
 * Styles a tag TextView by a mark value, setting its text color, the fill of its rounded
 * background and a small icon before the text. Mark 1 and mark 2 each have their own palette, and
 * every other value falls to a third. showTag always uses the day look, while showTagChapterEnd
 * picks night or day colors and icons from isNight. A null TextView makes either call do nothing,
 * and icons are loaded through the application context rather than the view's context.
 */
package com.welvodor.breader.bookview.view.bookView.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melrevia.common.ApplicationData
import com.welvodor.breader.bookview.R

class TagViewUtils {
    companion object {
        open fun showTag(tvDesc: TextView?, mark: Int) {
            val background: Drawable? = tvDesc?.getBackground()
            // The fill changes only if the background is a GradientDrawable. Otherwise the text
            // color and icon still apply and the background stays as it is.
            val drawable = if (background is GradientDrawable) background else null
            // Despite its name, this drawable is passed to setCompoundDrawables as the left
            // drawable.
            var right: Drawable? = null
            // Any mark other than 1 or 2, such as 0 or a negative value, gets the third style.
            when (mark) {
                1 -> {
                    tvDesc?.setTextColor(Color.parseColor("#E53333"))
                    drawable?.setColor(Color.parseColor("#FEEBEB"))
                    right = ContextCompat.getDrawable(ApplicationData.globalContext, R.drawable.book_recommend_dialog_desc_left_icon)
                }

                2 -> {
                    tvDesc?.setTextColor(Color.parseColor("#70A5FF"))
                    drawable?.setColor(Color.parseColor("#EBF4FE"))
                    right = ContextCompat.getDrawable(ApplicationData.globalContext, R.drawable.book_recommend_dialog_desc_auther_icon)
                }

                else -> {
                    tvDesc?.setTextColor(Color.parseColor("#D64B00"))
                    drawable?.setColor(Color.parseColor("#FFF3E6"))
                    right = ContextCompat.getDrawable(ApplicationData.globalContext, R.drawable.book_recommend_dialog_desc_hot_icon)
                }
            }
            // setCompoundDrawables draws a drawable only within bounds already set on it, so the
            // intrinsic size is applied first. Without this, the icon would not show.
            right?.setBounds(0, 0, right.intrinsicWidth, right.intrinsicHeight)
            // The top, right and bottom slots are cleared, and a null icon also clears the left
            // one.
            tvDesc?.setCompoundDrawables(right, null, null, null)
        }

        open fun showTagChapterEnd(tvDesc: TextView?, mark: Int,isNight: Boolean) {
            val background: Drawable? = tvDesc?.background
            val drawable = if (background is GradientDrawable) background else null
            var right: Drawable? = null
            when (mark){
                1 -> {
                    // The eight-digit colors are ARGB, so the night text here carries a 0x80 alpha
                    // against 0xFF by day.
                    tvDesc?.setTextColor(Color.parseColor(if (isNight) "#80EA6A67" else "#FFEA6A67"))
                    drawable?.setColor(Color.parseColor(if (isNight) "#1AFEEBEB" else "#80FEEBEB"))
                    right = ContextCompat.getDrawable(
                        ApplicationData.globalContext,
                        if (isNight) R.drawable.book_recommend_dialog_desc_left__night_icon else R.drawable.book_recommend_dialog_desc_left_icon
                    )
                }

                2 -> {
                    tvDesc?.setTextColor(Color.parseColor(if (isNight) "#807DADFC" else "#FF7DADFC"))
                    drawable?.setColor(Color.parseColor(if (isNight) "#1AEBF4FE" else "#66EBF4FE"))
                    right = ContextCompat.getDrawable(
                        ApplicationData.globalContext,
                        if (isNight) R.drawable.book_recommend_dialog_desc_auther_night_icon else R.drawable.book_recommend_dialog_desc_auther_icon
                    )
                }

                else -> {
                    tvDesc?.setTextColor(Color.parseColor(if (isNight) "#80D57721" else "#FFD57721"))
                    // The night fill for this fallback style is the same value used for mark 1 at
                    // night.
                    drawable?.setColor(Color.parseColor(if (isNight) "#1AFEEBEB" else "#4DFDF9DF"))
                    right = ContextCompat.getDrawable(
                        ApplicationData.globalContext,
                        if (isNight) R.drawable.book_recommend_dialog_desc_hot_chapter_end_night_icon else R.drawable.book_recommend_dialog_desc_hot_chapter_end_icon
                    )
                }
            }
            // Bounds are set for the same reason as in showTag.
            right?.setBounds(0, 0, right.intrinsicWidth, right.intrinsicHeight)
            tvDesc?.setCompoundDrawables(right, null, null, null)
        }
    }
}
