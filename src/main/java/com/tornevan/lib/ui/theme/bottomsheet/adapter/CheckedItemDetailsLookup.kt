/*
 * Maps a touch event to selection details for the list row under it, so the selection library can
 * tell which item a tap hit.
 */
package com.tornevan.lib.ui.theme.bottomsheet.adapter

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class CheckedItemDetailsLookup(private val recyclerView: RecyclerView) :
    ItemDetailsLookup<Long>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        view?.run {
            val viewHolder = recyclerView.getChildViewHolder(this)
            // Relies on every row holder being a CheckedItemHolder, as CheckedListAdapter creates.
            return (viewHolder as CheckedItemHolder).getItemDetails()
        }
        // Null when the touch lands outside any row, so the tap selects nothing.
        return null
    }
}
