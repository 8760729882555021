/*
 * Copies non-blank text to the system clipboard through the application context and reports
 * success or failure with a centered toast; null or blank input is only logged.
 */
package com.tornevan.lib.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.tornevan.lib.ui.theme.toast.BKToastUtils

import splitties.init.appCtx

import timber.log.Timber

object BKClipboardUtils {


    /**
     * 复制内容到剪切板
     *
     * @param content
     */
    fun copyText(content: CharSequence?) {
        if (null == content || content.isBlank()) {
            Timber.w("复制内容为空！")
            return
        }
        with(appCtx) {
            try {
                val clipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The text is trimmed first, so leading and trailing whitespace never reaches the
                // clipboard.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", content.trim()))
                BKToastUtils.showCenter("复制成功")
            } catch (e: Exception) {
                BKToastUtils.showCenter("复制失败")
            }
        }
    }
}
