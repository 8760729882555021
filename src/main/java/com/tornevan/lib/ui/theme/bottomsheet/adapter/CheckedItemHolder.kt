/*
 * Holds one row of the checked list. It shows a model's title, switches between checked and
 * unchecked looks, and supplies the selection details the tracker uses for this row. The adapter
 * calls bind, then checked or unchecked, each time the row is bound.
 */
package com.tornevan.lib.ui.theme.bottomsheet.adapter

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.tornevan.lib.ui.R
import com.tornevan.lib.ui.databinding.ItemCheckedViewBinding
import com.tornevan.lib.ui.theme.bottomsheet.model.CheckedModel
import com.tornevan.lib.utils.BKResUtils

class CheckedItemHolder(val binding: ItemCheckedViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Last bound model; null until bind first runs.
     */
    var data: CheckedModel? = null

    fun bind(data: CheckedModel) {
        this.data = data
        binding.apply {
            title.text = data.title
        }
    }

    fun checked() {
        binding.title.setTextColor(BKResUtils.getColor(R.color.comm_text_h1_color))
        binding.checkedIcon.visibility = View.VISIBLE
    }

    fun unchecked() {
        binding.title.setTextColor(BKResUtils.getColor(R.color.comm_text_tip_color))
        binding.checkedIcon.visibility = View.INVISIBLE
    }

    /**
     * Position and key are read from the holder on each call, so they follow the row's current
     * binding rather than the one at creation.
     */
    fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> =
        object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition(): Int = bindingAdapterPosition
            override fun getSelectionKey(): Long? = itemId
            // True for the whole row, so a plain tap anywhere selects the item without a long
            // press.
            override fun inSelectionHotspot(e: MotionEvent): Boolean {
                return true
            }
        }
}
