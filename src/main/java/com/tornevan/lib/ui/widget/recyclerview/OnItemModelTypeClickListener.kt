/*
 * Click callback that takes the holder, position and model, plus an extra integer type argument.
 */
package com.tornevan.lib.ui.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView

interface OnItemModelTypeClickListener<T> {
    fun onItemClick(holder: RecyclerView.ViewHolder, position: Int, model: T, type: Int)
}
