package com.welvodor.breader.bookstore.video.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.welvodor.breader.bookstore.R
import com.welvodor.breader.bookstore.databinding.ItemHomeVideoModuleItemLayoutBinding
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent
import com.welvodor.breader.commonlib.model.HomePage
import com.welvodor.breader.commonlib.router.RouterHelper
import com.welvodor.breader.commonlib.utils.GlideUtils
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform

/**
 * A grid of dramas (cover, name, episodes); a tile opens the drama's player.
 */
open class VideoItemAdapter(
    private val activity: Activity?,
    private val list: List<HomePage>?,
    private val mUserPath: String?,
    private val mTitle: String? = "全部短剧"
) : RecyclerView.Adapter<VideoItemAdapter.Holder>() {

    class Holder(val binding: ItemHomeVideoModuleItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHomeVideoModuleItemLayoutBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val drama = list?.getOrNull(position) ?: return
        val context = activity ?: return
        Glide.with(context).load(GlideUtils.coverOssImageUrl(drama.coverUrl ?: ""))
            .placeholder(R.mipmap.video_item_def).error(R.mipmap.video_item_def)
            .transform(CenterCrop(), GlideRoundTransform(context, 6))
            .into(holder.binding.img)
        holder.binding.tvTitle.text = drama.dramaName
        holder.binding.tvDesc.text = drama.describe
        holder.binding.tvItemViewerNum.text = if (drama.endState == 1) "${drama.maxNum}集全" else "更新至${drama.maxNum}集"
        holder.binding.tvTagName.text = drama.recommendTagType ?: ""
        holder.binding.tvRankTop.text = ""
        holder.itemView.setOnClickListener {
            RouterHelper.startNewVideoActivity("${drama.id}", mUserPath)
            BookStoreItemClickEvent.trackItemVideoClickEvent("${drama.id}", drama.dramaName, mUserPath, "短剧", mTitle)
        }
    }
}
