/*
 * Trims characters at or below ASCII space, and the full-width ideographic space, from both ends;
 * when nothing is removed the same string instance comes back.
 */
package com.tornevan.lib.utils

import android.text.TextUtils

object BKStringUtilsKt {

    fun trim(s: String): String = if (TextUtils.isEmpty(s)) {
        ""
    } else {
        var start = 0
        var len = s.length - 1
        // The first loop may pass len, so a blank-only string gives "".
        while (start <= len && (s[start] <= ' ' || s[start] == '　')) {
            start++
        }
        while (start < len && (s[len] <= ' ' || s[len] == '　')) {
            len--
        }
        val end = if (len < s.length) len + 1 else len
        if (start > 0 || end < s.length) {
            s.substring(start, end)
        } else {
            s
        }
    }
}
