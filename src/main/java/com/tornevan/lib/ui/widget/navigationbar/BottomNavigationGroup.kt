/*
 * A linear container that keeps one checked tab among its checkable children and fades its
 * background between white and black. A tab that becomes checked calls check, which reports to the
 * listener and unchecks the siblings. The background methods drive a two-layer TransitionDrawable.
 */
package com.tornevan.lib.ui.widget.navigationbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

import androidx.core.view.children

import com.tornevan.lib.utils.listener.OnCheckedChangeListener

class BottomNavigationGroup @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Layer 0 is white and layer 1 is black; it starts on white, matching isWhiteBackground.
     */
    val transitionDrawable = TransitionDrawable(
        arrayOf<Drawable>(
            ColorDrawable(Color.WHITE),
            ColorDrawable(Color.BLACK)
        )
    )
    var checkedChangeListener: OnCheckedChangeListener? = null

    var isWhiteBackground = true

    /**
     * Fade length in milliseconds, passed to reverseTransition.
     */
    var animDuration = 150

    init {
        background = transitionDrawable
    }

    fun check(view: View) {
        val id = view.id
        // The listener runs before siblings are cleared. A child whose id equals view's id, such
        // as another tab that also has no id, stays checked.
        checkedChangeListener?.onCheckedChanged(view, true)
        children.forEach {
            if (it is Checkable && it.id != id) {
                it.isChecked = false
            }
        }
    }

    fun changeWhiteBackground() {
        if (!isWhiteBackground) {
            // The flag guards reverseTransition, which flips direction on every call, so repeated
            // requests for the colour already shown don't swap it back.
            isWhiteBackground = true
            transitionDrawable.reverseTransition(animDuration)
        }
    }

    fun changeBlackBackground() {
        if (isWhiteBackground) {
            isWhiteBackground = false
            transitionDrawable.reverseTransition(animDuration)
        }
    }
}
