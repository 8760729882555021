/*
 * Shared static state and helpers. getLockCount works out how many ads unlock a video, choosing
 * between the cloud setting, a per-video map and a stored fallback. imageResize sizes a view
 * relative to the screen width.
 */
package com.tornevan.lib.base.config

import android.view.View
import com.tornevan.lib.storage.mmkv.BKPreference
import com.tornevan.lib.utils.BKScreenUtils

class StringUtil {


    companion object {

        @JvmField
        var lastVideoId: String? = null

        @JvmStatic
        fun convertToInt(str: String?, defaultValue: Int): Int {
            // Returns defaultValue for null or non-integer text. For example, "5" gives 5, while
            // "abc" gives defaultValue.
            return str?.toIntOrNull() ?: defaultValue
        }

        @JvmField
        var videoResourceAdUnlockMap: MutableMap<String, Int>? = null


        // 获取视频解锁配置
        @JvmStatic
        fun getLockCount(videoId: String): Int {
            // Precedence runs as follows: a cloud count above 0 wins; otherwise a per-video count
            // above 0, which also records lastVideoId; otherwise the stored fallback. For example,
            // cloud 0, map {"v1": 3} and videoId "v1" give 3.
            val cloudLockCount = AppCloudConfig.lockCount
            if (cloudLockCount > 0) return cloudLockCount

            if (videoResourceAdUnlockMap != null && videoId.isNotEmpty()) {
                val videoLockCount = videoResourceAdUnlockMap?.get(videoId) ?: 0
                if (videoLockCount > 0) {
                    lastVideoId = videoId
                    return videoLockCount
                }
            }

            // A missing or non-numeric preference yields 2.
            return convertToInt(BKPreference.getPreferences("key_ad_config_unlock_set", "2"), 2)
        }

        /**
         * 根据屏幕宽度重设Image大小
         * @param view View
         * @param scaleWFactor Float
         * @param scaleHFactor Float
         */
        @JvmStatic
        fun imageResize(view: View, scaleWFactor: Float, scaleHFactor: Float) {
            val width = BKScreenUtils.getScreenWidth()
            val params = view.layoutParams

            // A 1080 px screen with scaleWFactor 0.5 gives width 540. Height is then 540 ×
            // scaleHFactor.
            val realW = (width * scaleWFactor).toInt()
            params.width = realW

            // 在各种设备上的长度比例不变，是因为控件的高都是通过我们计算得出的宽 * 高的压缩比例
            params.height = (params.width * scaleHFactor).toInt()

            view.layoutParams = params
        }
    }
}
