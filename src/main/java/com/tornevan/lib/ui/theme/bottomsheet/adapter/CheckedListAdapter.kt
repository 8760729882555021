/*
 * Binds CheckedModel rows into CheckedItemHolder views and paints each row checked or unchecked
 * from a shared selection tracker. Ids equal positions, so tracker keys double as list indexes.
 */
package com.tornevan.lib.ui.theme.bottomsheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tornevan.lib.ui.databinding.ItemCheckedViewBinding
import com.tornevan.lib.ui.theme.bottomsheet.model.CheckedModel
import com.tornevan.lib.ui.widget.recyclerview.adapter.NoOpDiff

class CheckedListAdapter :
    ListAdapter<CheckedModel, RecyclerView.ViewHolder>(NoOpDiff<CheckedModel>()) {

    /**
     * Set by the owning sheet after it builds the tracker; while null, rows are bound without a
     * checked state.
     */
    var tracker: SelectionTracker<Long>? = null

    /**
     * Stable ids let the key provider look holders up with findViewHolderForItemId.
     */
    init {
        // 设置 ID 稳定性
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCheckedViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CheckedItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? CheckedItemHolder)?.let {
            val data = getItem(position)
            it.bind(data)

            tracker?.let {t ->
                if(t.isSelected(position.toLong())) {
                    it.checked()
                } else {
                    it.unchecked()
                }
            }
        }
    }

    /**
     * The id is the slot, not the model, so reordering items leaves the selection on the same
     * position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
