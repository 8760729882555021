package com.tornevan.lib.ui.widget.recyclerview.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose first headerViewCount positions are headers and last footerViewCount positions
 * footers, around its content items.
 */
abstract class HeaderAndFooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract val headerViewCount: Int

    abstract val footerViewCount: Int

    fun isHeaderView(position: Int): Boolean = position in 0 until headerViewCount

    fun isFooterView(position: Int): Boolean = footerViewCount > 0 && position >= itemCount - footerViewCount
}
