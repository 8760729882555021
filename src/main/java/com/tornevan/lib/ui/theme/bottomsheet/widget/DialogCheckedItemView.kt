/*
 * A full-width row with a title, a divider and a check icon, made checkable through the Checkable
 * interface. The divider's visibility is decided only inside setTitle, so callers must set
 * isCancelButton before they set the title. Checking or unchecking swaps the title between two
 * resource colours and shows or hides the icon. A call that repeats the current state changes
 * nothing.
 */
package com.tornevan.lib.ui.theme.bottomsheet.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import com.tornevan.lib.ui.R
import com.tornevan.lib.ui.databinding.DialogCheckedItemLayoutBinding
import com.tornevan.lib.utils.BKResUtils
import com.tornevan.lib.utils.getDp

class DialogCheckedItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), Checkable {
    /**
     * Read only by setTitle, so changing it afterwards does not update the divider.
     */
    var isCancelButton: Boolean = false

    /**
     * Attaches the layout's children directly to this view instead of adding a separate root.
     */
    private val binding = DialogCheckedItemLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Fixes every row at match-parent width and 60dp height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, getDp(60))
        setBackgroundResource(R.drawable.comm_item_click_background)
    }

    fun setTitle(text: String?) {
        binding.title.text = text ?: ""
        // Shows the divider when the text equals the fixed literal or when isCancelButton is
        // already true; TextUtils.equals treats a null text as no match.
        binding.divider.visibility = if (TextUtils.equals("关闭", text) || isCancelButton) View.VISIBLE else View.GONE
    }

    fun setTitleColor(@ColorInt textColor: Int) {
        // -1 leaves the title colour that the layout set.
        if (textColor != -1) {
            binding.title.setTextColor(textColor)
        }
    }

    /**
     * Starts false, so a first setChecked(false) returns early and the icon visibility and colour
     * from the layout stay as they are.
     */
    private var checked = false
    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        setChecked(!checked, false)
    }

    override fun setChecked(nChecked: Boolean) {
        setChecked(nChecked, false)
    }

    fun setChecked(nChecked: Boolean, noOp: Boolean) {
        // An unchanged state returns before any colour or icon work is done.
        if (nChecked == checked) {
            return
        }
        checked = nChecked
        if (checked) {
            binding.title.setTextColor(BKResUtils.getColor(R.color.comm_text_h1_color))
            binding.checkedIcon.visibility = View.VISIBLE
        } else {
            binding.title.setTextColor(BKResUtils.getColor(R.color.comm_text_tip_color))
            // INVISIBLE rather than GONE keeps the icon's space in the layout while it is hidden.
            binding.checkedIcon.visibility = View.INVISIBLE
        }
    }
}
