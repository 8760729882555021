/*
 * Translates between list positions and stable item ids for the selection tracker.
 */
package com.tornevan.lib.ui.theme.bottomsheet.adapter

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

class CheckedItemKeyProvider(private val recyclerView: RecyclerView) :
    ItemKeyProvider<Long>(SCOPE_MAPPED) {
    override fun getKey(position: Int): Long? {
        return recyclerView.adapter?.getItemId(position)
    }

    override fun getPosition(key: Long): Int {
        // Only rows with a bound holder are found; other keys give NO_POSITION, which SCOPE_MAPPED
        // allows.
        return recyclerView.findViewHolderForItemId(key)?.layoutPosition ?: RecyclerView.NO_POSITION
    }
}
