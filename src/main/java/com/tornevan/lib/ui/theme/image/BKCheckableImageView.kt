/*
 * An image view implementing Checkable: each click flips its checked state, adds android's
 * state_checked to the drawable state so state-list drawables can switch, and may notify one
 * OnCheckedChangeListener. Every setter funnels into the three-argument setChecked, where noOp
 * suppresses the listener call and isForce forces it.
 */
package com.tornevan.lib.ui.theme.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BKCheckableImageView : AppCompatImageView, Checkable {

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    private var isChecked: Boolean = false
    private var mOnCheckedChangeListener: OnCheckedChangeListener?=null
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Clicks go through the one-argument setChecked, which passes noOp false, so the listener
        // is notified.
        setOnClickListener {
            v->
            setChecked(!isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun isChecked(): Boolean {
        return isChecked
    }

    /**
     * Notifies the listener because noOp is false.
     */
    override fun toggle() {
        setChecked(!isChecked, false)
    }

    override fun setChecked(b: Boolean) {
        setChecked(b, false)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so mergeDrawableStates has room to append state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    /**
     * Change the checked state of the view, and perhaps ignore the
     * associated listener
     * 
     * @param b      The checked state of the view
     * @param noOp   if true, the associated [OnCheckedChangeListener] will
     * *               not be notified if there is one
     */
    fun setChecked(b: Boolean, noOp: Boolean) {
        setChecked(b, noOp, false)
    }

    /**
     * 强制指定时候触发listener
     */
    fun setChecked(b: Boolean, noOp: Boolean, isForce: Boolean) {
        // Cases: the same state without isForce does nothing. A change with noOp true only
        // refreshes the drawable. With isForce, it reassigns, refreshes and notifies even when the
        // state is unchanged.
        if (b != isChecked || isForce) {
            isChecked = b
            refreshDrawableState()
            if (!noOp || isForce) {
                mOnCheckedChangeListener?.onCheckedChanged(this, isChecked)
            }
        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        mOnCheckedChangeListener = listener
    }

    interface OnCheckedChangeListener {

        fun onCheckedChanged(checkableView: View, isChecked: Boolean)
    }
}
