/*
 * Click callback that receives the clicked view holder, its position and the bound model.
 */
package com.tornevan.lib.ui.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView

interface OnItemModelClickListener<T> {
    fun onItemClick(holder: RecyclerView.ViewHolder, position: Int, model: T)
}
