/*
 * A progress dialog with an optional message that can stay on screen for a minimum time or close
 * after a fixed delay. show(Long) records the start time and the minimum, and dismiss() compares
 * the elapsed time against it. The plain show() clears the minimum, so dismiss() then closes at
 * once.
 */
package com.tornevan.lib.ui.theme.dialog.comm

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import com.tornevan.lib.ui.R
import com.tornevan.lib.ui.theme.dialog.base.BKDialog

class BKProgressBarDialog : BKDialog {
    /**
     * 最小显示时长
     */
    private var minShowTime: Long = 0

    private var showTime: Long = 0

    private var mMessageText: TextView? = null
    private var message: CharSequence? = null

    @JvmOverloads
    constructor(context: Context, message: String = "", autoFitNavigationBar: Boolean = true) :
            super(context, R.style.BKWidget_BKBaseDialogDisableDim) {
        this.message = message
        this.autoFitNavigationBar = autoFitNavigationBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_progress_bar_layout)
        setCanceledOnTouchOutside(false)
        init()
    }

    private fun init() {
        mMessageText = findViewById(R.id.message)
        setMessage(message)
    }

    fun setMessage(msg: CharSequence?) {
        message = msg
        // Before onCreate has found the TextView, the message is only stored; init() applies it
        // later. Null or empty text leaves the current text in place.
        if (mMessageText != null && !TextUtils.isEmpty(msg)) {
            mMessageText!!.text = msg
        }
    }

    fun show(minShowTime: Long) {
        this.minShowTime = minShowTime
        showTime = System.currentTimeMillis()
        super.show()
    }

    /**
     * 显示指定时长后自动隐藏
     *
     * @param showTime 显示时长
     */
    fun showWithAutoDismiss(showTime: Long) {
        super.show()
        // Calls the base dismiss directly, so the minimum-time check in this class's dismiss() is
        // not applied.
        mMessageText?.postDelayed({ super@BKProgressBarDialog.dismiss() }, showTime)
    }

    override fun show() {
        minShowTime = 0
        super.show()
    }

    override fun dismiss() {
        if (mMessageText != null && minShowTime != 0L) {
            val now = System.currentTimeMillis()
            val delta = now - showTime
            // Example: with a minimum of 500 ms and dismiss called after 200 ms, the base dismiss
            // is posted to run 300 ms later. If the dialog was never created, mMessageText is null
            // and it closes immediately.
            if (delta > minShowTime) {
                super.dismiss()
            } else {
                mMessageText?.postDelayed({ super@BKProgressBarDialog.dismiss() }, minShowTime - delta)
            }
        } else {
            super.dismiss()
        }
    }
}
