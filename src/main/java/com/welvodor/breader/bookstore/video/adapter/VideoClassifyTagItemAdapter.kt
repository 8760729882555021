package com.welvodor.breader.bookstore.video.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvodor.breader.bookstore.databinding.ItemClassifyListTagLayoutBinding
import com.welvodor.breader.commonlib.model.HomePage

/**
 * The drama classes of the theatre's ranking module, in a row; a tap goes to the listener.
 */
class VideoClassifyTagItemAdapter(
    private val activity: Activity?,
    private val tagList: List<HomePage.Tag>?,
    private val listener: OnItemClickListener?
) : RecyclerView.Adapter<VideoClassifyTagItemAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)

        fun onPageExposure(position: Int)
    }

    class Holder(val binding: ItemClassifyListTagLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = tagList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemClassifyListTagLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvTag.text = tagList?.getOrNull(position)?.name
        holder.itemView.setOnClickListener { v -> listener?.onItemClick(v, holder.bindingAdapterPosition) }
        listener?.onPageExposure(position)
    }
}
