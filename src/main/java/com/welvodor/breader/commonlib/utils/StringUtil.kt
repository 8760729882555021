package com.welvodor.breader.commonlib.utils

import android.view.View
import com.welvodor.breader.commonlib.R

/**
 * Small helpers of the drama tiles: tile width by screen share, the background of a drama's tag.
 */
class StringUtil {
    companion object {
        /** Makes view ratio of the screen wide (0.28f: three tiles a row). */
        fun resize(view: View, ratio: Float) {
            val params = view.layoutParams ?: return
            params.width = (view.resources.displayMetrics.widthPixels * ratio).toInt()
            view.layoutParams = params
        }

        /** The background of a drama's cover tag ("热播", "新剧", others). */
        @JvmStatic
        fun getVideoTagBg(tag: String?): Int = when (tag) {
            "热播" -> R.drawable.video_tag_bg_hot
            "新剧" -> R.drawable.video_tag_bg_new
            else -> R.drawable.video_tag_bg_default
        }

        /** The same tag backgrounds, for the videos offered at a chapter's end. */
        @JvmStatic
        fun getPushVideoTagBg(tag: String?): Int = getVideoTagBg(tag)
    }
}
