package com.welvodor.breader.bookstore.video.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welvodor.breader.bookstore.R
import com.welvodor.breader.bookstore.databinding.ItemHomeRankItemLayoutBinding
import com.welvodor.breader.commonlib.model.HotRankBean
import com.welvodor.breader.commonlib.utils.GlideUtils

/**
 * The hottest dramas of the theatre's ranking module, in a row; a tap goes to the listener.
 */
class VideoRankItemAdapter(
    private val activity: Activity?,
    private val hotRank: List<HotRankBean.HotRank>?,
    private val listener: OnItemClickListener?
) : RecyclerView.Adapter<VideoRankItemAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)

        fun onPageExposure(position: Int)
    }

    class Holder(val binding: ItemHomeRankItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = hotRank?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHomeRankItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val drama = hotRank?.getOrNull(position) ?: return
        val context = activity ?: return
        Glide.with(context).load(GlideUtils.coverOssImageUrl(drama.coverUrl ?: "")).placeholder(R.mipmap.video_item_def)
            .into(holder.binding.img)
        holder.binding.tvTitle.text = drama.dramaName
        holder.binding.tvItemViewerNum.text = "TOP${position + 1}"
        holder.itemView.setOnClickListener { v -> listener?.onItemClick(v, holder.bindingAdapterPosition) }
        listener?.onPageExposure(position)
    }
}
