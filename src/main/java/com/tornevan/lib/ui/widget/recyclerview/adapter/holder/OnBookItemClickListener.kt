/*
 * Callback for a clicked list item, given its position and type, plus a nullable holder and model.
 */
package com.tornevan.lib.ui.widget.recyclerview.adapter.holder

import androidx.recyclerview.widget.RecyclerView

interface OnBookItemClickListener {

    fun onItemClick(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        type: Int,
        model: Any?
    )
}
