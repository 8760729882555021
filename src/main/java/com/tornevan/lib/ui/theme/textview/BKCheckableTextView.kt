/*
 * A Checkable text view that shows one string when checked and another when not, and adds
 * state_checked to its drawable state for selectors. The strings and the initial state come from
 * XML in init. Clicks toggle the view through setChecked, which calls
 * onDisableCheckedClickListener instead when enableChecked is false.
 */
package com.tornevan.lib.ui.theme.textview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatTextView

import com.tornevan.lib.ui.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 具备选中状态的 CheckableTextView
 */
class BKCheckableTextView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, set, defStyle), Checkable {

    var onDisableCheckedClickListener: View.OnClickListener? = null

    /**
     * 监听选中状态变化
     */
    var checkedChangeListener: ((view: BKCheckableTextView, isChecked: Boolean) -> Unit)? = null

    private var isChecked: Boolean = false

    var enableChecked: Boolean = true
    private var checkedText: String = ""
    private var unCheckedText: String = ""

    init {
        val typedArray = context.obtainStyledAttributes(set, R.styleable.BKCheckableTextView)

        // noOp is passed as true below, so the initial XML state never notifies
        // checkedChangeListener; the call also overwrites any android:text with the matching state
        // string.
        try {
            checkedText = typedArray.getString(R.styleable.BKCheckableTextView_bk_checked_text) ?: ""
            unCheckedText = typedArray.getString(R.styleable.BKCheckableTextView_bk_unchecked_text) ?: ""
            // 设置默认值
            setChecked(typedArray.getBoolean(R.styleable.BKCheckableTextView_android_checked, false), true)
        } finally {
            typedArray.recycle()
        }

        // This handler is set through super so that clicks toggle the view; calling
        // setOnClickListener later replaces it, and clicks then stop toggling.
        super.setOnClickListener { v ->
            toggle()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
    }

    override fun isChecked(): Boolean {
        return isChecked
    }

    override fun toggle() {
        setChecked(!isChecked, false)
    }

    override fun setChecked(b: Boolean) {
        setChecked(b, false)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so the state_checked merge below has room.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, Companion.CHECKED_STATE_SET)
        }
        return drawableState
    }

    fun setChecked(b: Boolean, noOp: Boolean) {
        setChecked(b, noOp, false)
    }

    /**
     * Text is rewritten on every call while enabled, even when the state does not change. The
     * listener fires on a real change when noOp is false, or always when isForce is true, which
     * also skips the equality check: setChecked(true, true, true) on a view that is already
     * checked still notifies.
     */
    fun setChecked(b: Boolean, noOp: Boolean, isForce: Boolean) {
        if (enableChecked) {
            text = if (b) checkedText else unCheckedText
            if (b != this.isChecked || isForce) {
                this.isChecked = b

                refreshDrawableState()

                if (!noOp || isForce) {
                    checkedChangeListener?.invoke(this, this.isChecked)
                }
            }
        } else {
            onDisableCheckedClickListener?.onClick(this)
        }
    }


    /**
     * The shown text follows the isChecked argument, not the current state, and the checked state
     * stays unchanged.
     */
    fun setText(checkedText: String, unCheckedText: String, isChecked: Boolean = true) {
        this.checkedText = checkedText
        this.unCheckedText = unCheckedText
        text = if (isChecked) this.checkedText else this.unCheckedText
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
