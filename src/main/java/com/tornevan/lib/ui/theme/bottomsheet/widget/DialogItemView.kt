/*
 * A title-and-description list row that is 60dp tall and grows to 67dp once a non-empty
 * description is given. As in the checked row, isCancelButton must be set before setTitle, because
 * the divider is decided only when the title is applied.
 */
package com.tornevan.lib.ui.theme.bottomsheet.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import com.tornevan.lib.ui.R
import com.tornevan.lib.ui.databinding.DialogItemLayoutBinding
import com.tornevan.lib.utils.getDp

class DialogItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Consulted only by setTitle.
     */
    var isCancelButton: Boolean = false

    private val binding = DialogItemLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, getDp(60))
        setBackgroundResource(R.drawable.comm_item_click_background)
    }

    fun setTitle(text: String?) {
        binding.title.text = text ?: ""
        // The divider appears for the fixed literal title or for a cancel row; for example,
        // setTitle(null) with isCancelButton false hides it.
        binding.divider.visibility = if (TextUtils.equals("关闭", text) || isCancelButton) View.VISIBLE else View.GONE
    }

    fun setTitleColor(@ColorInt textColor: Int) {
        // -1 keeps the colour from the layout.
        if (textColor != -1) {
            binding.title.setTextColor(textColor)
        }
    }

    fun setDesc(desc: String?) {
        // A null description and an empty one both hide the description view.
        if (TextUtils.isEmpty(desc)) {
            binding.desc.visibility = View.GONE
        } else {
            // Replaces layoutParams with a new 67dp-tall instance to fit the second line.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, getDp(67))
            binding.desc.visibility = View.VISIBLE
            binding.desc.text = desc
        }
    }
}
