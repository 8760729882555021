/*
 * Shows custom-layout toasts from the application context and drops repeats that arrive too soon.
 * The public overloads only choose a channel id, a gravity and a short duration, then call the
 * private show. That method skips empty titles, checks the three per-id caches and, if allowed,
 * updates them together. It then inflates a title-only or title-plus-content layout, colours the
 * text for day or night, and hands the toast to ShadowToast.
 */
package com.tornevan.lib.ui.theme.toast

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import com.didiglobal.booster.instrument.ShadowToast
import com.tornevan.lib.ui.UIModuleConfig
import com.tornevan.lib.ui.databinding.ToastContentLayoutBinding
import com.tornevan.lib.ui.databinding.ToastLayoutBinding
import splitties.init.appCtx
import kotlin.math.abs

object BKToastUtils {

    /**
     * Default gravity; any value other than GRAVITY_CENTER leaves the toast at its default
     * position.
     */
    private const val INVALID_VALUE = 0
    private const val GRAVITY_CENTER = 1
    /**
     * The four ids key the caches, so each variant throttles on its own: a normal toast never
     * blocks a centred toast with the same text.
     */
    private const val ID_NORMAL_TOAST = 1000
    private const val ID_CENTER_TOAST = 2000
    private const val ID_NORMAL_TOAST_WITH_CONTENT = 3000
    private const val ID_CENTER_TOAST_WITH_CONTENT = 4000

    /**
     * A title equal to this marker is treated like a blank title and never shown.
     */
    const val BLANK_MESSAGE = "@--"

    /**
     * Toast 可以被替换，但是内容相同，至少隔1.5秒才能进行更换
     */
    private var leastToastTitleArray = SparseArray<String>()
    /**
     * Last content shown per id; a null content is stored as-is.
     */
    private var leastToastContextArray = SparseArray<String>()
    /**
     * Last display time in milliseconds per id, written only when a toast is actually shown.
     */
    private var leastToastTimeArray = SparseArray<Long>()

    @JvmStatic
    fun show(@StringRes res: Int) {
        // The string is resolved against the application context, not the caller's context.
        show(appCtx.getString(res))
    }

    @JvmStatic
    fun show(text: String?) {
        show(id = ID_NORMAL_TOAST, title = text, content = null, duration = Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(title: String?, content: String?) {
        show(id = ID_NORMAL_TOAST_WITH_CONTENT, title = title, content = content, duration = Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showCenter(@StringRes res: Int) {
        showCenter(appCtx.getString(res))
    }

    @JvmStatic
    fun showCenter(text: String?) {
        show(id = ID_CENTER_TOAST, title = text, content = null, duration = Toast.LENGTH_SHORT, gravity = GRAVITY_CENTER)
    }

    @JvmStatic
    fun showCenter(title: String?, content: String?) {
        show(id = ID_CENTER_TOAST_WITH_CONTENT, title = title, content = content, duration = Toast.LENGTH_SHORT, gravity = GRAVITY_CENTER)
    }

    /**
     * Any gravity other than GRAVITY_CENTER falls through to the normal-with-content channel.
     */
    @JvmStatic
    fun show(title: String?, content: String?, gravity: Int) {
        if (gravity == GRAVITY_CENTER) {
            showCenter(title, content)
        } else {
            show(title, content)
        }
    }

    private fun show(id: Int, title: String?, content: String?, @BKToastDurationType duration: Int, @BKToastGravityType gravity: Int = INVALID_VALUE) {

        val cacheTextTitle = leastToastTitleArray[id]
        val cacheTextContent = leastToastContextArray[id]
        val cacheTime = leastToastTimeArray[id]
        // A null, blank or marker title shows nothing and leaves the caches untouched.
        if (!title.isNullOrBlank() && title != BLANK_MESSAGE) {

            // Minimum gap before a repeat: 3000 ms for LENGTH_LONG, 1500 ms for anything else.
            val leastTime = if (duration == Toast.LENGTH_LONG) {
                3000L
            } else {
                1500L
            }
            val currentTime = System.currentTimeMillis()
            val notEqualsTitle = !TextUtils.equals(title, cacheTextTitle)
            // Blank content always counts as different, so title-only toasts are throttled on the
            // title alone.
            val notEqualsContent = !TextUtils.equals(content, cacheTextContent) || content.isNullOrBlank()

            // the cached time is only read when the same title or content was shown before
            val show = notEqualsTitle && notEqualsContent || abs(currentTime - cacheTime) >= leastTime
            if (show) {
                // The caches are written before the view is built, so the next call compares
                // against this toast.
                leastToastTitleArray.put(id, title)
                leastToastContextArray.put(id, content)
                leastToastTimeArray.put(id, currentTime)

                val app = app()
                // Text is white in day mode and gray in night mode.
                val textColor = if (!UIModuleConfig.isNightMode()) {
                    Color.WHITE
                } else {//nightMode
                    Color.GRAY
                }

                val toast = ToastCompat.makeText(app)
                // Non-blank content selects the two-line layout; otherwise the single text layout
                // holds only the title.
                if (!content.isNullOrBlank()) {
                    val toastContentBinding = ToastContentLayoutBinding.inflate(LayoutInflater.from(app))
                    with(toastContentBinding) {
                        toastLayoutTitle.text = title
                        toastLayoutTitle.setTextColor(textColor)
                        toastLayoutContent.text = content
                        toastLayoutContent.setTextColor(textColor)
                    }
                    toast.view = toastContentBinding.root
                } else {
                    val toastBinding = ToastLayoutBinding.inflate(LayoutInflater.from(app))
                    with(toastBinding) {
                        toastLayoutTv.text = title
                        toastLayoutTv.setTextColor(textColor)
                    }
                    toast.view = toastBinding.root
                }

                toast.duration = duration
                // Only GRAVITY_CENTER changes placement, with zero offsets; other values keep the
                // toast's own gravity.
                when (gravity) {
                    GRAVITY_CENTER -> {
                        toast.setGravity(Gravity.CENTER, 0, 0)
                    }
                }
                ShadowToast.show(toast)
            }
        }
    }

    private fun app(): Context {
        return appCtx
    }

}
