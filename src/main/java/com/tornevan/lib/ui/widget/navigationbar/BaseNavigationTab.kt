/*
 * A checkable tab layout that owns its checked flag. On each change it refreshes its drawable
 * state, copies the flag to its checkable children and calls the onCheckedChanged hook. It may
 * then ask a parent BottomNavigationGroup to uncheck the other tabs. Every setter funnels into the
 * three-argument setChecked.
 */
package com.tornevan.lib.ui.widget.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

open class BaseNavigationTab @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), Checkable {

    private var isChecked = false

    fun useDefaultClickListener() {
        // A click only checks the tab, so clicking never unchecks it and clicking an already
        // checked tab changes nothing.
        setOnClickListener {
            if (!isChecked) {
                setChecked(true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun setChecked(checked: Boolean) {
        setChecked(checked, false)
    }

    override fun isChecked(): Boolean = isChecked

    // Adds the checked state, so a background or colour list keyed on it follows the tab.
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        }
        return state
    }

    override fun toggle() {
        // Passes noOp as false, so toggling a tab on notifies the parent group just like a click.
        setChecked(!isChecked, false)
    }

    fun setChecked(b: Boolean, noOp: Boolean) {
        setChecked(b, noOp, false)
    }

    // noOp skips notifying the parent group unless isForce is set
    fun setChecked(b: Boolean, noOp: Boolean, isForce: Boolean) {
        // isForce reruns every step even when the state is unchanged.
        if (b != isChecked || isForce) {
            isChecked = b
            refreshDrawableState()
            dispatchChildState()
            onCheckedChanged(b)
            if (!noOp || isForce) {
                notifyParent(b)
            }
        }
    }

    open fun onCheckedChanged(isChecked: Boolean) {}

    private fun notifyParent(b: Boolean) {
        // Only a check is forwarded. Unchecking reaches here when the group clears siblings, and
        // ignoring it keeps that from looping back into check.
        if (b && parent is BottomNavigationGroup) {
            (parent as BottomNavigationGroup).check(this)
        }
    }

    private fun dispatchChildState() {
        children.forEach {
            if (it is Checkable) {
                it.isChecked = isChecked
            }
        }
    }
}
