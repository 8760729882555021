/*
 * Binds one video suggestion row: a rounded cover shown only when coverUrl is non-empty, and the
 * drama name with the first occurrence of the typed query coloured. The query comes from initData,
 * which must run before bindView. While the query is empty, the title is rendered from HTML
 * without a highlight. Taps reach the OnBookItemClickListener set on the holder, and binding the
 * first row logs the same page exposure event as the book suggestion rows.
 */
package com.welvodor.breader.bookstore.ui.view.search.adapter.viewholder

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.melrevia.common.ApplicationData
import com.tornevan.lib.ui.widget.recyclerview.adapter.IBaseItemHolder
import com.tornevan.lib.ui.widget.recyclerview.adapter.holder.OnBookItemClickListener
import com.welvodor.breader.bookstore.R
import com.welvodor.breader.bookstore.databinding.ItemSearchTipVideoBinding
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent
import com.welvodor.breader.commonlib.network.model.SearchTipVideoModel
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform

class SearchTipVideoHolder(
    val binding: ItemSearchTipVideoBinding
) : RecyclerView.ViewHolder(binding.root), IBaseItemHolder<SearchTipVideoModel> {
    /**
     * Typed query used for the title highlight. It is empty until initData is called.
     */
    private var searchWords = ""

    fun initData(words: String) {
        searchWords = words
    }

    private var itemClickListener: OnBookItemClickListener? = null

    fun getItemClickListener(): OnBookItemClickListener? {
        return itemClickListener
    }

    fun setItemClickListener(listener: OnBookItemClickListener?) {
        this.itemClickListener = listener
    }

    override fun bindView(model: SearchTipVideoModel, extra: Any?) {
        binding.let {
            if (!TextUtils.isEmpty(model.coverUrl)) {
                // The view is made visible before loading because a recycled holder may have been
                // set to GONE for an earlier model.
                binding.ivCover.visibility = View.VISIBLE
                Glide.with(itemView.context).load(model.coverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(CenterCrop(), GlideRoundTransform(ApplicationData.globalContext, 2))
                    .into(binding.ivCover)
            } else {
                binding.ivCover.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(model.dramaName) && !TextUtils.isEmpty(searchWords)) {
                // The empty check above already rules out null. orEmpty only gives fromHtml a
                // non-null String.
                val dramaName = Html.fromHtml(model.dramaName.orEmpty())
                // indexOf runs on the rendered Spanned, so HTML tags in dramaName do not shift the
                // offsets. For example, "<i>Moon</i> Tale" with the query "Moon" gives start 0 and
                // end 4.
                val start: Int = dramaName.indexOf(searchWords)
                val end: Int = start + searchWords.length
                // No match was found, so the name is rendered from HTML without a span.
                if (start < 0) {
                    binding.tvTitle.text = Html.fromHtml(model.dramaName)
                } else {
                    val builder = SpannableStringBuilder(dramaName)
                    // Only the first match is coloured. EXCLUSIVE_EXCLUSIVE keeps text inserted at
                    // either edge uncoloured.
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#DD390F")),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvTitle.text = builder
                }
            } else {
                binding.tvTitle.text = Html.fromHtml(model.dramaName)
            }

            // The listener is set inside the binding block on every bind, so it always carries the
            // model last bound to this holder.
            itemView.setOnClickListener {
                itemClickListener?.onItemClick(
                    this@SearchTipVideoHolder,
                    bindingAdapterPosition,
                    0,
                    model
                )
            }
        }
        // 添加页面曝光埋点，只在第一个item上埋点
        if (position == 0) {
            // This fires on each bind of the holder at position 0, so a rebind of that row repeats
            // the event.
            PageExposureEvent.trackCommonPageExploreEvent("搜索联想页面曝光")
        }
    }
}
