package com.tornevan.lib.network.utils

import android.webkit.WebSettings
import splitties.init.appCtx

object HeaderUtils {
    private var userAgent: String? = null

    fun getUserAgent(): String {
        // Built on the first call and cached; later calls return the stored value.
        if (userAgent.isNullOrEmpty()) {
            // Falls back to the http.agent system property if WebSettings throws.
            val originUserAgent: String = try {
                WebSettings.getDefaultUserAgent(appCtx)
            } catch (e: Exception) {
                System.getProperty("http.agent")
            }
            val sb = StringBuilder()
            val len = originUserAgent.length
            var i = 0
            while (i < len) {
                val c = originUserAgent[i]
                if (c.toInt() > 0x1f && c.toInt() < 0x7f) {
                    sb.append(c)
                } else {
                    val s = String.format("\\u%04x", c.toInt())
                    sb.append(s)
                }
                i++
            }
            userAgent = sb.toString()

            return sb.toString()
        } else {
            return userAgent.orEmpty()
        }
    }
}
