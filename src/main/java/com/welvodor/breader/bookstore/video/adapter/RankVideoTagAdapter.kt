package com.welvodor.breader.bookstore.video.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvodor.breader.bookstore.databinding.ItemVideoTagLayoutBinding
import com.welvodor.breader.bookstore.video.view.VideoClassifyActivity
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent
import com.welvodor.breader.commonlib.model.HomePage

/**
 * The class tags of a drama; with clickable set, a tag opens that class's dramas.
 */
class RankVideoTagAdapter(
    private val activity: Activity?,
    private val tagList: List<HomePage.Tag>?,
    private val clickable: Boolean,
    private val userPath: String,
    private val dramaId: Int?,
    private val dramaName: String?,
    private val moduleName: String
) : RecyclerView.Adapter<RankVideoTagAdapter.Holder>() {

    class Holder(val binding: ItemVideoTagLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = tagList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemVideoTagLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tag = tagList?.getOrNull(position) ?: return
        holder.binding.tvTag.text = tag.name
        if (clickable) {
            holder.itemView.setOnClickListener {
                val context = activity ?: return@setOnClickListener
                context.startActivity(Intent(context, VideoClassifyActivity::class.java).putExtra("classifyId", tag.id))
                BookStoreItemClickEvent.trackItemVideoClickEvent("$dramaId", dramaName, userPath, "短剧", moduleName)
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }
}
